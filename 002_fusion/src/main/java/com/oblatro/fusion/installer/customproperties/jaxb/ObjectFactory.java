package com.oblatro.fusion.installer.customproperties.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB scans this registry to find the CustomProperties root element declaration.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * This namespace must match the one in package-info, or the CustomProperties root is not
     * recognised on unmarshal.
     */
    private static final QName _CustomProperties_QNAME =
            new QName(
                    "http://www.example.org/CustomProperty",
                    "CustomProperties");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived
     * classes for package: com.oblatro.fusion.installer.customproperties.jaxb
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Filepaths }
     */
    public Filepaths createFilepaths() {
        return new Filepaths();
    }

    /**
     * Create an instance of {@link CustomPropertyCollection }
     */
    public CustomPropertyCollection createCustomPropertyCollection() {
        return new CustomPropertyCollection();
    }

    /**
     * Create an instance of {@link CustomPropertyType }
     */
    public CustomPropertyType createCustomPropertyType() {
        return new CustomPropertyType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CustomPropertyCollection }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.example.org/CustomProperty",
            name = "CustomProperties")
    public JAXBElement<CustomPropertyCollection> createCustomProperties(
            final CustomPropertyCollection value) {
        // A null scope makes this a global element. Wrap a collection with this to marshal it as
        // the CustomProperties root, because the class itself has no @XmlRootElement.
        return new JAXBElement<CustomPropertyCollection>(_CustomProperties_QNAME,
                CustomPropertyCollection.class, null, value);
    }

}
