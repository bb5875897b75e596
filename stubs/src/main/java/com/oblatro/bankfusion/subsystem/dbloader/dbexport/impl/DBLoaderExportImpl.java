/*
 * STAND-IN: the database loader subsystem is outside code that is not in this repository. This
 * class stands in for its export implementation.
 */
package com.oblatro.bankfusion.subsystem.dbloader.dbexport.impl;

import com.oblatro.bankfusion.subsystem.dbloader.common.config.Arguments;
import com.oblatro.bankfusion.subsystem.dbloader.dbexport.IDBLoaderExport;

public class DBLoaderExportImpl implements IDBLoaderExport {

	public void exportData(Arguments arguments) {
		throw new UnsupportedOperationException("The database loader export is not there yet");
	}
}
