package com.oblatro.fusion.utils.wf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The Class WFExecuteActivityData.
 */
public class WFExecuteActivityData implements Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Instantiates a new wF execute activity data.
	 */
	public WFExecuteActivityData() {
		
	}
	
	/**
	 * Instantiates a new wF execute activity data.
	 *
	 * @param aWFactivities the a w factivities
	 * @param aProperties the a properties
	 */
	public WFExecuteActivityData(List<WFActivity> aWFactivities, HashMap<String,String> aProperties) {
		// Stores the given list and map as passed, so the caller and this object share them and
		// later changes on either side show in both.
		this.wfActivities = aWFactivities;
		this.properties = aProperties;
	}
	
	/** The wf activities. */
	private List<WFActivity> wfActivities;
	
	/** The properties. */
	private HashMap<String,String> properties;
	
	/**
	 * Gets the wf activities.
	 *
	 * @return the wf activities
	 */
	public List<WFActivity> getWfActivities() {
		// Returns the stored list itself; changes made by the caller, such as sorting, alter this
		// object's list.
		return wfActivities;
	}
	
	/**
	 * Sets the wf activities.
	 *
	 * @param wfActivities the new wf activities
	 */
	public void setWfActivities(List<WFActivity> wfActivities) {
		this.wfActivities = wfActivities;
	}
	
	/**
	 * Gets the properties.
	 *
	 * @return the properties
	 */
	public HashMap<String, String> getProperties() {
		return properties;
	}
	
	/**
	 * Sets the properties.
	 *
	 * @param properties the properties
	 */
	public void setProperties(HashMap<String, String> properties) {
		this.properties = properties;
	}
	
	
}
