package com.oblatro.fusion.installer.customproperties.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB fill the list field directly without a setter. Each item is written as a
 * CustomProperty element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomPropertyCollection", propOrder = {
    "customProperty"
})
public class CustomPropertyCollection {

    @XmlElement(name = "CustomProperty")
    protected List<CustomPropertyType> customProperty;

    /**
     * Gets the value of the customProperty property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the customProperty property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCustomProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CustomPropertyType }
     * 
     * 
     */
    public List<CustomPropertyType> getCustomProperty() {
        // The list is created on first access, so callers never get null even when the XML had no
        // CustomProperty elements.
        if (customProperty == null) {
            customProperty = new ArrayList<CustomPropertyType>();
        }
        return this.customProperty;
    }

}
