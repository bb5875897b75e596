package com.oblatro.fusion.utils.wf;

import com.oblatro.fusion.remote.ServerResponse;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class ValidateWorkflowDetails. This class validates work flow details and reports them back to the server configuration UI
 */
public class ValidateWorkflowDetails
{
	
	/**
	 * 
	 * The instance of the Log
	 */
	private static final transient Log LOG = LogFactory.getLog(ValidateWorkflowDetails.class);
	
	
	
	/**
	 * Validate workflow home dir.
	 * 
	 * @param workFlowHome the work flow home
	 */
	private void validateWorkflowHomeDir(final String workFlowHome) {
		// isDirectory is false for a missing path or a plain file; the message names the key and
		// the config file to correct.
		File workflowHomeDir = new File(FileSupport.correctPath(workFlowHome));
		if (!workflowHomeDir.isDirectory()) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new Object[]{"WPS_SERVER_HOME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
	}

	/**
     * Validates the workflow details given by the user
     *
     * @param properties the properties details of the components
     * 
     * @return true when all validations pass
     */
    public boolean validateWorkFlowDetails(final HashMap<String, String> properties)
    {
  	    // Fail-fast variant: the first failing check throws. Presence is checked before any path
  	    // is built, and the checks run in the same order as in validateWorkFlowDetailsOnRemote.
  	    performNullCheck(properties);
        validateWorkflowHomeDir(properties.get("WPS_SERVER_HOME"));
        validateWPSExtractionLocation(properties.get("WPS_EXTRACTION_LOCATION"));
        validateHostName(properties.get("WPS_SERVER_HOSTNAME"));
        validateProfile(properties.get("WPS_SERVER_HOME"),properties.get("WPS_SERVER_PROFILE_NAME"));
        validateCellAndNode(properties);
        // The server status is queried last, only once every local check has passed.
        if(!WFServerHelper.checkWPSServerStatus(properties))
        {
         throw new RuntimeException(LoggerResource.getMessage("5147"));
        }
        // Only ever returns true; failures throw.
        return true;
    }
    
    
    /**
     * Validates Work Flow Related Details and list out all validation errors .
     *
     * @param properties the properties details of the components
     * 
     * @return  the list of server responses.
     */
    public List<ServerResponse> validateWorkFlowDetailsOnRemote(final HashMap<String, String> properties)
    {
     // Collects one response per failed check instead of stopping at the first. Each response
     // names the property key or keys the UI should flag. There is no presence check here; an
     // absent WPS_INSTALLATION_REQUIRED counts as not "true".
     List<ServerResponse> serverResponses = new ArrayList<ServerResponse>();
     ServerResponse response = null;
     // Added only when no check failed, so the list holds either this single success entry or only
     // failures.
     ServerResponse successResponse = new ServerResponse("", "WorkFlow Details Validation", Boolean.TRUE, null, null);
     
     // Checks run only when the value is "true", ignoring case; otherwise an empty list is
     // returned with no success entry.
     if (Boolean.TRUE.toString().equalsIgnoreCase(properties.get("WPS_INSTALLATION_REQUIRED")))
     {
    	 if(LOG.isInfoEnabled()){
    		 LOG.info(LoggerResource.getMessage("5123"));
    	 }
      // Each check has its own try so later checks still run after an earlier failure. A bad home
      // also makes the profile and cell/node checks fail, so one cause can yield several entries.
      try
      {
       validateWorkflowHomeDir(properties.get("WPS_SERVER_HOME"));
      }
      catch (RuntimeException e)
      {
       response = new ServerResponse(e.getMessage(), "WPS_SERVER_HOME", Boolean.FALSE, null, null);
       serverResponses.add(response);
      }
      try
      {
       validateWPSExtractionLocation(properties.get("WPS_EXTRACTION_LOCATION"));
      }
      catch (RuntimeException e)
      {
       response = new ServerResponse(e.getMessage(), "WPS_EXTRACTION_LOCATION", Boolean.FALSE, null, null);
       serverResponses.add(response);
      }
      
      try
      {
       validateHostName(properties.get("WPS_SERVER_HOSTNAME"));
      }
      catch (RuntimeException e)
      {
       response = new ServerResponse(e.getMessage(), "WPS_SERVER_HOSTNAME", Boolean.FALSE, null, null);
       serverResponses.add(response);
      }
      try
      {
       validateProfile(properties.get("WPS_SERVER_HOME"),properties.get("WPS_SERVER_PROFILE_NAME"));
      }
      catch (RuntimeException e)
      {
       response = new ServerResponse(e.getMessage(), "WPS_SERVER_PROFILE_NAME", Boolean.FALSE, null, null);
       serverResponses.add(response);
      }
      try
      {
       validateCellAndNode(properties);
      }
      catch (RuntimeException e)
      {
       // A cell or node failure is reported against both keys as one comma-separated field name.
       response = new ServerResponse(e.getMessage(), "WPS_SERVER_CELL_NAME,WPS_SERVER_NODE_NAME", Boolean.FALSE, null, null);
       serverResponses.add(response);
      }
      try
      {
	      // Unlike the fail-fast variant, the server status is queried even when local checks have
	      // failed.
	      if(!WFServerHelper.checkWPSServerStatus(properties))
	       throw new RuntimeException(LoggerResource.getMessage("5147"));
      }
      catch(RuntimeException e)
      {
       response = new ServerResponse(e.getMessage(), "Server Status", Boolean.FALSE, null, null);
       serverResponses.add(response);
      }
      
      LOG.info(LoggerResource.getMessage("5124"));
      
      if(serverResponses.isEmpty())
       serverResponses.add(successResponse);
     }
     return serverResponses;
    }
    
    /**
   	 * Validate that the wps extraction directory exists and has the required file permission
   	 * 
   	 * @param wpsExtractionLocation the wps extraction location
   	 */
   	private void validateWPSExtractionLocation(final String wpsExtractionLocation) 
   	{
   		// The location must be an existing directory before its permission is checked.
   		File extractionDir = new File(FileSupport.correctPath(wpsExtractionLocation));
   		if (!extractionDir.isDirectory()) {
   			throw new RuntimeException(LoggerResource.getMessage("5142", new Object[]{"WPS_EXTRACTION_LOCATION",
   				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
   		}
   		
   		if(!FileSupport.checkFilePermission(extractionDir.getAbsolutePath(), false))
   		{
   			throw new RuntimeException(LoggerResource.getMessage("5135", new Object[]{wpsExtractionLocation}));
   		}
   	}
   	
   	
    
    /**
   	 * Validates the given hostname
   	 * 
   	 * @param wpsHostName the name of the hostname
   	 */
   	private void validateHostName(final String wpsHostName) {
   		// This message carries the rejected host name itself, where the other messages carry the
   		// key name.
   		if (!new Util().validateHostName(wpsHostName)) {
   			throw new RuntimeException(LoggerResource.getMessage("5133", new Object[]{wpsHostName,
   				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
   		}
   	}

	/**
	 * Validates the workflow profile directory
	 *
	 * @param wpsServerHome the server home directory 
	 * @param wpsServerProfileName the server profile name	 
	 */
	private void validateProfile(final String wpsServerHome, final String wpsServerProfileName) {
		// Example: home /opt/wps and profile ProcSrv01 give /opt/wps/profiles/ProcSrv01 when
		// FILE_SEPARATOR is "/".
		String fullPath = wpsServerHome + IConstants.FILE_SEPARATOR + "profiles" + IConstants.FILE_SEPARATOR
				+ wpsServerProfileName;
		File workflowProfilePath = new File(FileSupport.correctPath(fullPath));
		if (!workflowProfilePath.isDirectory()) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new Object[]{"WPS_SERVER_PROFILE_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
	}


	
	/**
	 * Checks for null value in the properties
	 * @param properties the properties details of the components
	 */
	private void performNullCheck(final HashMap<String, String> properties) {
		// A null map returns without any key being checked.
		if (null == properties) {
			return;
		}
		// Only the first missing key is reported, each with the shared message and the key name. A
		// present but empty value passes.
		if (null == properties.get("WPS_SERVER_HOME")) {
				if(LOG.isErrorEnabled()){
				LOG.error("Error in servlet");
			}
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_HOME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_PROFILE_NAME")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_PROFILE_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_NAME")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_NODE_NAME")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_NODE_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_CELL_NAME")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_CELL_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_HOSTNAME")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_HOSTNAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_USERNAME")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_USERNAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_SERVER_PASSWORD")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_SERVER_PASSWORD",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if (null == properties.get("WPS_EXTRACTION_LOCATION")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_EXTRACTION_LOCATION",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		if ( null == properties.get("WPS_INSTALLATION_REQUIRED")) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new String[]{"WPS_INSTALLATION_REQUIRED",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
	}

    
    /**
     * Checks that the configured cell and node directories exist in the workflow profile
     * @param properties the properties details of the components
     */
    private void validateCellAndNode(final HashMap<String, String> properties) {
		// Example: /opt/wps/profiles/ProcSrv01/config/cells/Cell01 for cell Cell01.
		String fullCellPath = properties.get("WPS_SERVER_HOME") + IConstants.FILE_SEPARATOR + "profiles"
				+ IConstants.FILE_SEPARATOR + properties.get("WPS_SERVER_PROFILE_NAME") + IConstants.FILE_SEPARATOR +"config" + IConstants.FILE_SEPARATOR
				 + "cells" + IConstants.FILE_SEPARATOR + properties.get("WPS_SERVER_CELL_NAME");
		if (!FileSupport.checkFileExists(FileSupport.correctPath(fullCellPath))) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new Object[]{"WPS_SERVER_CELL_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
		// Extends the cell path with nodes/<node>; the cell is checked first, so a wrong cell is
		// not reported as a wrong node.
		String fullNodePath = properties.get("WPS_SERVER_HOME") + IConstants.FILE_SEPARATOR + "profiles"
				+ IConstants.FILE_SEPARATOR + properties.get("WPS_SERVER_PROFILE_NAME") + IConstants.FILE_SEPARATOR +"config" + IConstants.FILE_SEPARATOR
				 + "cells" + IConstants.FILE_SEPARATOR + properties.get("WPS_SERVER_CELL_NAME") + IConstants.FILE_SEPARATOR + "nodes" + IConstants.FILE_SEPARATOR + properties.get("WPS_SERVER_NODE_NAME");
		if (!FileSupport.checkFileExists(FileSupport.correctPath(fullNodePath))) {
			throw new RuntimeException(LoggerResource.getMessage("5132", new Object[]{"WPS_SERVER_NODE_NAME",
				IConstants.INSTALLER_PROPERTY_FILE_LOCATION}));
		}
	}

}
