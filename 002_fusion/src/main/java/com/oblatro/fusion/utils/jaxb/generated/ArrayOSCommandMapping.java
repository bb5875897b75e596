package com.oblatro.fusion.utils.jaxb.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * The simple structure of the OSCommandMapping Schema.
 *
 *
 * <p>
 * Java class for ArrayOSCommandMapping complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ArrayOSCommandMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OSCommandMapping" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOSCommandMapping", propOrder =
{ "osCommandMapping" })
public class ArrayOSCommandMapping {

	// The element name is OSCommandMapping, not the field name. Each entry is written as one
	// element, in list order.
	@XmlElement(name = "OSCommandMapping")
	protected List<OSCommandMapping> osCommandMapping;

	/**
	 * Gets the value of the osCommandMapping property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the osCommandMapping property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getOSCommandMapping().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link OSCommandMapping }
	 *
	 *
	 */
	public List<OSCommandMapping> getOSCommandMapping() {
		// The list is created lazily, so this getter never returns null. An empty list writes no
		// child elements.
		if (osCommandMapping == null) {
			osCommandMapping = new ArrayList<OSCommandMapping>();
		}
		// Callers add mappings through this live reference, since there is no setter.
		return this.osCommandMapping;
	}

}
