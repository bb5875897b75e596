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
		// Any activity whose operation is UNDEPLOY sorts before the other argument; object2 is
		// never inspected. A null operation throws NullPointerException.
		if (object1.getWfOperation().equals(WFOperation.UNDEPLOY)) {
			return -1;
		}
		return 1;
	}
}
