package com.oblatro.fusion.utils.jaxb.multinode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the repeated Node elements found under the nodeList root.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Nodes", propOrder = { "node" })
public class Nodes {

    @XmlElement(name = "Node")
    protected List<Node> node;

    /**
     * Gets the value of the node property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the node property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * 
     * <pre>
     * getNode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Node }
     * 
     * 
     */
    public List<Node> getNode() {
	// The list is created lazily, so getNode never returns null. A file with no Node elements
	// yields an empty list.
	if (node == null) {
	    node = new ArrayList<Node>();
	}
	return this.node;
    }

}
