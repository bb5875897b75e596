/*
 * Holds a mutable, untyped activity list that callers read and replace through its accessors.
 */
package com.oblatro.fusion.bundler.bo;

import java.util.ArrayList;

public class InstallerSequenceConfig {
	ArrayList activityList = new ArrayList();

	public ArrayList getActivityList() {
		return activityList;
	}

	public void setActivityList(ArrayList activityList) {
		this.activityList = activityList;
	}
	

}
