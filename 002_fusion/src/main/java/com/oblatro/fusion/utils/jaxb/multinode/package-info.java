/**
 * Puts every element of this package's bound classes into one namespace, qualified.
 */
@XmlSchema(namespace = "http://www.example.org/node", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oblatro.fusion.utils.jaxb.multinode;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
