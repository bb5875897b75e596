/*
 * STAND-IN: the database loader subsystem is outside code that is not in this repository. This
 * interface stands in for its export entry point.
 */
package com.oblatro.bankfusion.subsystem.dbloader.dbexport;

import com.oblatro.bankfusion.subsystem.dbloader.common.config.Arguments;

public interface IDBLoaderExport {

	/**
	 * Exports the data that the arguments name into their published-resources folder.
	 */
	void exportData(Arguments arguments);
}
