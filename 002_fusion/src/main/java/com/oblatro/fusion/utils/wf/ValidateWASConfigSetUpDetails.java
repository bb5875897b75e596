/*
 * Checks the server settings map from the configuration UI against the local file system before
 * the settings are used. It first checks that every required key is present, then that the home
 * directory exists and the host name passes Util's check. It then checks that the profile
 * directory exists under the home, along with the cell and node paths beneath it. Each private
 * check either returns quietly or throws a RuntimeException whose text comes from LoggerResource,
 * so the public entry point stops at the first failure. Most checks also log the same message at
 * error level before throwing.
 */
package com.oblatro.fusion.utils.wf;

import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class ValidateWASConfigSetUpDetails. This class validates web application server config details.
 */
public class ValidateWASConfigSetUpDetails
{
	
	/**
	 * 
	 * The instance of the Log
	 */
	private static final transient Log LOG = LogFactory.getLog(ValidateWASConfigSetUpDetails.class);
	
	/**
	 * Validate was home dir.
	 * 
	 * @param wasHome the was home
	 */
	private void validateWasHomeDir(final String wasHome) {
		// FileSupport.correctPath is applied before the test; isDirectory is false both for a
		// missing path and for a plain file, so either case fails.
		File wasHomeDir = new File(FileSupport.correctPath(wasHome));
		if (!wasHomeDir.isDirectory()) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5173"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5173"));
		}
	}

	/**
	 * Validate Was details
	 *
	 * @param properties properties from UI of the web application server config details
	 * 
	 * @return valide or not
	 */
	public boolean validateWasDetails(final HashMap<String, String> properties) {
		// Presence is checked first so the path checks below never build a path from an absent
		// value, which string concatenation would turn into the text null.
		performNullCheck(properties);
		validateWasHomeDir(properties.get(IConstants.WAS_SERVER_HOME));
		validateHostName(properties.get(IConstants.WAS_SERVER_HOSTNAME));
		validateProfile(properties.get(IConstants.WAS_SERVER_HOME),properties.get(IConstants.WAS_SERVER_PROFILE_NAME));
		validateCellAndNode(properties);
		// Reaching here means every check passed; failures leave by exception, so false is never
		// returned.
		return true;
	}
	
	/**
	 * Validates the givem hostname
	 * 
	 * @param wasHostName the name of the hostname
	 */
	private void validateHostName(final String wasHostName) {
		// Unlike the directory checks, a rejected host name is thrown without an error log entry.
		if (!new Util().validateHostName(wasHostName)) {
			throw new RuntimeException(LoggerResource.getMessage("5174"));
		}
	}

	/**
	 * Validates the was profile directory
	 *
	 * @param wasServerHome - the server home directory 
	 * @param wasServerProfileName - the server profile name	 
	 */
	private void validateProfile(final String wasServerHome, final String wasServerProfileName) {
		// The layout is the home, then the WAS_SERVER_PROFILE folder, then the profile name,
		// joined by FILE_SEPARATOR.
		String fullPath = wasServerHome + IConstants.FILE_SEPARATOR + IConstants.WAS_SERVER_PROFILE + IConstants.FILE_SEPARATOR
				+ wasServerProfileName;
		File wasProfilePath = new File(FileSupport.correctPath(fullPath));
		if (!wasProfilePath.isDirectory()) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5175"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5175"));
		}
	}

	/**
	 * Checks for null value in the properties
	 * @param properties the properties details of the components
	 */
	private void performNullCheck(final HashMap<String, String> properties) {
		// A null map passes this check without any exception.
		if (null == properties) {
			return;
		}
		// Keys are tested in a fixed order and the first absent one decides the message; an empty
		// string counts as present, since only null is rejected.
		if (null == properties.get(IConstants.WAS_SERVER_HOME)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5177"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5177"));
		}
		if (null == properties.get(IConstants.WAS_SERVER_PROFILE_NAME)) {
			// A missing profile name is thrown without being logged.
			throw new RuntimeException(LoggerResource.getMessage("5184"));
		}
		if (null == properties.get(IConstants.WAS_SERVER_NAME)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5185"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5185"));
		}
		if (null == properties.get(IConstants.WAS_SERVER_NODE_NAME)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5178"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5178"));
		}
		if (null == properties.get(IConstants.WAS_SERVER_CELL_NAME)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5179"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5179"));
		}
		if (null == properties.get(IConstants.WAS_SERVER_HOSTNAME)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5180"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5180"));
		}
		// Server name, user name, password, extraction location and the installation flag only
		// have to be present; no other check in this class reads them.
		if (null == properties.get(IConstants.WAS_SERVER_USERNAME)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5181"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5181"));
		}
		if (null == properties.get(IConstants.WAS_SERVER_PASSWORD)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5182"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5182"));
		}
		if (null == properties.get(IConstants.WAS_EXTRACTION_LOCATION)) {
			if(LOG.isErrorEnabled()){
				// Message 5142 takes two arguments: the missing key and the installer property
				// file location.
				LOG.error(LoggerResource.getMessage("5142", new Object[]{IConstants.WAS_EXTRACTION_LOCATION, IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
			}
			throw new RuntimeException(LoggerResource.getMessage("5142", new Object[]{IConstants.WAS_EXTRACTION_LOCATION, IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if ( null == properties.get(IConstants.WAS_INSTALLATION_REQUIRED)) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5183"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5183"));
		}
		}


	
	/**
	 * Checks for validity of the Cell and Node Value provided by user
	 * @param properties  the properties details of the components
	 */
	private void validateCellAndNode(final HashMap<String, String> properties) {
		// The cell path is home/WAS_SERVER_PROFILE/profile
		// name/WAS_SERVER_PROFILE_CONFIG/WAS_SERVER_PROFILE_CELLS/cell name, with FILE_SEPARATOR
		// between the parts.
		String fullCellPath = properties.get(IConstants.WAS_SERVER_HOME) + IConstants.FILE_SEPARATOR + IConstants.WAS_SERVER_PROFILE
				+ IConstants.FILE_SEPARATOR + properties.get(IConstants.WAS_SERVER_PROFILE_NAME) + IConstants.FILE_SEPARATOR +IConstants.WAS_SERVER_PROFILE_CONFIG + IConstants.FILE_SEPARATOR
				 + IConstants.WAS_SERVER_PROFILE_CELLS + IConstants.FILE_SEPARATOR + properties.get(IConstants.WAS_SERVER_CELL_NAME);
		if (!FileSupport.checkFileExists(FileSupport.correctPath(fullCellPath))) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5176"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5176"));
		}
		// The node path extends the cell path with WAS_SERVER_PROFILE_NODE and the node name, and
		// is tested only once the cell exists, so a bad cell reports 5176 rather than 5186.
		String fullNodePath = properties.get(IConstants.WAS_SERVER_HOME) + IConstants.FILE_SEPARATOR + IConstants.WAS_SERVER_PROFILE
				+ IConstants.FILE_SEPARATOR + properties.get(IConstants.WAS_SERVER_PROFILE_NAME) + IConstants.FILE_SEPARATOR +IConstants.WAS_SERVER_PROFILE_CONFIG + IConstants.FILE_SEPARATOR
				 + IConstants.WAS_SERVER_PROFILE_CELLS + IConstants.FILE_SEPARATOR + properties.get(IConstants.WAS_SERVER_CELL_NAME) + IConstants.FILE_SEPARATOR + IConstants.WAS_SERVER_PROFILE_NODE + IConstants.FILE_SEPARATOR + properties.get(IConstants.WAS_SERVER_NODE_NAME);
		if (!FileSupport.checkFileExists(FileSupport.correctPath(fullNodePath))) {
			if(LOG.isErrorEnabled()){
				LOG.error(LoggerResource.getMessage("5186"));
			}
			throw new RuntimeException(LoggerResource.getMessage("5186"));
		}
	}
}
