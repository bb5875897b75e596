package com.oblatro.fusion.utils.castor.bo;

/**
 * Bean describing one component. Every field stays null until its setter is called.
 */
public class Component {

	private String group;
	/**
	 * Kept as text, so a string comparison puts "10" before "9".
	 */
	private String seqNo;
	private String bundlepath;
	private String destination;
	/**
	 * A Boolean, so it may be null when never set.
	 */
	private Boolean signRequired;
	private String scriptType;
	private String dbType;
	private String mode;
	private String componentID;
	private String activity;
	private String schema;
	private Boolean zonal;
	private String repoType;
	
	/**
	 * Held by reference, so changes made through the getter show here.
	 */
	private ResourceMapping resourceMapping;

	/**
	 * @return Returns the group.
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * @param group
	 *            The group to set.
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * @return Returns the seqNo.
	 */
	public String getSeqNo() {
		return seqNo;
	}

	/**
	 * @param seqNo
	 *            The seqNo to set.
	 */
	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	/**
	 * @return Returns the bundlepath.
	 */
	public String getBundlepath() {
		return bundlepath;
	}

	/**
	 * @param bundlepath
	 *            The bundlepath to set.
	 */
	public void setBundlepath(String bundlepath) {
		this.bundlepath = bundlepath;
	}

	/**
	 * @return Returns the destination.
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * @param destination
	 *            The destination to set.
	 */
	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * @return Returns the resourceMapping.
	 */
	public ResourceMapping getResourceMapping() {
		return resourceMapping;
	}

	/**
	 * @param resourceMapping
	 *            The resourceMapping to set.
	 */
	public void setResourceMapping(ResourceMapping resourceMapping) {
		this.resourceMapping = resourceMapping;
	}

	/**
	 * @return Returns the signRequired; false when it was never set.
	 */
	public boolean isSignRequired() {
		return Boolean.TRUE.equals(signRequired);
	}

	/**
	 * @param signRequired
	 *            The signRequired to set.
	 */
	public void setSignRequired(Boolean signRequired) {
		this.signRequired = signRequired;
	}

	/**
	 * @return Returns the scriptType.
	 */
	public String getScriptType() {
		return scriptType;
	}

	/**
	 * @param scriptType
	 *            The scriptType to set.
	 */
	public void setScriptType(String scriptType) {
		this.scriptType = scriptType;
	}

	/**
	 * @return Returns the dbType.
	 */
	public String getDbType() {
		return dbType;
	}

	/**
	 * @param dbType
	 *            The dbType to set.
	 */
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * @return Returns the mode.
	 */
	public String getMode() {
		return mode;
	}

	/**
	 * @param mode
	 *            The mode to set.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * @return Returns the signRequired.
	 */
	public Boolean getSignRequired() {
		return signRequired;
	}

	/**
	 * @return the componentID
	 */
	public String getComponentID() {
		return this.componentID;
	}

	/**
	 * @param componentID
	 *            the componentID to set
	 */
	public void setComponentID(String componentID) {
		this.componentID = componentID;
	}

	/**
	 * @return the activity
	 */
	public String getActivity() {
		return this.activity;
	}

	/**
	 * @param activity
	 *            the activity to set
	 */
	public void setActivity(String activity) {
		this.activity = activity;
	}

	/**
	 * @param schema
	 *            the schema to set
	 */
	public void setSchema(String schema) {
		this.schema = schema;
	}

	/**
	 * @return the schema
	 */
	public String getSchema() {
		return this.schema;
	}
	/**
	 * @param zonal
	 *            the zonal to set
	 */
	public void setZonal(Boolean zonal) {
		this.zonal = zonal;
	}

	/**
	 * @return the zonal
	 */
	public Boolean getZonal() {
		return this.zonal;
	}

	public String getRepoType() {
		return repoType;
	}

	public void setRepoType(String repoType) {
		this.repoType = repoType;
	}

}
