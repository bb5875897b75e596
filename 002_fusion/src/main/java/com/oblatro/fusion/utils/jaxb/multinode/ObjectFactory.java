package com.oblatro.fusion.utils.jaxb.multinode;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry when a context is built from the package name. It supplies the nodeList
 * root declaration.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _NodeList_QNAME = new QName("http://www.example.org/node", "nodeList");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.oblatro.fusion.utils.jaxb.multinode
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Node }
     * 
     */
    public Node createNode() {
        return new Node();
    }

    /**
     * Create an instance of {@link Nodes }
     * 
     */
    public Nodes createNodes() {
        return new Nodes();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Nodes }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.example.org/node", name = "nodeList")
    public JAXBElement<Nodes> createNodeList(final Nodes value) {
        // The null scope makes nodeList a global element, which MultiNodeUtil reads and writes as
        // the document root.
        return new JAXBElement<Nodes>(_NodeList_QNAME, Nodes.class, null, value);
    }

}
