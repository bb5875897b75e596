package com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _ListOfDeleteFileMappingElement_QNAME = new QName(
			"http://www.oblatro.com/bankfusion/ListOfDeleteFileMappingSchema",
			"ListOfDeleteFileMappingElement");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ListOfDeleteFileMapping }
	 * 
	 */
	public ListOfDeleteFileMapping createListOfDeleteFileMapping() {
		return new ListOfDeleteFileMapping();
	}

	/**
	 * Create an instance of {@link DeleteFileMapping }
	 * 
	 */
	public DeleteFileMapping createDeleteFileMapping() {
		return new DeleteFileMapping();
	}

	/**
	 * Create an instance of {@link JAXBElement }
	 * {@code <}{@link ListOfDeleteFileMapping }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.oblatro.com/bankfusion/ListOfDeleteFileMappingSchema", name = "ListOfDeleteFileMappingElement")
	public JAXBElement<ListOfDeleteFileMapping> createListOfDeleteFileMappingElement(
			ListOfDeleteFileMapping value) {
		// ListOfDeleteFileMapping has no @XmlRootElement, so marshalling it directly fails.
		// Wrapping it here supplies the root element name. The null scope declares the element as
		// global.
		return new JAXBElement<ListOfDeleteFileMapping>(
				_ListOfDeleteFileMappingElement_QNAME,
				ListOfDeleteFileMapping.class, null, value);
	}

}
