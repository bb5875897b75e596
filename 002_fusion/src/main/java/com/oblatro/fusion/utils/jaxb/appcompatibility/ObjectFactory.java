package com.oblatro.fusion.utils.jaxb.appcompatibility;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.oblatro.fusion.utils.jaxb.appcompatibility package.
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
	private static final QName _ApplicationID_QNAME = new QName(
			"http://www.oblatro.com/BankFusion/ApplicationCompatibility",
			"ApplicationID");
	/**
	 * The same namespace rule applies here. A mismatch leaves standalone VersionID elements
	 * unrecognised.
	 */
	private static final QName _VersionID_QNAME = new QName(
			"http://www.oblatro.com/BankFusion/ApplicationCompatibility",
			"VersionID");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.oblatro.fusion.utils.jaxb.appcompatibility
	 *
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Application }
	 *
	 */
	public Application createApplication() {
		return new Application();
	}

	/**
	 * Create an instance of {@link Version }
	 *
	 */
	public Version createVersion() {
		return new Version();
	}

	/**
	 * Create an instance of {@link ApplicationCompatibility }
	 *
	 */
	public ApplicationCompatibility createApplicationCompatibility() {
		return new ApplicationCompatibility();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * }
	 *
	 */
	@XmlElementDecl(namespace = "http://www.oblatro.com/BankFusion/ApplicationCompatibility", name = "ApplicationID")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createApplicationID(String value) {
		// A null scope makes this a global element. A null value marshals as an element with
		// xsi:nil set, not as an omitted element. The method's adapter collapses whitespace in the
		// value.
		return new JAXBElement<String>(_ApplicationID_QNAME, String.class,
				null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * }
	 *
	 */
	@XmlElementDecl(namespace = "http://www.oblatro.com/BankFusion/ApplicationCompatibility", name = "VersionID")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	public JAXBElement<String> createVersionID(String value) {
		// This global declaration lets a single VersionID be marshalled on its own, outside a
		// Version wrapper, using the same whitespace collapsing.
		return new JAXBElement<String>(_VersionID_QNAME, String.class, null,
				value);
	}

}
