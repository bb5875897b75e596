/**
 * Gives this package's elements the ListOfDeleteFileMappingSchema namespace, so nested elements
 * like fileName must also carry that namespace.
 */
@XmlSchema(namespace = "http://www.oblatro.com/bankfusion/ListOfDeleteFileMappingSchema", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
