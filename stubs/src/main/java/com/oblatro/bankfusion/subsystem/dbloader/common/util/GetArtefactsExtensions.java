/*
 * STAND-IN: the database loader subsystem is outside code that is not in this repository. This
 * class stands in for its list of artefact file extensions.
 */
package com.oblatro.bankfusion.subsystem.dbloader.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetArtefactsExtensions {

	/**
	 * @return the artefact file extensions, each with its dot
	 */
	public static List<String> getExtnList() {
		return new ArrayList<String>(Arrays.asList(".bfg", ".xml"));
	}
}
