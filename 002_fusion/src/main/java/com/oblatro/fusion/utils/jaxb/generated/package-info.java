/**
 * Sets this package's default namespace to OSCommandMappingSchema, so nested elements such as
 * osname must be namespace-qualified.
 */
@XmlSchema(namespace = "http://www.oblatro.com/bankfusion/OSCommandMappingSchema", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oblatro.fusion.utils.jaxb.generated;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
