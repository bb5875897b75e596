/*
 * Holds the file path strings bound from the XML filepaths type, which CustomPropertyType uses for
 * its PropFilePath element.
 */
package com.oblatro.fusion.installer.customproperties.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filepaths", propOrder = {
        "filepath"
})
public class Filepaths {

    // Each path is whitespace-collapsed as a token during binding.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> filepath;

    public List<String> getFilepath() {
        // The list is created on the first call, so callers add paths to the returned live list
        // because there is no setter.
        if (filepath == null) {
            filepath = new ArrayList<String>();
        }
        return filepath;
    }

}
