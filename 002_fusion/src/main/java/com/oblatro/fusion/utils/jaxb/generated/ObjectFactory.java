package com.oblatro.fusion.utils.jaxb.generated;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.oblatro.fusion.utils.jaxb.generated
 * package.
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

	private final static QName _OSCommandMappingElement_QNAME = new QName(
			"http://www.oblatro.com/bankfusion/OSCommandMappingSchema",
			"OSCommandMappingElement");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.oblatro.fusion.utils.jaxb.generated
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link OSCommandMapping }
	 *
	 */
	public OSCommandMapping createOSCommandMapping() {
		return new OSCommandMapping();
	}

	/**
	 * Create an instance of {@link ArrayOSCommandMapping }
	 *
	 */
	public ArrayOSCommandMapping createArrayOSCommandMapping() {
		return new ArrayOSCommandMapping();
	}

	/**
	 * Create an instance of {@link JAXBElement }
	 * {@code <}{@link ArrayOSCommandMapping }{@code >}
	 * }
	 *
	 */
	@XmlElementDecl(namespace = "http://www.oblatro.com/bankfusion/OSCommandMappingSchema", name = "OSCommandMappingElement")
	public JAXBElement<ArrayOSCommandMapping> createOSCommandMappingElement(
			ArrayOSCommandMapping value) {
		// ArrayOSCommandMapping has no @XmlRootElement, so it can only be marshalled through this
		// wrapper. The null scope makes the element global.
		return new JAXBElement<ArrayOSCommandMapping>(
				_OSCommandMappingElement_QNAME, ArrayOSCommandMapping.class,
				null, value);
	}

}
