/*
 * Shared string constants for workflow deployment: setting keys, directory and file names,
 * command-line flags, script and servlet names, log names and message codes. Because they are
 * declared in an interface, every field is implicitly public, static and final.
 */
package com.oblatro.fusion.utils.constants;

public interface IWorkflowConstants {
    String INSTALLER_WPS_COMMAND_LOCATION = "conf/wpscommands.xml";
    /**
     * Each value here equals its constant's own name, the form used for setting keys;
     * WPS_SERVER_BIN and WPS_SERVER_PROFILE instead hold literal lowercase directory names.
     */
    String WPS_SERVER_HOME = "WPS_SERVER_HOME";
    String WPS_SERVER_PROFILE_NAME = "WPS_SERVER_PROFILE_NAME";
    String WPS_SERVER_NAME = "WPS_SERVER_NAME";
    String WPS_SERVER_NODE_NAME = "WPS_SERVER_NODE_NAME";
    String WPS_SERVER_CELL_NAME = "WPS_SERVER_CELL_NAME";
    String WPS_SERVER_HOSTNAME = "WPS_SERVER_HOSTNAME";
    String WPS_SERVER_PASSWORD = "WPS_SERVER_PASSWORD";
    String WPS_SERVER_USERNAME = "WPS_SERVER_USERNAME";
    String WPS_EXTRACTION_LOCATION = "WPS_EXTRACTION_LOCATION";
    String WPS_INSTALLATION_REQUIRED = "WPS_INSTALLATION_REQUIRED";
    String WPS_SERVER_BIN = "bin";
    String WPS_SERVER_PROFILE = "profiles";

    /**
     * Like the keys above, these four hold their own names rather than executable file names.
     */
    String WPS_START_SERVER_EXE = "WPS_START_SERVER_EXE";
    String WPS_ADMIN_EXE = "WPS_ADMIN_EXE";
    String WPS_STOP_SERVER_EXE = "WPS_STOP_SERVER_EXE";
    String WPS_SERVER_STATUS_EXE = "WPS_SERVER_STATUS_EXE";
    String WPS_SERVER_STARTED_STATUS = "ADMU0508I";
    /**
     * These flags carry their leading hyphen, so they go into a command line without further
     * prefixing.
     */
    String WPS_PROFILE_COMMAND = "-profileName";
    String WPS_USERNAME_COMMAND = "-username";
    String WPS_PASSWORD_COMMAND = "-password";
    /**
     * These are lowercase directory name segments, unlike the uppercase keys earlier in this
     * interface.
     */
    String WPS_SERVER_PROFILE_CONFIG = "config";
    String WPS_SERVER_PROFILE_CELLS = "cells";
    String WPS_SERVER_PROFILE_NODE = "nodes";

    String DEPLOY_JACL_SCRIPT = "installEARApplication.jacl";
    String UNDEPLOY_JACL_SCRIPT = "unInstallEARApplication.jacl";

    String WORKFLOW_DEPLOY_PROPERTY_FILE_NAME = "EARConfig.properties";
    String WORKFLOW_DEPLOY_PROPERTY_TEMP_FILE_NAME = "EARConfigTemp.properties";
    String WORKFLOW_EAR_APPLICATION_NAME_WITH_EXTN = "EARName";
    String WORKFLOW_EAR_APPLICATION_NAME_WITHOUT_EXTN = "applicationName";

    String WORKFLOW_STR = "workflow";
    String DEPLOY_STR = "deploy";

    String BF_SETUP_DIR = "BFSetupDirectory";
    String NODE_NAME = "nodeName";
    String CELL_NAME = "cellName";
    String PROFILE_NAME = "profileName";
    String SERVER_NAME = "serverName";
    String WEB_SERVER_PORT = "WEB_SERVER_PORT";

    /**
     * This has the same value as WF_FUSION_REMOTE_UTILS_WEBCONTEXT, so changing the context root
     * means updating both.
     */
    String WF_WEB_ROOT_CONTEXT = "FusionRemoteUtils";
    String WF_APP_SERIALISED_CONTENT_TYPE = "application/x-java-serialized-object";
    String WF_FUSION_REMOTE_UTILS_WEBCONTEXT = "FusionRemoteUtils";
    String WF_UPLOADFILE_SERVLET = "WFUploadFileServlet";
    String WF_EXECUTEACTIVITY_SERVLET = "WFExecuteActivityServlet";

    /**
     * These are bare file names with no directory, so the caller decides where the logs are
     * written.
     */
    String WRKFLW_DETAILS_LOG = "workflow_detail.log";
    String WRKFLW_STATUS_LOG = "workflow_status.log";

    String JACL_EXECUTION_ERROR = "WASX7017E";
    String EAR_APPLICATIONS_TO_UNDEPLOY = "EAR Applications to UN-DEPLOY";
    String EAR_APPLICATIONS_TO_DEPLOY = "EAR Applications to DEPLOY";
    
    String WPS_ARTEFACTS_STR = "wpsartefacts";
}
