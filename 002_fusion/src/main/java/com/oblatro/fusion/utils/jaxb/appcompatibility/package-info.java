/**
 * Sets this package's default XML namespace to ApplicationCompatibility, and local elements such
 * as VersionID must be namespace-qualified.
 */
@XmlSchema(namespace = "http://www.oblatro.com/BankFusion/ApplicationCompatibility", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oblatro.fusion.utils.jaxb.appcompatibility;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
