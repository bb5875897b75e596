package com.oblatro.fusion.installer.customproperties.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An empty propOrder maps to xs:all in JAXB, so the child elements may appear in any order, each
 * at most once.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomPropertyType", propOrder = {

})
public class CustomPropertyType {

    // Name, Description and DefaultValue are required. The token adapter trims Name and collapses
    // inner runs of whitespace into single spaces.
    @XmlElement(name = "Name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    @XmlElement(name = "Description", required = true)
    protected String description;
    @XmlElement(name = "DefaultValue", required = true)
    protected String defaultValue;
    @XmlElement(name = "PropFileKey")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String propFileKey;
    // Holds a list of file paths rather than a single path. It stays null when the element is
    // absent.
    @XmlElement(name = "PropFilePath")
    protected Filepaths propFilePath;
    // These are primitive booleans, so a missing Visible or Editable element leaves the value
    // false.
    @XmlElement(name = "Visible")
    protected boolean visible;
    @XmlElement(name = "Editable")
    protected boolean editable;
    // Mandatory, Uppercase and PatchInstallation are whitespace-collapsed strings, not booleans.
    // Any text value passes through as given, and an absent element gives null.
    @XmlElement(name = "Mandatory")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String mandatory;
    @XmlElement(name = "Uppercase")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String uppercase;
    @XmlElement(name = "PatchInstallation")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String patchInstallation;

    // With no @XmlElement, field access takes the element name from the field itself: lower-case
    // "linked", unlike its capitalised siblings.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String linked;

    // The XML name is fixed by the annotation, so renaming this capitalised field does not change
    // the element it binds to.
    @XmlElement(name = "DbProperty")
    protected boolean DbProperty;

    public boolean isDbProperty() {
        return DbProperty;
    }

    public void setDbProperty(final boolean dbProperty) {
        DbProperty = dbProperty;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(final String value) {
        name = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDescription(final String value) {
        description = value;
    }

    /**
     * Gets the value of the defaultValue property.
     *
     * @return possible object is {@link String }
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDefaultValue(final String value) {
        defaultValue = value;
    }

    /**
     * Gets the value of the propFileKey property.
     *
     * @return possible object is {@link String }
     */
    public String getPropFileKey() {
        return propFileKey;
    }

    /**
     * Sets the value of the propFileKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPropFileKey(final String value) {
        propFileKey = value;
    }

    /**
     * Gets the value of the propFilePath property.
     *
     * @return possible object is {@link Filepaths }
     */
    public Filepaths getPropFilePath() {
        return propFilePath;
    }

    /**
     * Sets the value of the propFilePath property.
     *
     * @param value allowed object is {@link Filepaths }
     */
    public void setPropFilePath(final Filepaths value) {
        propFilePath = value;
    }

    /**
     * Gets the value of the visible property.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the value of the visible property.
     */
    public void setVisible(final boolean value) {
        visible = value;
    }

    /**
     * Gets the value of the editable property.
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Sets the value of the editable property.
     */
    public void setEditable(final boolean value) {
        editable = value;
    }

    /**
     * Gets the value of the mandatory property.
     *
     * @return possible object is {@link String }
     */
    public String getMandatory() {
        return mandatory;
    }

    /**
     * Sets the value of the mandatory property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMandatory(final String value) {
        mandatory = value;
    }

    /**
     * Gets the value of the uppercase property.
     *
     * @return possible object is {@link String }
     */
    public String getUppercase() {
        return uppercase;
    }

    /**
     * Sets the value of the uppercase property.
     *
     * @param value allowed object is {@link String }
     */
    public void setUppercase(final String value) {
        uppercase = value;
    }

    /**
     * Gets the value of the patchInstallation property.
     *
     * @return possible object is {@link String }
     */
    public String getPatchInstallation() {
        return patchInstallation;
    }

    /**
     * Sets the value of the patchInstallation property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPatchInstallation(final String value) {
        patchInstallation = value;
    }

    /**
     * Gets the value of the linked property.
     *
     * @return possible object is {@link String }
     */
    public String getLinked() {
        return linked;
    }

    /**
     * Sets the value of the linked property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLinked(final String value) {
        linked = value;
    }

}
