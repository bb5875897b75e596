package com.oblatro.fusion.utils.wf;

import java.util.Comparator;

/**
 * 
 * 
 * This class actually sorts the WF-Activity files in order of Undeployment
 * Operation first and deployment second.
 */
class WFActivityUnDeployComparator implements Comparator<WFActivity> {
	/**
	 * @see java.util.Comparator
	 */
	@Override
	public int compare(WFActivity object1, WFActivity object2) {
		// UNDEPLOY activities sort before the others, and two of the same kind compare equal. A null
		// operation throws NullPointerException.
		if (object1.getWfOperation().equals(WFOperation.UNDEPLOY)) {
			return object2.getWfOperation().equals(WFOperation.UNDEPLOY) ? 0 : -1;
		}
		return object2.getWfOperation().equals(WFOperation.UNDEPLOY) ? 1 : 0;
	}
}
