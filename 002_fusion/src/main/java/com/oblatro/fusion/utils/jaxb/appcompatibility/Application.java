package com.oblatro.fusion.utils.jaxb.appcompatibility;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ApplicationID" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element ref="Version"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "applicationID", "version" })
@XmlRootElement(name = "Application")
public class Application {

	// JAXB field access maps this field directly, and its name must stay listed in propOrder or
	// the context fails to build. The adapter trims and collapses whitespace on read, so " APP  1
	// " becomes "APP 1".
	@XmlElement(name = "ApplicationID", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String applicationID;
	// Unmarshalling does not reject a missing Version unless a schema is set, so this field can be
	// null after reading.
	@XmlElement(name = "Version", required = true)
	protected Version version;

	/**
	 * Gets the value of the applicationID property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getApplicationID() {
		return applicationID;
	}

	/**
	 * Sets the value of the applicationID property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setApplicationID(String value) {
		this.applicationID = value;
	}

	/**
	 * Gets the value of the version property.
	 *
	 * @return possible object is {@link Version }
	 *
	 */
	public Version getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 *
	 * @param value
	 *            allowed object is {@link Version }
	 *
	 */
	public void setVersion(Version value) {
		this.version = value;
	}

}
