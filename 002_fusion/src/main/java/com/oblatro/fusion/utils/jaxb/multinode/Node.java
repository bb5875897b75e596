package com.oblatro.fusion.utils.jaxb.multinode;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so the accessors are not used during marshalling. propOrder
 * fixes the element order in the XML and must list every field by its Java name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Node", propOrder = {
    "nodeName",
    "hostId",
    "ipAddress",
    "jmxConnectorPort",
    "jmxAdaptorPort",
    "replicate",
    "hostPort",
    "installLocation",
    "installationStatus",
    "webServerUserName",
    "webServerPassword"
})
public class Node {

    // required only shapes the schema view of the element. Nothing here checks that these strings
    // are set before writing.
    @XmlElement(name = "NodeName", required = true)
    protected String nodeName;
    @XmlElement(name = "HostId", required = true)
    protected String hostId;
    @XmlElement(name = "IPAddress", required = true)
    protected String ipAddress;
    // Primitive ports default to 0 and replicate to false when the element is missing from the
    // XML. Those defaults are written back out unchanged.
    @XmlElement(name = "JMXConnectorPort")
    protected int jmxConnectorPort;
    @XmlElement(name = "JMXAdaptorPort")
    protected int jmxAdaptorPort;
    @XmlElement(name = "Replicate")
    protected boolean replicate;
    @XmlElement(name = "HostPort")
    protected int hostPort;
    @XmlElement(name = "InstallLocation", required = true)
    protected String installLocation;
    @XmlElement(name = "InstallationStatus", required = true)
    protected String installationStatus;
    // Without an explicit name, these two map to elements named after the field, webServerUserName
    // and webServerPassword, unlike the capitalised names above.
    @XmlElement(required = true)
    protected String webServerUserName;
    @XmlElement(required = true)
    protected String webServerPassword;
    
    /**
     * Gets the value of the nodeName property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * Sets the value of the nodeName property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setNodeName(final String value) {
        this.nodeName = value;
    }

    /**
     * Gets the value of the hostId property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setHostId(final String value) {
        this.hostId = value;
    }

    /**
     * Gets the value of the ipAddress property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getIPAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setIPAddress(final String value) {
        this.ipAddress = value;
    }

    /**
     * Gets the value of the jmxConnectorPort property.
     * 
     */
    public int getJMXConnectorPort() {
        return jmxConnectorPort;
    }

    /**
     * Sets the value of the jmxConnectorPort property.
     * 
     */
    public void setJMXConnectorPort(final int value) {
        this.jmxConnectorPort = value;
    }

    /**
     * Gets the value of the jmxAdaptorPort property.
     * 
     */
    public int getJMXAdaptorPort() {
        return jmxAdaptorPort;
    }

    /**
     * Sets the value of the jmxAdaptorPort property.
     * 
     */
    public void setJMXAdaptorPort(final int value) {
        this.jmxAdaptorPort = value;
    }

    /**
     * Gets the value of the replicate property.
     * 
     */
    public boolean isReplicate() {
        return replicate;
    }

    /**
     * Sets the value of the replicate property.
     * 
     */
    public void setReplicate(final boolean value) {
        this.replicate = value;
    }

    /**
     * Gets the value of the hostPort property.
     * 
     */
    public int getHostPort() {
        return hostPort;
    }

    /**
     * Sets the value of the hostPort property.
     * 
     */
    public void setHostPort(final int value) {
        this.hostPort = value;
    }

    /**
     * Gets the value of the installLocation.
     * 
     */
    public String getInstallLocation() {
        return installLocation;
    }

    /**
     * Sets the value of the installLocation property.
     * 
     */
    public void setInstallLocation(final String value) {
        this.installLocation = value;
    }

    /**
     * Gets the value of the installationStatus.
     * 
     */
    public String getInstallationStatus() {
        return installationStatus;
    }

    /**
     * Sets the value of the installationStatus property.
     * 
     */
    public void setInstallationStatus(final String value) {
        this.installationStatus = value;
    }

        /**
     * @return the webServerUserName
     */
    public String getWebServerUserName() {
        return webServerUserName;
    }

    /**
     * @param webServerUserName the webServerUserName to set
     */
    public void setWebServerUserName(final String webServerUserName) {
        this.webServerUserName = webServerUserName;
    }

    /**
     * @return the webServerPassword
     */
    public String getWebServerPassword() {
        return webServerPassword;
    }

    /**
     * @param webServerPassword the webServerPassword to set
     */
    public void setWebServerPassword(final String webServerPassword) {
        this.webServerPassword = webServerPassword;
    }
	
	// Builds a new mutable list on each call. The names are display-style and differ in case from
	// the XML element names, for example IpAddress versus IPAddress.
	public static ArrayList<String> getNodeAttributes(){
    
        ArrayList<String> nodeAttributes = new ArrayList<String>();
          nodeAttributes.add("NodeName");
          nodeAttributes.add("HostId");
          nodeAttributes.add("IpAddress");
          nodeAttributes.add("JmxConnectorPort");
          nodeAttributes.add("JmxAdaptorPort");
          nodeAttributes.add("Replicate");
          nodeAttributes.add("HostPort");
          nodeAttributes.add("InstallLocation");
          nodeAttributes.add("InstallationStatus");
          
          nodeAttributes.add("webServerUserName");
          nodeAttributes.add("webServerPassword");

        return nodeAttributes;
    }
}
