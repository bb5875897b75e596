/**
 * Places this package's XML elements in the CustomProperty namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.example.org/CustomProperty", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oblatro.fusion.installer.customproperties.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
