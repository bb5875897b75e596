/*
 * Serializable record of one workflow activity, holding the EAR application it names, whether it
 * is deployed or undeployed, a location and its status. Two methods render these values as text
 * lines.
 */
package com.oblatro.fusion.utils.wf;

import java.io.Serializable;

public class WFActivity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String earApplicationName;
	private WFOperation wfOperation;
	private String location;
	private WFActivityStatus wfActivityStatus;

	public String getEARApplicationName() {
		return earApplicationName;
	}

	public void setEARApplicationName(String earApplicationName) {
		this.earApplicationName = earApplicationName;
	}

	public WFOperation getWfOperation() {
		return wfOperation;
	}

	public void setWfOperation(WFOperation wfOperation) {
		this.wfOperation = wfOperation;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the wfActivityStatus
	 */
	public WFActivityStatus getWFActivityStatus() {
		return wfActivityStatus;
	}

	/**
	 * @param result
	 *            the wfActivityStatus to set
	 */
	public void setWFActivityStatus(WFActivityStatus result) {
		this.wfActivityStatus = result;
	}

	@Override
	public String toString() {
		// The status text is left out only while the status is CREATED; a null status differs from
		// CREATED and prints as null.
		String status = WFActivityStatus.CREATED != wfActivityStatus ? " WFActivity Installation Status: "
				+ this.wfActivityStatus
				: "";
		final StringBuilder sb = new StringBuilder();
		sb.append("EAR-Application Name: ").append(earApplicationName).append(" WFOperation: ").append(wfOperation)
				.append(status);
		return sb.toString();
	}

	/**
	 * 
	 * This method returns the status of WF-Activity file installation on
	 * Application Server.
	 * 
	 * @return String of Installation status of WF-Activity
	 * 
	 */
	public String getInstallationStatus() {

		final StringBuilder sb = new StringBuilder();
		String action = "Deployment";
		// Any operation other than DEPLOY, null included, is labeled Undeployment.
		if (WFOperation.DEPLOY == wfOperation) {
			action = "Deployment";
		} else {
			action = "Undeployment";
		}
		// For example, the name app.ear with DEPLOY and SUCCESS gives EAR-Application Name:
		// app.ear    Deployment: SUCCESS; unlike toString, this method always prints the status.
		sb.append("EAR-Application Name: ").append(earApplicationName).append("    ").append(action).append(": ")
				.append(wfActivityStatus);
		return sb.toString();
	}

}
