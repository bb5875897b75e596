package com.oblatro.fusion.utils.wf;

import java.util.Comparator;

/**
 * 
 * 
 * This class actually sorts the WF-Activity files in order of Deployment
 * Operation first and undeployment second.
 */
class WFActivityDeployComparator implements Comparator<WFActivity> {
	/**
	 * @see java.util.Comparator
	 */
	@Override
	public int compare(WFActivity object1, WFActivity object2) {
		// DEPLOY activities sort before the others, and two of the same kind compare equal. A null
		// operation throws NullPointerException.
		if (object1.getWfOperation().equals(WFOperation.DEPLOY)) {
			return object2.getWfOperation().equals(WFOperation.DEPLOY) ? 0 : -1;
		}
		return object2.getWfOperation().equals(WFOperation.DEPLOY) ? 1 : 0;
	}
}
