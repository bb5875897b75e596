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
		// Any activity whose operation is DEPLOY sorts before the other argument; object2 is never
		// inspected. A null operation throws NullPointerException.
		if (object1.getWfOperation().equals(WFOperation.DEPLOY)) {
			return -1;
		}
		return 1;
	}
}
