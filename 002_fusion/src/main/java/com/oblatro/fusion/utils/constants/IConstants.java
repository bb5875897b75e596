/*
 * Holds shared constants for an installer: keys looked up in its settings, file names and
 * conf-relative paths, servlet names, SQL and shell command fragments, message texts and status
 * values. The interface declares no methods, so it is only a source of values. Most fields are
 * literal strings, and javac copies those into the classes that use them, so a change to one takes
 * effect only after those classes are recompiled. Fields built from System.getProperty,
 * Attributes.Name or other fields are computed once, when the interface is initialized. Several
 * texts appear under more than one field name, so a search by value finds uses that a search by
 * name misses.
 */
package com.oblatro.fusion.utils.constants;

import java.util.jar.Attributes;

/**
 * This interface contains all constants to be used in Fusion Installer
 */

public interface IConstants {
	
	/**
	 * These values are keys matched by exact text, and the text need not equal the field name:
	 * DB_USER_NAME holds DB_USER_ID, so settings files and other code see the value, not the Java
	 * name.
	 */
	public static final String DB_USER_NAME = "DB_USER_ID";
	public static final String DB_PASSWORD = "DB_PASSWORD";
	public static final String DB_DRIVER_NAME = "DB_DRIVER_NAME";
	public static final String DB_URL = "DB_URL";	
	public static final String EMPTY_STRING ="";
	/**
	 * This is a boxed Integer, not an int, and its initializer autoboxes the literal. It is
	 * therefore not a compile-time constant and cannot be used as a switch case label; INTEGER_ONE
	 * is the same kind of field.
	 */
	public static final Integer INTEGER_ZERO=0;
	public static final String BUNDLE_LOCATION ="BUNDLE_LOCATION";
	/**
	 * These are printed message texts about server state and path access, as opposed to lookup
	 * keys.
	 */
	public static final String SERVER_RUNNING = "Server is running..!";
	public static final String SERVER_NOT_RUNNING = "Server is not running..!";
	public static final String  ACCESS_FILEPERMISSION_FAILED = "You don't have enough privileges to access the specified path";
	public static final String ACCESS_FILEPERMISSION_SUCCESS = "You have the access the specified path";
	public static final String APPSERVER_IP_ADRESS = "APPSERVER_IP_ADDRESS";
	public static final String APPSERVER_PORT = "APPSERVER_PORT";
	/**
	 * A single hyphen, the same text as HYPEN_STR.
	 */
	public static final String REL_VER_DELIMITER = "-";
	public static final String BUNDLE_JAR_NAME = "BUNDLE_JAR_NAME";
	/**
	 * This five-character token ends with the DELIMETER text, so a search for ";" alone also
	 * matches inside it.
	 */
	public static final String END_DELIMETER = "END;";
	/**
	 * These hold key names for the keystore path, the store and key passwords and the key alias,
	 * not the secrets themselves.
	 */
	public static final String KEYSTORE_LOCATION = "KEYSTORE_LOCATION";
	public static final String STORE_PASS = "STORE_PASS";
	public static final String KEY_PASS = "KEY_PASS";
	public static final String KEY_ALIAS = "KEY_ALIAS";
	public static final String JMX_PORT = "JMX_PORT";

	/**
	 * The value is read from the JVM system properties once, at interface initialization, so a
	 * later System.setProperty call does not change it. It is a backslash on Windows and a slash
	 * on Unix-like systems.
	 */
	public static final String FILE_SEPARATOR  = System.getProperty("file.separator");
	/**
	 * The platform line ending, for example "\r\n" on Windows and "\n" on Unix-like systems,
	 * whereas NEW_LINE is always "\n".
	 */
	public static final String LINE_SEPARATOR  = System.getProperty("line.separator");
	/**
	 * This is the raw os.name text, such as "Linux" or a "Windows" name followed by a version, so
	 * it is not equal to OS_FAMILY_WINDOWS or OS_FAMILY_UNIX. Comparing it with them needs a
	 * prefix or contains check.
	 */
	public static final String SYSTEM_OS       = System.getProperty("os.name");
	public static final String SINGLE_SPACE    = " ";
	public static final String SLASH           = "/";
	public static final String BACK_SLASH      = "\\";
	public static final String EQUALS          = "=";
	/**
	 * "configLocation" differs in spelling and case from CONF_LOCATION's "ConfLocation", so the
	 * two are separate keys.
	 */
	public static final String CONFIG_LOCATION = "configLocation";
	public static final String JAR_EXTENSION   = ".jar";
	/**
	 * These are SQL script tokens: "--" starts a line comment, ";" ends a statement, and "go" is a
	 * lowercase batch-separator word. Whether matching ignores case is left to the code that
	 * splits scripts.
	 */
	public static final String LINE_COMMENT    = "--";
	public static final String DELIMETER       = ";";
	public static final String GO_DELIMETER    = "go";
	public static final String COMMA           = ",";
	public static final String DOT             = ".";
	public static final String UNDER_SCORE     = "_";
    public static final String MANIFEST_KEY_INSTALL_TYPE = "InstallationType";
    public static final String MANIFEST_KEY_SCM_VERSION = "SCMVersion";
    /**
     * Attributes.Name.MANIFEST_VERSION.toString() yields "Manifest-Version", the same text as
     * MANIFEST_VERSION further down. Because it is a method result, this field is not a
     * compile-time constant and is set during interface initialization.
     */
    public static final String MANIFEST_KEY_VERSION= Attributes.Name.MANIFEST_VERSION.toString();
    public static final String MANIFEST_KEY_HOTDEPLOYABLE= "HOTDEPLOYABLE";
    /**
     * The four manifest keys are stored in the order install type, SCM version, manifest version,
     * hot-deployable, so index 2 holds "Manifest-Version". The array must stay below the fields it
     * names, because Java rejects a static initializer that refers by simple name to a field
     * declared later.
     */
    public static final String[] MANIFEST_KEY_SET = { MANIFEST_KEY_INSTALL_TYPE,
                                                      MANIFEST_KEY_SCM_VERSION,
                                                      MANIFEST_KEY_VERSION,
                                                      MANIFEST_KEY_HOTDEPLOYABLE};
	/**
	 * A charset name accepted by String.getBytes(String), new String(byte[], String) and
	 * Charset.forName.
	 */
	public static final String ENCODING_UTF    = "UTF-8";
	public static final String HTTP_URL = "http://";
	
	//DB Specific
	public static final String DB_TYPE = "DB_TYPE";
	public static final String DB_SCHEMA = "DB_SCHEMA";
	public static final String DB_SCRIPT_SCHEMA ="DB_SCRIPT_SCHEMA";
	public static final String DB_PROMPT_FOR_PASSWORD = "DB_PROMPT_FOR_PASSWORD";
	public static final String RB_RELEASE  = "Release";
	public static final String DB_NAME  = "DB_NAME";
	/**
	 * These are whole-string values for the DB_TYPE setting. One server family has two spellings
	 * here, DB_TYPE_MSSQL and DB_TYPE_MSSQLSTRING.
	 */
	public static final String DB_TYPE_DB2 = "DB2";
	public static final String DB_TYPE_ORACLE = "ORACLE";
	public static final String DB_TYPE_MSSQL = "SQLSERVER";
	public static final String DB_TYPE_MSSQLSTRING = "MSSQL";
	public static final String DB_TYPE_AS400 = "AS400";
	public static final String DB_TYPE_SYBASE = "SYBASESERVER";
	
	/**
	 * Reads the same property as JAVA_TEMP_DIR, once at initialization. The text may or may not
	 * end with a separator depending on the platform, so joining it through java.io.File avoids a
	 * doubled or missing separator.
	 */
	public static final String TEMP_LOCATION = System.getProperty("java.io.tmpdir");
	public static final String OBLATRO_ROOT = "Oblatro";
	public static final String APPL_RELEASE_MODE = "Application_Release_Mode";

	/**
	 * Always a single line feed, whatever the platform, unlike LINE_SEPARATOR.
	 */
	public static final String  NEW_LINE = "\n";
	public static final String DOUBLE_QUOTES = "\"";
	/**
	 * There is no leading dot here, unlike JAR_EXTENSION or SQL_EXTN_STR, so a name built from it
	 * needs DOT in between: "audit" + DOT + TEXT_EXT is "audit.txt".
	 */
	public static final String TEXT_EXT ="txt";
	public static final String DOES_NOT_EXIST = "Does not exists";
	public static final String COLEN =":";
    public static final String  CANNOT_CREATE_AUDIT_FILE = "Can not create audit file";
	public static final String  CANNOT_CREATE_AUDIT_DIR = "Can not create audit directory ";
    public static final String AUDIT_LOG         = "audit";
    public static final String ENABLE_PROVISION = "ENABLE_PROVISION";
    public static final String FORCE_REINSTALLATION = "forceReInstallation";
    /**
     * URLs(DB related)
     */
    public static final String DB2_DRIVER = "com.ibm.db2.jcc.DB2Driver";
    /**
     * A JDBC URL template whose host, port and database segments are wrapped in angle brackets. It
     * does not address a server until those bracketed parts are replaced with real values.
     */
    public static final String DB2_URL = "jdbc:db2://<localhost>:<50000>/<platform>";
    public static final String NO_OF_THREADS ="NO_OF_THREADS";
    public static final String PROCESS_RECORDS ="PROCESS_RECORDS";
    public static final String PRODUCTION_MODE ="PRODUCTION_MODE";
	public static final String INSTALLTIMESTAMP = "INSTALLTIMESTAMP";
	/**
	 * These relative paths use forward slashes. java.io.File accepts "/" on Windows as well, and
	 * class-loader resource names always use "/", so the same text serves on either platform.
	 */
	public static final String BUNDLEMAPPER__MAPPING_FILENAME = "conf/bundleDefinitionMapping.xml";
	public static final String E_LOGINFOMESSAGE_LOCATION = "conf/bundle/logger.properties";
	/**
	 * JAR_TEXT equals the "jar verified." line the JDK jarsigner tool prints for a verified jar.
	 * The texts after it are shorter fragments, so they match inside a longer output line only
	 * with contains or indexOf, not with equals.
	 */
	public static final String JAR_TEXT = "jar verified.";
	public static final String JAR_SIGN_FAILURE_TEXT1 = "jarsigner error";
	public static final String JAR_SIGN_FAILURE_TEXT2 = "Certificate chain not found";
	public static final String JAR_SIGN_FAILURE_TEXT3 = "Keystore was tampered, or STORE_PASS/KEY_PASS/KEY_ALIAS was incorrect";
	public static final String JAR_SIGN_FAILURE_TEXT4 = "not a private key";
	public static final String JAR_SIGN_CERTIFICATE_EXPIRED_TEXT = "The signer certificate has expired.";
	public static final String DB_DATA_CONSTRUCTION_BASED_ON_SOURCE = "DB_DATA_CONSTRUCTION_BASED_ON_SOURCE";
	/**
	 * The prefix ends in a space so a property name can follow directly, as in EMPTY_VALUE_MSG +
	 * "DB_URL".
	 */
	public static final String EMPTY_VALUE_MSG="Please provide a value for the following property ";
	public static final String LOG4J_CONFIG ="conf/log4j.xml";
	public static final String REVERT_TO_VERSION = "REVERT_TO_VERSION";
	/**
	 * Same ".sql" text as SCRIPT_FILE_EXTENSION.
	 */
	public static final String SQL_EXTN_STR = ".sql";
	public static final String STARTING_STR = "Starting"; 
	public static final String ENDING_STR = "Ending"; 
	public static final String SPACE_FILLER_STR ="  ////////////////  ";
	public static final String COMMENT_START_STR="/* ";
	public static final String COMMENT_END_STR=" */";
	public static final String HYPEN_STR=  "-";
	/**
	 * The prefix ends in an underscore, so joined with a suffix and SQL_EXTN_STR it forms names
	 * like "consolidated_sql_1.sql". CONSOLIDATED_PLS_STR with PLS_EXTN_STR follows the same
	 * pattern.
	 */
	public static final String CONSOLIDATED_SQL_STR = "consolidated_sql_";
	public static final String FILE_NAME_FORMAT_INVALID = "File name format invalid.";
	public static final String SVN_FILE_INFO_A = "A";
	/**
	 * This package name is a context path of the form JAXBContext.newInstance(String) accepts, so
	 * the generated classes it names have to stay in exactly this package. The other *_IMPL_PKG,
	 * *_CONTEXT and *_PCKG fields follow the same rule.
	 */
	public static final String OS_CMD_MAPPING_RESOURCE_IMPL_PKG="com.oblatro.fusion.utils.jaxb.generated";
	public static final String OS_CMD_MAPPING_RESOURCE= "conf/osCommandMapping.xml";
	public static final String OS_COMMAND_FILE_NAME = "osCommandMapping.xml";
	public static final String OS_NAME = "OS_NAME";
	public static final String CMD_INTERPRETOR = "CMD_INTERPRETOR";
	public static final String CMD_INTERPRETOR_PREFIX = "CMD_INTERPRETOR_PREFIX";
	public static final String SYM_LINK_CMD = "SYM_LINK_CMD";
	public static final String SYM_LINK_CMD_PREFIX = "SYM_LINK_CMD_PREFIX";
	public static final String SYM_LINK_HELP_CMD = "SYM_LINK_HELP_CMD";
	public static final String SYM_LINK_CLEANUP_REQUIRED = "SYM_LINK_CLEANUP_REQUIRED";
	public static final String OS_FAMILY  = "OS_FAMILY";
	public static final String SCRIPT_EXTN  = "SCRIPT_EXTN";
	/**
	 * Reads the same java.io.tmpdir property as TEMP_LOCATION, so both fields hold the same text.
	 */
	public static final String JAVA_TEMP_DIR  = System.getProperty("java.io.tmpdir");
	
	/**
	 * These are the whole-word values "Windows" and "Unix" for the OS_FAMILY setting.
	 */
	public static final String OS_FAMILY_WINDOWS = "Windows";
	public static final String OS_FAMILY_UNIX = "Unix";
	public static final String OS_NAME_ISERIES = "OS/400"; 
	
	/**
	 * The spaces are kept so a path can be appended directly: REMOVE_RECURSIVE_CMD_UNIX + "/tmp/x"
	 * gives "rm -r /tmp/x", and rm -r removes a whole directory tree.
	 */
	public static final String REMOVE_RECURSIVE_CMD_WINDOWS = " /d ";
	public static final String REMOVE_RECURSIVE_CMD_UNIX = "rm -r ";
	public static final String DATABASE_STR ="database";
	public static final String DBUPGRADE_STR="dbupgrade";
	public static final String UPGRADES_STR = "upgrades";
	public static final String JAR_TYPE = "jar";
	public static final String DDL_TYPE = "ddl";
	public static final String FILE_TYPE = "file";
	public static final String FOLDER_TYPE = "folder";
	/**
	 * Same text as REVERT_TO_PREVIOUS_VERSION.
	 */
	public static final String CHAIN_REVERT ="RevertToPreviousVersion";
	public static final String CHAIN_EXTRACT_SQL ="ExtractSQL";
	public static final String EXTRACT_SQL_LOCATION = "EXTRACT_SQL_LOCATION";
	public static final String UNDERSCORE_STR = "_";
	public static final String DB_SCRIPTS = "DB_Scripts";
	public static final String ACTIVITY_TYPE_DB = "db";
	public static final String ACTIVITY_TYPE_UDFDB = "udfdata";
	public static final String DB_DATA_TYPE = "data";
	public static final String BUNDLE_DEFINITION_FILENAME = "bundleDefinition.xml";
    /**
     * These are standard JAXP property names. SCHEMA_LANGUAGE takes the value XML_SCHEMA, the W3C
     * XML Schema namespace, and SCHEMA_SOURCE points the parser at the schema to validate against.
     */
    public static final String SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
	public static final String SCHEMA_LANGUAGE= "http://java.sun.com/xml/jaxp/properties/schemaLanguage" ;
	public static final String XML_SCHEMA =  "http://www.w3.org/2001/XMLSchema";
	public static final String BUNDLE_DEFINITION_FILE_LOCATION = "conf/bundleDefinition.xml";
	public static final String BUNDLE_DEFINITION_SCHEMA_FILE_LOCATION = "conf/bundleDefinition.xsd";
	public static final String FUSIONUTILSJAR = "FusionUtils.jar";
	public static final String EXECUTE_SCRIPTS = "EXECUTE_SCRIPTS";
	public static final String EAR_EXTN_STR = ".ear";
	
	/**
	 * A host name and the IPv4 loopback address, both meaning the local machine. Other loopback
	 * forms such as "::1" are not listed here.
	 */
	public static final String INSTALLATION_LOCAL = "INSTALLATION_LOCAL";
	public static final String LOCALHOST = "localhost";
	public static final String LOCALHOST_IP = "127.0.0.1";
	public static final String APPLICATION_ID ="APPLICATION_ID";
	/**
	 * Field names and key texts differ: BUNDLER_FILE_EXTRACTION_LOCATION holds
	 * "BUNDLE_EXTRACTION_LOCATION", and SYMBOLIC_PATH and INSTALL_PATH hold keys ending in
	 * _ROOT_PATH.
	 */
	public static final String BUNDLER_FILE_EXTRACTION_LOCATION ="BUNDLE_EXTRACTION_LOCATION";
	public static final String BUNDLER_FILE_EXTRACTION_LOCATION_PARENT ="BUNDLER_FILE_EXTRACTION_LOCATION_PARENT";
	public static final String SYMBOLIC_PATH = "SYMBOLICLINK_ROOT_PATH";
	public static final String INSTALL_PATH = "INSTALLATION_ROOT_PATH";
	public static final String INSTALLER_PROPERTY_FILE_LOCATION ="conf/platform_installer.xml";
	
	public static final String  BFJ_EXTN = ".bfj";
	public static final String  LOGS_STR = "logs";
	/**
	 * This fragment appears inside the java.net IOException message "Server returned HTTP response
	 * code: 500", so it matches that message with contains.
	 */
	public static final String  WAR_IS_NOT_DEPLOYED ="HTTP response code: 500";
	/**
	 * Short location tags. INSTALLATION_APP_LOCATION has the same text as the INSTALL field.
	 */
	public static final String INSTALLATION_APP_LOCATION = "INSTALL";
	public static final String SYMBOLIC_APP_LOCATION = "SYMBOLIC";
	public static final String METADATA_APP_LOCATION = "METADATA";
	public static final String EXTRACTION_LOCATION_APP_LOCATION = "TEMP";
	public static final String SERVICES_LOCATION_APP_LOCATION = "SERVICES";
	public static final String INSTALL_HOST = "INSTALL_HOST";
	public static final String BF_SERVER_PORT ="BF_SERVER_PORT";
	/**
	 * A web context name followed by servlet names. HTTP_URL + host + COLEN + port + SLASH +
	 * context + SLASH + servlet name forms a full servlet address.
	 */
	public static final String FUSION_REMOTE_UTILS_WEBCONTEXT = "FusionRemoteUtils";
	public static final String UPLOADFILE_SERVLET = "UploadFileServlet";
	public static final String EXTERNAL_CONFIG_FOLDER = "REMOTE_TEMP";
	public static final String PROCESS_REMOTE_SERVLET = "ProcessRemoteInstallationServlet";
	public static final String DESTINATION_LOCATION = "DESTINATION_LOCATION";
	/**
	 * The standard content type for a body holding a Java-serialized object, as read by
	 * ObjectInputStream.
	 */
	public static final String APP_SERIALISED_CONTENT_TYPE = "application/x-java-serialized-object";
	public static final String INSTALL_TYPE = "INSTALL_TYPE";
	
	public static final String ISREMOTE_INSTALLATION = "ISREMOTE_INSTALLATION";
	
	public static final String DCONFIG_FILE = "configFile";
	public static final String REMOTE_SESSION_VARIABLE = "REMOTE_SESSION_VARIABLE";
	public static final String AT_THE_RATE = "@";
	public static final String SCM_SERVICE_PROPERTY = "SCM_SERVICE_PROPERTY";
	public static final String APPENDER_NAME = "APPENDER_NAME";
	public static final String PROCESS_REMOTE_LOGGING = "RemoteInfoLogReadingServlet";
	/**
	 * Same key text as BUNDLE_LOCATION.
	 */
	public static final String REM0TE_BUNDLE_LOCATION = "BUNDLE_LOCATION";
	
	/**
	 * INFO, ERROR and WARN each get an appender name and a line-number key. The three remote log
	 * file names further down and the LogLevel enum cover the same three levels.
	 */
	public static final String ERROR_FILE_APPENDER = "ErrorFileAppender";
	public static final String INFO_FILE_APPENDER = "InfoFileAppender";
	public static final String WARN_FILE_APPENDER = "WarnFileAppender";
	public static final String INFO_LINE_NUMBER_STARTING = "InfoLineNumberStartIng";
	public static final String ERROR_LINE_NUMBER_STARTING = "ErrorLineNumberStartIng";
	public static final String WARN_LINE_NUMBER_STARTING = "WarnLineNumberStartIng";	 
	public static final String SESSION_VARIABLE = "SESSION_VARIABLE";
	public static final String LOG_MSG= "LOG_MSG";
	/**
	 * Same property and text as FILE_SEPARATOR under a second spelling.
	 * ZIP_FILE_UPLOADED_REMOTE_LOCATION reads this one.
	 */
	public static final String FILE_SEPERATOR  = System.getProperty("file.separator");
	public static final String CONF = "conf";
	public static final String PLATFORM_INSTALLER_FILE_NAME = "platform_installer.xml";
	public static final String INSTALLATION_ROOT_LOCATION = "INSTALLATION_ROOT_LOCATION";
	public static final String REMOTE_PLATFORM_INSTALLER_XML = "remote_platform_installer.xml";
	public static final String REMOTE_LOGINFO_FILE_NAME = "DBInfo.log";
	public static final String REMOTE_LOGERROR_FILE_NAME = "DBError.log";
	public static final String REMOTE_LOGWARN_FILE_NAME = "DBWarning.log";
	public static final String REVERT_TO_PREVIOUS_VERSION = "RevertToPreviousVersion";
	public static final String SERVICE_PATCH = "SERVICE-PATCH";
	public static final String IGNORE_LIST_OF_ARTEFACT_DURING_BUNDLING_FILE_NAME= "ignoreListOfArtefactDuringBundling.txt";
	public static final String DBDRIVER_PROPERTY_FILE_LOCATION = "conf/dbdriverproperty.xml";
	public static final String CUSTOMPROPERTY_FILE_LOCATION = "conf/customproperties.xml";
	public static final String EXECUTE_DBLOADER = "EXECUTE_DBLOADER";
	public static final String CUSTOM_PROPERTIES_XML = "customproperties.xml";
	public static final String CUSTOM_PROPERTIES_PROPERTY_FILE = "customproperties.properties";
	/**
	 * "ant.file" is the property Apache Ant sets to the path of the build file being run.
	 */
	public static final String ANT_FILE = "ant.file";
	/*WAS specific constants*/
	public static final String WAS_CONFIG_PROPERTIES ="WASConfigDynamic.properties";
	public static final String WAS_SERVER_HOME = "WAS_SERVER_HOME";
	/**
	 * Directory-name segments under the server home: profiles, config, cells, nodes and bin. The
	 * *_NAME keys nearby supply the variable names that sit between these segments.
	 */
	public static final String WAS_SERVER_PROFILE = "profiles";
	public static final String WAS_SERVER_PROFILE_CONFIG = "config";
	public static final String WAS_SERVER_PROFILE_CELLS ="cells";
	public static final String WAS_SERVER_PROFILE_NAME = "WAS_SERVER_PROFILE_NAME";
	public static final String WAS_SERVER_CELL_NAME = "WAS_SERVER_CELL_NAME";
	public static final String WAS_SERVER_PROFILE_NODE = "nodes";
	/**
	 * The key text starts with WPS_ while the field name starts with WAS_, and settings are
	 * matched on the text.
	 */
	public static final String WAS_SERVER_NODE_NAME = "WPS_SERVER_NODE_NAME";
	public static final String WAS_SERVER_HOSTNAME = "WAS_SERVER_HOSTNAME";		
	public static final String WAS_SERVER_PORT = "WAS_SERVER_PORT";
	public static final String WAS_INSTALLATION_REQUIRED = "WAS_INSTALLATION_REQUIRED";
	public static final String WAS_SERVER_STATUS_EXE = "WAS_SERVER_STATUS_EXE";
	public static final String WAS_SERVER_NAME = "WAS_SERVER_NAME";
	/**
	 * Command-line flags; each takes its value as the next argument, for example "-profileName"
	 * followed by a profile name.
	 */
	public static final String WAS_PROFILE_COMMAND = "-profileName";
	public static final String WAS_USERNAME_COMMAND = "-username";
	public static final String WAS_PASSWORD_COMMAND = "-password";
	public static final String WAS_SERVER_USERNAME="WAS_SERVER_USERNAME";
	public static final String WAS_SERVER_PASSWORD="WAS_SERVER_PASSWORD";
	public static final String WAS_SERVER_BIN="bin";
	public static final String WAS_SERVER_START_COMMAND="WAS_SERVER_START_COMMAND";
	public static final String WAS_SERVER_STOP_COMMAND="WAS_SERVER_STOP_COMMAND";	
	public static final String WAS_EXTRACTION_LOCATION = "WAS_EXTRACTION_LOCATION";
	public static final String WAS_SCRIPT="wasScript.xml";
	public static final String CREATE_WAS_PROFILE= "createProfile";
	public static final String GROUNDZERO_SETUP_LOG= "groundZeroSetup.log";
	public static final String INSTALLATION_STARTED_HOST = "INSTALLATION_STARTED_HOST";
	/**
	 * "bundleLocation" differs only in case and underscores from BUNDLE_LOCATION's text. Property
	 * keys are case-sensitive, so the two are separate keys.
	 */
	public static final String ZIP_FILE_CREATED_LOCATION = "bundleLocation";
	public static final String ZIP_FILE_NAME = "GroundZeroSetUp.zip";
	/**
	 * The local and remote temp folder names share the text "tempDir".
	 */
	public static final String LOCAL_TEMP_DIRECTORY = "tempDir";
	public static final String REMOTE_TEMP_DIRECTORY = "tempDir";
	/**
	 * Built at initialization from REMOTE_TEMP_DIRECTORY, FILE_SEPERATOR and the zip name, so the
	 * separator comes from the JVM that loads this interface. That gives
	 * "tempDir/GroundZeroSetUp.zip" on Unix-like systems and "tempDir\GroundZeroSetUp.zip" on
	 * Windows, whatever system receives the text.
	 */
	public static final String ZIP_FILE_UPLOADED_REMOTE_LOCATION = REMOTE_TEMP_DIRECTORY+ FILE_SEPERATOR+"GroundZeroSetUp.zip";
	public static final String ZIP_FILE_EXTRACTED_REMOTE_LOCATION = "ExtractGroundZeroSetup";
	public static final String WAS_SETUP_SERVLET_NAME= "RemoteWasSetupServlet" ;
	public static final String READ_WAS_PROFILE_CREATION_ANT_LOG= "RemoteWasProfileLoggingServlet";
	public static final String IS_LOCAL_PROFILE_CREATION= "isLocalInstallation";
	public static final String CURRENT_DIRECTORY= "CurrentDirectory";
	public static final String LINE_NUMBER_TO_READ= "currentLineNumber";
	public static final String LOG_FILE_LOCATION_FOR_WAS_SETUP = "logFileLocForWASSetup";
	public static final String ZIP_FILE_UPLOAD_LOCATION = "zipFileUploadedLoc";
	public static final String EXTRACTION_ROOT = "extractionRoot";
	public static final String WAS_CONFIG_FILE_LOC = "wasConfigtFileLoc";
	public static final String FUSIONINSTALLER_JAR = "FusionInstaller.jar";
	public static final String BASE_DIRECTORY_WAS_SCRIPT_XML = "basedir";
	public static final String WASSETUP_FOLDER = "WASSetup";
	public static final String TOMCAT_SETUP_FOLDER = "TomcatSetup";
	public static final String PROCESS_RERMOTE_WAS_PROFILE_CREATION = "Processing Remote Was Server Profile creation";
	public static final String INSTALLER_INFO_LOG = "InstallerInfo.log";
	public static final String REMOTE_TEMP_LOCATION_SERVLET = "RemoteTempLocationServlet";
	public static final String WAS_CONFIG_LABEL_PROPERTIES ="WASConfigLabel.properties";
	
	/**
	 * java.util.Properties also treats lines starting with "!" as comments, which this single
	 * character does not cover.
	 */
	public static final String PROPERTY_FILE_COMMENT_CHARACTER = "#";

	public static final String REMOTE_INSTALLATION = "RemoteInstallation";
	/* Upgrade specific constants */
	public static final String BANKFUSION = "BANKFUSION";
	public static final String BANKFUSIONSTRING = "BankFusion";
	public static final String SCHEMA = "Schema";
	public static final String SCRIPT_EXECUTION_SEQUENCE_FILE_NAME = "scriptExecSeqFile.txt";
	public static final String INSTALL_UPGRADE = "INSTALL_UPGRADE";
	public static final String UPGRADE_SCRIPT = "UPGRADE_SCRIPT";
	public static final String UPGRADE_SCRIPT_LOCATION = "UPGRADE_SCRIPT_LOCATION";
	public static final String UPGRADE = "UPGRADE";
	
	public static final String COMPRESSED_SCRIPT_FILES = "upgradeScripts.zip";
	public static final String COMPRESSED_SCRIPT_FILES_CREATED_LOC = "scriptFile";
	public static final String LOCAL_TEMP_DIRECTORY_FOR_UPFRADE_SCRIPTS_COMPRESSING = "compressScripts";
	/**
	 * REMOTE_SCRIPTS_EXTRACTED_FOLDER and DATABASE_FOLDER share the text "Database".
	 */
	public static final String REMOTE_SCRIPTS_EXTRACTED_FOLDER = "Database";
	public static final String DATABASE_FOLDER = "Database";
	public static final String DATABASE_FOLDER_CHECKOUT = "Database_Checkout";
	public static final String UPGRADES_FOLDER = "upgrades";
	public static final String BANKFUSION_FOLDER = "BankFusion";
	public static final String UPGRADES_ZONAL_FOLDER = "upgrades_zonal";
	public static final String NDBLOADER = "NDBLoader";
	public static final String PUBLISHED_RESOURCES = "publishedResources";	
	public static final String UPGRADE_SCRIPT_BROWSE_BUTTTON_TEXT = "UPGRADE_SCRIPT_BROWSE_BUTTTON_TEXT";
	public static final String SCRIPT_FILE_EXTENSION = ".sql";
	
	/**
	 * These constants are used for creating a set command for executing
	 * consolidated sql script.
	 */
	public static final String SET = "set";
	public static final String SH_STRING  = ".sh";
	/**
	 * These pieces build a classpath line for a generated script. SET + SINGLE_SPACE + CLASSPATH +
	 * EQUALTO + "a.jar" gives "set CLASSPATH=a.jar" for cmd.exe, and EXPORT in place of SET gives
	 * the sh form.
	 */
	public static final String CLASSPATH = "CLASSPATH";
	public static final String NEWBFTCBAT = "newbftc.bat"; 
	public static final String NEWBFTCSH = "newbftc.sh";
	/**
	 * Climbs three directory levels, so the path it reaches depends on the working directory at
	 * run time.
	 */
	public static final String RELATIVEPATH = "../../../";
	public static final String DUMMYAPPLICATION = "DUMMYAPPLICATION";
	public static final String EXPORT = "export";
	public static final String EQUALTO = "=";
	
	/**
	 * These are the values corresponding to the Database Names retrieved from the MetaData information
	 */
	public static final String AS400 = "AS/400";
	/**
	 * These product-name texts differ from the DB_TYPE_* setting values. Going from a configured
	 * type to a metadata name therefore needs its own mapping.
	 */
	public static final String SYBASE = "Adaptive Server Enterprise";
	public static final String SQLSERVER = "Microsoft SQL Server";
	
	public static final String SCHEMA_STRING = "SCHEMA_STRING";
	
	/**
	 * fields for deletemapping information
	 */
	public static final String DELETEFILECONTEXT = "com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated";
	/**
	 * These hold the same texts as ActivityValue.FILE, DB and FILEANDDB, so either form can be
	 * compared with the other's toString().
	 */
	public static final String FILESYSTEMDELETION = "FILE";
	public static final String DBDELETION = "DB";
	public static final String ALLDELETION = "FILEANDDB";
	public static final String DELETEFILE= "DeleteFileMapping.xml"; 
	
	public static final String DELETE_XSD = "DeleteFileMappingSchema.xsd"; 
	public static final String DELETEMAPPING_SCHEMA_FILE_LOCATION = "conf/DeleteFileMappingSchema.xsd"; 
	public static final Integer INTEGER_ONE = 1; 
	/**
	 * SINGLE_QUOTE opens a quoted SQL value and ENDCURLYBRACKET closes the quote and then a
	 * parenthesis. AND_STRING has spaces on both sides for joining conditions.
	 */
	public static final String SINGLE_QUOTE = "\'";
	public static final String DELETETEMP = "DELETETEMP";
	public static final String DELETEDEST = "DEST";
	/**
	 * A marker text wrapped in hyphens; String.replace swaps every occurrence of it in one call.
	 */
	public static final String DELPLACE_HOLDER= "-DELETEPLACEHOLDER-";
	public static final String AND_STRING= " AND ";
	public static final String ENDCURLYBRACKET= "')";
	
	/**
	 * Following fields are for multinode configuration mapping 
	 */
	public static final String MULTINODE_CONFIGURATION_MAPPING_RESOURCE_PATH ="conf/multinode_configuration.xml";
	public static final String MULTINODE_CONFIGURATION_MAPPING_RESOURCE_NAME = "multinode_configuration.xml";
	public static final String MULTINODE_CONFIGURATION_SCHEMA_RESOURCE_PATH = "conf/multinode_configuration.xsd";
	public static final String MULTINODE_CONFIGURATION_SCHEMA_NAME = "multinode_configuration.xsd";
	public static final String MULTINODE_MAPPING_RESOURCE_IMPL_PKG="com.oblatro.fusion.utils.jaxb.multinode";
	/**
	 * A different file from BUNDLE_SEQUENCE_FILE, which is a ".ser" file.
	 */
	public static final String BUNDLE_INSTALLATION_SEQUENCE_FILE= "BundleSequence.properties";
	public static final String MULTINODE ="MULTINODE";
	public static final String MULTINODE_STRING ="multinode";
	public static final String CONFIGURATION ="configuration";
	/**
	 * Each keyword prefix ends with a space so a table name can follow directly: INSERT_INTO + "T"
	 * gives "INSERT INTO T", and UPDATE, WHERE and DELETE_FROM work the same way.
	 */
	public static final String INSERT_INTO = "INSERT INTO ";
	public static final String UPDATE = "UPDATE ";
	public static final String WHERE = "WHERE ";
	public static final String DELETE_FROM = "DELETE FROM ";
	public static final String REMOTE_WAR_PORT = "REMOTE_WAR_PORT";
	/**
	 * INSTALLTION_COPY_LOCATION and COPY_INSTALLATION share the text "copyInstallation".
	 */
	public static final String INSTALLTION_COPY_LOCATION ="copyInstallation";
	public static final String INSTALLED_ZIP_FILE_NAME = "compressedInstall.zip";
	public static final String DIRECTORY_FOR_INSATLLATION_COMPRESS = "compressInstall";
	public static final String IS_MULTI_NODE = "IS_MULTUI_NODE";
	public static final String MULTI_NODE_INSTALLATION_SERVLET = "NodeInstallationServlet";
	public static final String INSTALLATION_ZIP_LOCATION ="INSTALLATION_ZIP_LOCATION";
	public static final String WEB_PORT = "WEB_PORT";
	public static final String NODE_TEMP ="tempNode";
	public static final String INSTALL_ZIP_FILE_LOC ="INSTALL_ZIP_FILE_LOC";
	public static final String COPY_INSTALLATION ="copyInstallation";
	public static final String ZIP_FILE_REMOTE_COPY_LOCATION = "ZIP_FILE_REMOTE_COPY_LOCATION";
	public static final String INSTALL = "INSTALL";
	public static final String SHARED_LIB_LOCATION_KEYS = "SHARED_LIB_LOCATION_KEYS";
	public static final String SYMBOLIC_CMD = "SYMBOLIC_CMD";
	public static final String PATH_VERIFICATION = "Path Verification Servlet";
	public static final String PATH_VERIFICATION_SERVLET ="PathVerificationServlet";
	public static final String NODE_NAME = "NODE_NAME";
	public static final String NODE_HOST_ID = "NODE_HOST_ID";
	public static final String NODE_IP_ADDRESS = "NODE_IP_ADDRESS";
	public static final String JMX_ADAPTOR_PORT = "JMX_ADAPTOR_PORT";
	public static final String JMX_CONNECTOR_PORT = "JMX_CONNECTOR_PORT";
	public static final String INSTALLER_WEB_PORT = "INSTALLER_WEB_PORT";
	public static final String INSTALL_LOCATION= "INSTALL_LOCATION";
	public static final String PROCESS_NODE_INSTALLATION = "Processing Node Installation";
	public static final String INSTALLATION_STATUS_TEXT_FILE = "status.txt";
	public static final String IS_EXECUTED_AND_DELETED = "Deleted";
	public static final String ISSTRING = " is :";
	public static final String RECORDS = "Records";
	public static final String EXECUTION_RESULT_OF = "Execution Result of :";
	public static final String MULTINODE_INSTALL_LOCATION ="MULTINODE_INSTALL_LOCATION";
	public static final String ZIP_FILE_EXTN = ".zip";
	/**
	 * Same texts as BranchCommandStatus.SUCCESS and FAILED.
	 */
	public static final String FAILED = "FAILED";
	public static final String SUCCESS = "SUCCESS";
	public static final String ZIP_FILE_PATH = "ZIP_FILE_PATH";
	public static final String MULTINODE_AUDIT_FILE= "multinode_audit.txt";
	/**
	 * The name of a JVM system property, which is set on the command line as -DmultiNode=value.
	 */
	public static final String MULTI_NODE_SYSTEM_PROPERTY = "multiNode";
	public static final String ERROR_STR = "ERROR";
	public static final String M_ICON_SMALL_GIF = "m_icon_small.gif";
	public static final String TOOL_TIP = "TOOLTIP";
	public static final String E_ERROR_WHILE_VALIDATING_REMOTE_WASSETUP_PROPERTIES = "error while validating WASConfigDynamic.properties";
	public static final String WAS_HOME = "WSHome";
	public static final String WAS_SERVER_HOME_VALIDATIOND_FAILED = "Remote WasServer home validation failed";
	public static final String PATHS_WITH_SPACES = "PATHS_WITH_SPACES";
	public static final String CLEAR_CONTENT_OF_REMOTE_WASSETUP_LOG = "CLEAR_CONTENT_OF_REMOTE_WASSETUP_LOG";
	public static final String DATABASE_SETUP_LOG = "databaseSetup.log";
	public static final String JACL_EXTENSION = ".jacl";
	public static final String PROPERTIES_FILE_EXTENSION = ".properties";
	public static final String XML_FILE_EXTENSION = ".xml" ;
	public static final String MULTI_NODE_SANITY_CHECK_SERVLET = "MultiNodeSanityCheckServlet";
	public static final String CUSTOM_PROPS_PCKG="com.oblatro.fusion.installer.customproperties.jaxb";
	public static final String CUSTOM_PROPERTIES ="customproperties";
	public static final String BUNDLE ="bundle";
	
	/**
	 * FORWARD_SLASH has the same text as SLASH, and XML_FILE_EXTENTION the same as
	 * XML_FILE_EXTENSION.
	 */
	public static final String FORWARD_SLASH = "/";
	public static final String XML_FILE_EXTENTION = ".xml";
	
	/**
	 * Constants for installation types
	 */
	public static final String INSTALLATION_TYPE_DEFAULT_SELECT_ALL_COMPONENTS = "Default";
	public static final String INSTALLATION_TYPE_MAPPING_RESOURCE = "conf/InstallationTypes.xml";
	public static final String INSTALLATION_TYPE_XML = "InstallationTypes.xml";
	public static final String INSTALLATION_TYPE_RESOURCE_IMPL_PKG="com.oblatro.fusion.installer.jaxb.installationtype";
	public static final String COMPONENT_MAPPING_PROPERTY_FILE = "conf/componentmapping.properties";
	public static final String SYMBOLIC_LINK_CREATION_FAILED ="failed to create symbolic link ";
	public static final String INSTALLATION_ZIP_FILE ="INSTALLATION_ZIP_FILE";
	public static final String NODE_INSTALL_LOCATION ="NODE_INSTALL_LOCATION";
	public static final String CHECK_SUM = "CHECK_SUM";
	public static final String REMOTE_MACHINE_ZIP_FILE= "REMOTE_MACHINE_ZIP_FILE";
	public static final String TEMP = "temp";	
	public static final String SERVICE_XML_FILE_PATH= "SERVICE_XML_FILE_PATH";
	public static final String SERVICE_XML_HOST_ID= "hostID";
	public static final String SERVICE_JMX_ADAPTOR= "JMXAdaptor";
	public static final String SERVICE_JMX_CONNECTOR= "JMXConnector";
	public static final String SERVICE_XML_ROOT_ELEMENT= "serviceManager";
	public static final String SERVICE_XML_PORT_ATTRIBUTE="portID";
	/**
	 * A char, unlike its string neighbours. In a string concatenation it appends "}", but added to
	 * another char or a number it produces an int. DOLLAR_STR + OPEN_FLOWER_BRACE_STR + "NAME" +
	 * CLOSE_FLOWER_BRACE yields "${NAME}".
	 */
	public static final char CLOSE_FLOWER_BRACE= '}';
	public static final String DOLLAR_STR = "$";
	public static final String OPEN_FLOWER_BRACE_STR = "{";
	public static final String FUSION_REMOTE_UTILS_WAR = "FusionRemoteUtils.war";
	public static final String COMPONENT_MAPPING_PROPERTIES = "componentmapping.properties";
	
	/*CONSTANTS FOR APP-COMPATABILITY */
	public static final String APP_COMPATIBILITY_SCHEMA_FILE = "app_compatibility.xsd";
	public static final String APP_COMPATIBILITY_XML_FILE = "app_compatibility.xml";
	public static final String APP_COMPATIBILITY_CONTEXT = "com.oblatro.fusion.utils.jaxb.appcompatibility";
	/**
	 * These are relative "version/" paths, while VERSION_FILENAME_IN_JAR and
	 * COMPATIBILITY_FILENAME_IN_JAR carry a "bin/" prefix for the same two file names.
	 */
	public static final String COMPATIBILITYXML = "version/compatibilitycheck.xml";
	
	//Defined for Component-Version Feature
	public static final String VERSION_FILE_PATH = "version/version.xml";
	// Defined to identify the component with the jars
	public static final String COMPONENT_VERSION_MAPPING_FILE = "conf/componentversion/ComponentVersionMapping.xml";
	public static final String DELETE_LOG_FILE_SERVLET = "DeleteLogFileServlet";
	/**
	 * Same text as MANIFEST_KEY_HOTDEPLOYABLE. HOTDEPLOYABLE further down is instead the display
	 * form "Hot Deployable".
	 */
	public static final String HOT_DEPLOYABLE = "HOTDEPLOYABLE";
	public static final String HOT_DEPLOYABLE_RUNTIME_CHECK = "HOT_DEPLOYABLE_RUNTIME_CHECK";
	public static final String SYMBOLIC_LINK = "Symbolic-Link";
	public static final String INSTALL_MODE = "INSTALL_MODE";
	public static final String INSTALLER_WEB_SERVER_USER_NAME = "INSTALLER_WEB_SERVER_USER_NAME";
	public static final String INSTALLER_WEB_SERVER_PASSWORD = "INSTALLER_WEB_SERVER_PASSWORD";
	public static final String WORKFLOW_INSTALLER_WEB_SERVER_USER_NAME = "WORKFLOW_INSTALLER_WEB_SERVER_USER_NAME";
	public static final String WORKFLOW_INSTALLER_WEB_SERVER_PASSWORD = "WORKFLOW_INSTALLER_WEB_SERVER_PASSWORD";
	public static final String WEB_ENTRY_POINT = "authenticationServlet";
	/**
	 * Parameter names carry a leading "&" but no "=". So WEB_ENTRY_POINT + QUESTION_MARK +
	 * SERVICE_NAME + EQUALS + "s" + J_USER_NAME + EQUALS + "u" gives
	 * "authenticationServlet?serviceName=s&j_username=u", and nothing here URL-encodes the values.
	 */
	public static final String QUESTION_MARK = "?";
	public static final String SERVICE_NAME = "serviceName";
	public static final String J_USER_NAME = "&j_username";
	public static final String J_PASSWORD = "&j_password";
	public static final String IS_NEW_NODE = "IS_NEW_NODE";
	/**
	 * The key text "manifestVersion" differs from the field name.
	 */
	public static final String BUNDLE_ID = "manifestVersion";
	public static final String PATCH_COPY_LOCATION = "patchcopyInstallation";
	public static final String IS_GUI_MODE = "IS_GUI_MODE";
	public static final String IS_FIRST_INSTALLATION = "IS_FIRST_INSTALLATION";
	public static final String IS_CLIENT_INSTALLED = "IS_CLIENT_INSTALLED";
	public static final String NUMBER_OF_ARGUMENTS = "NUMBER_OF_ARGUMENTS";
	public static final String NODE_WEB_SERVER_PASSWORD_TEXT = "NODE_WEB_SERVER_PASSWORD_TEXT";
	public static final String NODE_WEB_SERVER_USER_NAME_TEXT = "NODE_WEB_SERVER_USER_NAME_TEXT";
	public static final String BUNDLE_CREATION_RESULT = "BUNDLE_CREATION_RESULT";
	public static final String NODE_WEB_SERVER_PASSWORD = "NODE_WEB_SERVER_PASSWORD";
	public static final String NODE_WEB_SERVER_USER_NAME = "NODE_WEB_SERVER_USER_NAME";
	public static final String PREVIOUS_VERSION = "PREVIOUS_VERSION";
	public static final String VERSION_TO_REVERT = "VERSION_TO_REVERT";
	public static final String BUNDLE_SEQUENCE_FILE = "sequenceOfBundles.ser";
	public static final String VERSION_SCHEMA_FILE_LOCATION = "version.xsd";
	public static final String COMPATIBILTY_CHECK_SCHEMA_FILE_LOCATION = "compatibilitycheck.xsd";
	/**
	 * The standard manifest entry name inside a jar, the same text as
	 * java.util.jar.JarFile.MANIFEST_NAME.
	 */
	public static final String MANIFEST_PATH = "META-INF/MANIFEST.MF";
	public static final String MANIFEST_VERSION = "Manifest-Version";
	/**
	 * Lowercase texts. Boolean.parseBoolean ignores case, but String.equals against TRUE or FALSE
	 * does not.
	 */
	public static final String TRUE = "true";
	/**
	 * An algorithm name for MessageDigest.getInstance; every Java platform is required to support
	 * MD5 digests.
	 */
	public static final String MD5 = "MD5";
	public static final String BRANCH_MAPPING_RESOURCE_IMPL_PKG = "com.oblatro.fusion.installer.jaxb.branch";
	public static final String FILEDOWNLOAD_SERVLET = "FileDownloadServlet";
	public static final String FILE_NAME_PARAM = "&fileName";
	/**
	 * Plain int constants, unlike the boxed INTEGER_ZERO and INTEGER_ONE; their units are not
	 * stated here.
	 */
	public static final int NO_OF_CHARS_PER_LINE = 200;
	public static final int NO_OF_LINES_TO_LOG = 20;
	public static final int LOG_UPDATE_INTERVAL = 60;
	public static final String DOACTIVATE = "DOACTIVATE";
	public static final String ACTIVITY_GROUP_EXECUATABLE = "executable";
	public static final String ACTIVITY_TYPE_JAVA_API = "api";
	public static final String CUSTOM_PROPERTY_FILE_LOCATION = "CUSTOM_PROPERTY_FILE_LOCATION";
	public static final String CUSTOM_PROEPRTY_LABEL_FILE_NAME = "customproperties";
	public static final String CUSTOM_PROEPRTY_LABEL_FILE_EXTENSION = ".properties";
	public static final String HOTDEPLOYABLE = "Hot Deployable";
	public static final String FALSE = "false";
	/**
	 * Mixed-case labels, some containing spaces, which makes them display texts rather than keys.
	 */
	public static final String VERSION = "Version";
	public static final String TYPE = "Type";
	public static final String APPLICATION = "Application";
	public static final String SEQNO = "SeqNo";
	public static final String INSTALLER_ACTION = "Installer Action";
	public static final String ACTIVITY = "Activity";
	public static final String STATUS = "Status";
	/**
	 * Jar entry paths under "bin/". JarFile.getEntry needs the exact name with "/" separators.
	 */
	public static final String VERSION_FILENAME_IN_JAR = "bin/version/version.xml";
	public static final String COMPATIBILITY_FILENAME_IN_JAR = "bin/version/compatibilitycheck.xml";
	public static final String COMPONENT = "component";
	public static final String IDLITERAL = "id";
	public static final String DEPENDENCY = "dependency";
	public static final String COMPONENTID = "componentId";
	public static final String DESTINATION = "destination";
	public static final String SCM_SERVICE_PROPERTY_EQ = "Service Property";
	public static final String GROUP = "group";
	public static final String CUSTOM_PROPERTY_XSD = "CustomProperty.xsd";
	public static final String VERSION_FILE_NAME = "version.xml";
	public static final String CONF_LOCATION = "ConfLocation";
	public static final String DEFAULT_VALUE_ADMIN = "admin";
	public static final String WAS_DBLOADER_EXECUTED = "wasDBLoaderExecuted";
	public static final String INSTALLATION_GROUP = "INSTALLATION_GROUP";
	public static final String USE_SVNDiffSummary = "USE_SVNDIFF_PROVIDED";
	public static final String RELEASEBUNDLEBATFILE = "ReleaseBundle.bat";
	public static final String RELEASEBUNDLESHFILE = "ReleaseBundle.sh";
	/**
	 * PINGWINDOWS ends with a space and PINGNONWINDOWS does not, so appending a count directly
	 * gives "ping -n 3" but "ping -c3". Both -n and -c set the number of echo requests.
	 */
	public static final String PINGWINDOWS = "ping -n ";
	public static final String PINGNONWINDOWS = "ping -c";
	public static final String IMPORT_UDF = "IMPORT_UDF";
	public static final String OSCOMMANDMAPPING_LOCATION = "osCommandMappingLocation";
	/**
	 * Follows the same prefix-plus-extension pattern as CONSOLIDATED_SQL_STR and SQL_EXTN_STR.
	 */
	public static final String PLS_EXTN_STR = ".pls";
	public static final String CONSOLIDATED_PLS_STR = "consolidated_pls_";

	/**
	 * Each constant stores a text that toString returns, and here that text equals name(). valueOf
	 * still matches on name(), though, so changing a stored text would make toString and valueOf
	 * disagree.
	 */
	public enum ActivityValue {
		FILE("FILE"),
		FILEANDDB("FILEANDDB"),
		DB("DB");

		private String activityValue;

		ActivityValue(String activityValue) {
			this.activityValue = activityValue;
		}

		@Override
		public String toString() {
			return activityValue;
		}
	}

	/**
	 * The stored text equals the constant name for every status, so toString and name() agree.
	 * SUCCESS and FAILED also exist as plain string constants.
	 */
	public enum BranchCommandStatus {
		RECEIVED("RECEIVED"),
		INIT("INIT"),
		SUCCESS("SUCCESS"),
		FAILED("FAILED"),
		IN_PROGRESS("IN_PROGRESS"),
		FATAL_ERROR("FATAL_ERROR"),
		UNABLE_TO_CONTACT_BRANCH("UNABLE_TO_CONTACT_BRANCH"),
		CANCELLED("CANCELLED"),
		COMMAND_SENT_TO_BRANCH("COMMAND_SENT_TO_BRANCH"),
		COMMAND_EXECUTION_STARTED("COMMAND_EXECUTION_STARTED"),
		COMMAND_EXECUTION_FAILED("COMMAND_EXECUTION_FAILED"),
		COMMAND_EXECUTION_INPROGRESS("COMMAND_EXECUTION_INPROGRESS"),
		COMMAND_EXECUTION_FINISHED("COMMAND_EXECUTION_FINISHED");

		private String branchCommandStatus;

		BranchCommandStatus(String branchCommandStatus) {
			this.branchCommandStatus = branchCommandStatus;
		}

		@Override
		public String toString() {
			return branchCommandStatus;
		}
	}

	/**
	 * The texts do not match the constant names: PNPCONF gives "pnpconf", so valueOf("pnpconf")
	 * throws IllegalArgumentException, and toString is the way to get the text. The leading slash
	 * in QUARTZPROPERTYFILE makes Class.getResource resolve it from the classpath root.
	 */
	public enum PNPConfiguration {
		PNPCONF("pnpconf"),
		PNPCONFFILE("Pnp-Installer.properties"),
		QUARTZPROPERTYFILE("/com/oblatro/fusion/installer/scheduler/quartz.properties");

		private String attribute;

		PNPConfiguration(String attribute) {
			this.attribute = attribute;
		}

		@Override
		public String toString() {
			return attribute;
		}
	}

	/**
	 * These are the Quartz JDBC job-store table names with their default QRTZ_ prefix; each text
	 * equals its constant name.
	 */
	public enum QuartzTables {
		QRTZ_BLOB_TRIGGERS("QRTZ_BLOB_TRIGGERS"),
		QRTZ_CRON_TRIGGERS("QRTZ_CRON_TRIGGERS"),
		QRTZ_FIRED_TRIGGERS("QRTZ_FIRED_TRIGGERS"),
		QRTZ_JOB_DETAILS("QRTZ_JOB_DETAILS"),
		QRTZ_LOCKS("QRTZ_LOCKS"),
		QRTZ_PAUSED_TRIGGER_GRPS("QRTZ_PAUSED_TRIGGER_GRPS"),
		QRTZ_SCHEDULER_STATE("QRTZ_SCHEDULER_STATE"),
		QRTZ_SIMPLE_TRIGGERS("QRTZ_SIMPLE_TRIGGERS"),
		QRTZ_SIMPROP_TRIGGERS("QRTZ_SIMPROP_TRIGGERS"),
		QRTZ_TRIGGERS("QRTZ_TRIGGERS");

		private String attribute;

		QuartzTables(String attribute) {
			this.attribute = attribute;
		}

		@Override
		public String toString() {
			return attribute;
		}
	}

	/**
	 * There is no stored text, so toString and name() both return INFO, WARN or ERROR.
	 */
	public enum LogLevel {
		INFO,
		WARN,
		ERROR
	}
}
