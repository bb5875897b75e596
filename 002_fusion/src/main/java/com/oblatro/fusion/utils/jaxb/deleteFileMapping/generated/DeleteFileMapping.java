package com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for DeleteFileMapping complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="DeleteFileMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="activityType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fileName" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="filePath" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="resourceLocation" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="jarUpdationRequired" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="signRequired" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteFileMapping", propOrder =
{ "activityType", "fileName", "filePath", "resourceLocation",
		"jarUpdationRequired", "signRequired" })
public class DeleteFileMapping {

	// This type has no @XmlRootElement, so it is marshalled only inside a list or a JAXBElement
	// wrapper. The schema types this field as string, but the adapter still trims it and collapses
	// inner whitespace runs.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String activityType;
	// Whitespace is collapsed on read, so a name such as "a  b.txt" comes back as "a b.txt" and
	// does not round-trip unchanged.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String fileName;
	// The same collapsing applies to the path, so a path with doubled or trailing spaces is
	// changed on read.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String filePath;
	// The adapter also collapses this value. It is a plain string, and nothing here checks that it
	// resolves to a location.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String resourceLocation;
	// The value is kept as text with no boolean parsing here, and its whitespace is collapsed
	// before it is stored.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String jarUpdationRequired;
	// Without @XmlElement this maps by field name as an optional element, so the field stays null
	// when the element is absent.
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String signRequired;

	/**
	 * Gets the value of the activityType property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getActivityType() {
		return activityType;
	}

	/**
	 * Sets the value of the activityType property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setActivityType(String value) {
		this.activityType = value;
	}

	/**
	 * Gets the value of the fileName property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Sets the value of the fileName property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setFileName(String value) {
		this.fileName = value;
	}

	/**
	 * Gets the value of the filePath property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Sets the value of the filePath property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setFilePath(String value) {
		this.filePath = value;
	}

	/**
	 * Gets the value of the resourceLocation property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getResourceLocation() {
		return resourceLocation;
	}

	/**
	 * Sets the value of the resourceLocation property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setResourceLocation(String value) {
		this.resourceLocation = value;
	}

	/**
	 * Gets the value of the jarUpdationRequired property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getJarUpdationRequired() {
		return jarUpdationRequired;
	}

	/**
	 * Sets the value of the jarUpdationRequired property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setJarUpdationRequired(String value) {
		this.jarUpdationRequired = value;
	}

	/**
	 * Gets the value of the signRequired property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSignRequired() {
		// This getter returns null when signRequired was not present in the document.
		return signRequired;
	}

	/**
	 * Sets the value of the signRequired property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSignRequired(String value) {
		this.signRequired = value;
	}

}
