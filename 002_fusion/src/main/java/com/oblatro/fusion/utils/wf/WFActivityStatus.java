package com.oblatro.fusion.utils.wf;

/**
 * The Enum WFActivityStatus. This represents the status for a workflow activity
 */
public enum WFActivityStatus {
	
	/** The created. Work flow process is yet to start but created */
	CREATED,
	
	/** The success. Process has successfully completed the work */
	SUCCESS,
	
	/** The failed. Process failed in completing the work */
	FAILED
	
	}
