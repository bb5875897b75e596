package com.oblatro.fusion.utils.jaxb.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * the Operating System related Commands.
 *
 *
 * <p>
 * Java class for OSCommandMapping complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="OSCommandMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="osname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cmdInterpretor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cmdInterpretorPrefix" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="symbolicLinkCmd" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="symbolicLinkPrefix" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="symLinkHelpCmd" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="linkCleanUpRequired" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="osFamily" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="scriptExtn" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OSCommandMapping", propOrder =
{ "osname", "cmdInterpretor", "cmdInterpretorPrefix", "symbolicLinkCmd",
		"symbolicLinkPrefix", "symLinkHelpCmd", "linkCleanUpRequired",
		"osFamily", "scriptExtn" })
public class OSCommandMapping {

	// Unlike the token fields in the other packages, no adapter is used here. Leading and trailing
	// spaces and line breaks are kept exactly as read. Unmarshalling does not enforce required
	// unless a schema is set, so a missing element leaves the field null.
	@XmlElement(required = true)
	protected String osname;
	// The field name is also the XML element name and appears in propOrder. Renaming it changes
	// the document format and breaks the context unless propOrder changes too.
	@XmlElement(required = true)
	protected String cmdInterpretor;
	// The value is stored exactly as read, with no separator or trimming added by this class.
	@XmlElement(required = true)
	protected String cmdInterpretorPrefix;
	// This is plain text. This class does not check it against the running platform.
	@XmlElement(required = true)
	protected String symbolicLinkCmd;
	@XmlElement(required = true)
	protected String symbolicLinkPrefix;
	@XmlElement(required = true)
	protected String symLinkHelpCmd;
	// The value is kept as a String, so no boolean parsing happens here, and surrounding
	// whitespace would be kept in it.
	@XmlElement(required = true)
	protected String linkCleanUpRequired;
	// The value is stored verbatim, and any comparison against it is case- and
	// whitespace-sensitive as written.
	@XmlElement(required = true)
	protected String osFamily;
	// The value is stored exactly as read. This class adds no separator and does no case handling.
	@XmlElement(required = true)
	protected String scriptExtn;

	/**
	 * Gets the value of the osname property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOsname() {
		// This getter returns null if osname was absent from the unmarshalled document.
		return osname;
	}

	/**
	 * Sets the value of the osname property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setOsname(String value) {
		this.osname = value;
	}

	/**
	 * Gets the value of the cmdInterpretor property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCmdInterpretor() {
		return cmdInterpretor;
	}

	/**
	 * Sets the value of the cmdInterpretor property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCmdInterpretor(String value) {
		this.cmdInterpretor = value;
	}

	/**
	 * Gets the value of the cmdInterpretorPrefix property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCmdInterpretorPrefix() {
		return cmdInterpretorPrefix;
	}

	/**
	 * Sets the value of the cmdInterpretorPrefix property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCmdInterpretorPrefix(String value) {
		this.cmdInterpretorPrefix = value;
	}

	/**
	 * Gets the value of the symbolicLinkCmd property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSymbolicLinkCmd() {
		return symbolicLinkCmd;
	}

	/**
	 * Sets the value of the symbolicLinkCmd property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSymbolicLinkCmd(String value) {
		this.symbolicLinkCmd = value;
	}

	/**
	 * Gets the value of the symbolicLinkPrefix property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSymbolicLinkPrefix() {
		return symbolicLinkPrefix;
	}

	/**
	 * Sets the value of the symbolicLinkPrefix property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSymbolicLinkPrefix(String value) {
		this.symbolicLinkPrefix = value;
	}

	/**
	 * Gets the value of the symLinkHelpCmd property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSymLinkHelpCmd() {
		return symLinkHelpCmd;
	}

	/**
	 * Sets the value of the symLinkHelpCmd property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setSymLinkHelpCmd(String value) {
		this.symLinkHelpCmd = value;
	}

	/**
	 * Gets the value of the linkCleanUpRequired property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getLinkCleanUpRequired() {
		return linkCleanUpRequired;
	}

	/**
	 * Sets the value of the linkCleanUpRequired property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setLinkCleanUpRequired(String value) {
		this.linkCleanUpRequired = value;
	}

	/**
	 * Gets the value of the osFamily property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getOsFamily() {
		return osFamily;
	}

	/**
	 * Sets the value of the osFamily property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setOsFamily(String value) {
		this.osFamily = value;
	}

	/**
	 * Gets the value of the scriptExtn property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getScriptExtn() {
		return scriptExtn;
	}

	/**
	 * Sets the value of the scriptExtn property.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setScriptExtn(String value) {
		this.scriptExtn = value;
	}

}
