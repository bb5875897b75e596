package com.oblatro.fusion.utils.jaxb.appcompatibility;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type: the root of app_compatibility.xml, the applications a
 * bundle depends on.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="Application" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "application" })
@XmlRootElement(name = "ApplicationCompatibility")
public class ApplicationCompatibility {

	@XmlElement(name = "Application")
	protected List<Application> application;

	/**
	 * Gets the value of the application property, created empty on first access.
	 *
	 * @return the live list of {@link Application}
	 */
	public List<Application> getApplication() {
		if (application == null) {
			application = new ArrayList<Application>();
		}
		return this.application;
	}

}
