package com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListOfDeleteFileMapping complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ListOfDeleteFileMapping">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DeleteFileMapping" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListOfDeleteFileMapping", propOrder =
{ "deleteFileMapping" })
public class ListOfDeleteFileMapping {

	// The element name starts with an uppercase letter, unlike the field name. Entries are written
	// as DeleteFileMapping elements in list order.
	@XmlElement(name = "DeleteFileMapping")
	protected List<DeleteFileMapping> deleteFileMapping;

	/**
	 * Gets the value of the deleteFileMapping property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the deleteFileMapping property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getDeleteFileMapping().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DeleteFileMapping }
	 *
	 *
	 */
	public List<DeleteFileMapping> getDeleteFileMapping() {
		// The list is created lazily so this getter never returns null. An empty list writes no
		// child elements.
		if (deleteFileMapping == null) {
			deleteFileMapping = new ArrayList<DeleteFileMapping>();
		}
		// This returns the live list, and changes to it are what get marshalled.
		return this.deleteFileMapping;
	}

}
