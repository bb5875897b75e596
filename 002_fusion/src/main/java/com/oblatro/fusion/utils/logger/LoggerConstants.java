/*
 * Assigns a fixed code string to each named log message, so callers can log a message by its
 * constant name instead of writing the number inline. Every value here is a 1xxx or 5xxx code.
 * Names mostly start with a letter and an underscore before a description, but some have no such
 * prefix. An interface field is implicitly public, static and final, and each one here is set from
 * a string literal, so each is a compile-time constant. The compiler copies these values into
 * every class that uses them, so a changed value only reaches those classes after they are
 * recompiled. The interface declares no methods, so a class that implements it gains only
 * unqualified access to these names.
 */
package com.oblatro.fusion.utils.logger;

/**
 * This interface has application specific message codes used with the logger.
 */
public interface LoggerConstants {

    /**
     * Opens the lower block. From here to W_FOLDER_DOES_NOT_EXISTS the values rise by one per
     * declaration (1001, 1002, 1003 and so on to 1067), so a constant's position in this run gives
     * its value.
     */
    public static final String I_BUNDLE_CREATED_SUCCESSFULLY = "1001";

    /**
     * Every value is a String literal, not an int, so code that checks a logged code against one
     * of these must compare text with equals. The string "1002" matches this constant, but the
     * number 1002 does not.
     */
    public static final String E_FAILED_TO_CLOSE_STREAM = "1002";

    /**
     * The interface holds only the code string. No message text or placeholder count is kept with
     * it, so nothing here checks how many arguments a caller logs alongside a code such as this
     * one or I_BUNDLE_ARGUMENTS at 1016.
     */
    public static final String I_BUNDLE_DEFINITION = "1003";

    public static final String I_JAR_COPY_LOCATION = "1004";

    public static final String I_JAR_CREATION_FAILED = "1005";

    /**
     * Several constants name a missing file under different codes: this one, E_FILE_NOT_FOUND at
     * 1011, E_FILE_DOES_NOT_EXISTS at 1052, E_I_FILE_NOT_FOUND at 5085, W_UNABLE_TOFIND_FILE at
     * 5164 and E_ERROR_FILE_NOT_FOUND at 5192. The values differ, so the constant a caller picks
     * decides which code appears in the log.
     */
    public static final String D_FILE_NOT_FOUND = "1006";

    public static final String I_PROPERTY_NOT_FOUND = "1007";

    /**
     * Pairs by name with I_BUNDLE_CLEAN_UP_COMPLETED. The two codes are 1008 and 1013, not
     * adjacent, because four other constants sit between them, so the matching completion code
     * cannot be found by adding one.
     */
    public static final String I_BUNDLE_CLEAN_UP_INITIATED = "1008";

    public static final String E_IGNORE_CLEAN_UP = "1009";

    public static final String E_FAILED_TO_DELETE = "1010";

    public static final String E_FILE_NOT_FOUND = "1011";

    public static final String E_BUNDLE_CREATION_FAILED = "1012";

    public static final String I_BUNDLE_CLEAN_UP_COMPLETED = "1013";

    /**
     * This chain pair is 1014 and 1015. A second pair with nearly the same names,
     * I_COMMANDCHAIN_STARTED and I_COMMANDCHAIN_COMPLETED, uses 5071 and 5072, so the underscore
     * in the name decides which range is logged.
     */
    public static final String I_COMMAND_CHAIN_INITIATED = "1014";

    public static final String I_COMMAND_CHAIN_COMPLETED = "1015";

    public static final String I_BUNDLE_ARGUMENTS = "1016";

    /**
     * Pairs by name with I_ARTEFACT_LIST_CREATED at 1018. Here the start and result codes are
     * adjacent, 1017 and 1018.
     */
    public static final String I_FIND_ARTEFACT_LIST = "1017";

    public static final String I_ARTEFACT_LIST_CREATED = "1018";

    public static final String E_DIRECTORY_NOT_FOUND = "1019";

    public static final String E_RESOURCE_NOT_FOUND = "1020";

    /**
     * Begins a run, 1021 to 1027, whose names refer to SVN commands, connection details and
     * checkouts. W_CHECKOUT_IGNORED at 1023 is the only warning-prefixed name in this run.
     */
    public static final String I_SVN_COMMAND = "1021";

    public static final String I_SVN_COMMAND_EXECUTED_SUCCESSFULLY = "1022";

    public static final String W_CHECKOUT_IGNORED = "1023";

    public static final String I_SVN_CONNECTION_DETAILS = "1024";

    public static final String E_NO_MAPPING_FOUND = "1025";

    public static final String I_CHECKOUT_INITIATED = "1026";

    public static final String I_BUNDLER_SVN_COMMAND_EXECUTED_SUCCESSFULLY = "1027";

    public static final String E_FAILED_TO_CREATE = "1028";

    public static final String I_TAG_NOT_FOUND = "1029";

    public static final String I_NUMBER_OF_TAGS = "1030";

    public static final String I_LOADED_FILE_INFO = "1031";

    public static final String I_SANITY_CHECK_COMPLETED = "1032";

    /**
     * From 1033 to 1040 the names form four adjacent started/completed pairs: bundle verification
     * (1033/1034), jar verification (1035/1036), component verification (1037/1038) and folder
     * component validation (1039/1040). In each pair the second code is the first plus one.
     */
    public static final String I_BUNDLE_VERIFICATION_INITIATED = "1033";

    public static final String I_BUNDLE_VERIFICATION_COMPLETED = "1034";

    public static final String I_JAR_VERIFICATION_INITIATED = "1035";

    public static final String I_JAR_VERIFIED_SUCCESSFULLY = "1036";

    /**
     * The names in this pair and the next are spelled COMPONT. Java identifiers must match
     * exactly, so any reference has to use that spelling.
     */
    public static final String I_COMPONT_VERIFICATION_INITIATED = "1037";

    public static final String I_COMPONT_VERIFIED_SUCCESSFULLY = "1038";

    public static final String I_FOLDER_COMPONENT_VALIDATION_INITIATED = "1039";

    public static final String I_FOLDER_COMPONENT_VALIDATION_COMPLETED = "1040";

    /**
     * Differs from E_FAILED_TO_LOCATE_CMPNT_FROM_BUNDLE only by IN versus FROM. The codes are 1041
     * here and 5031 there, so a one-word difference in the chosen name changes the logged number
     * by about four thousand.
     */
    public static final String E_FAILED_TO_LOCATE_CMPNT_IN_BUNDLE = "1041";

    /**
     * E_INVALID_BUNDLE_MANIFEST at 5032 names a similar condition. These two distinct constants,
     * 1042 and 5032, are not interchangeable values.
     */
    public static final String E_INVALID_MANIFEST_IN_BUNDLE = "1042";

    /**
     * E_INVALID_ARTIFACT_LIST is spelled ARTIFACT, while the neighbouring list constants at 1017,
     * 1018, 1047 and 1059 use ARTEFACT. References must use each spelling as declared.
     */
    public static final String E_INVALID_ARTIFACT_LIST = "1043";

    public static final String E_JAR_VERIFICATION_FAILED = "1044";

    /**
     * Another adjacent pair, 1045 for started and 1046 for completed.
     */
    public static final String I_SVNDIFF_VALIDATION_INITIATED = "1045";

    public static final String I_SVNDIFF_VALIDATION_COMPLETED = "1046";

    public static final String I_SVN_MANUAL_ARTEFACT = "1047";

    /**
     * The next three codes, 1048 to 1050, name faults in the manual artefact configuration:
     * missing, at a wrong location, or with an empty list in the file.
     */
    public static final String E_MANUAL_ARTEFACT_CONFIG_MISSING = "1048";

    public static final String E_MANUAL_ARTEFACT_CONFIG_LOCATION_INCORRECT = "1049";

    public static final String E_MANUAL_ARTEFACT_LIST_IN_FILE_IS_EMPTY = "1050";

    public static final String E_RENAME_OF_FILE_FAILED = "1051";

    public static final String E_FILE_DOES_NOT_EXISTS = "1052";

    public static final String I_SEE_LOG_FILES_FOR_DETAILS = "1053";

    /**
     * Database settings get two codes: a wrong property value at 1054 and a wrong driver value at
     * 1055.
     */
    public static final String E_WRONG_DB_PROPERTY_VALUE = "1054";

    public static final String E_WRONG_DB_DRIVER_VALUE = "1055";

    public static final String I_UPGRADES_FOLDER_DOES_NOT_EXISTS = "1056";

    public static final String E_ERROR_DURING_WRITING_PROPERTIES_FILE = "1057";

    public static final String E_ERROR_DURING_WRITING_TO_FILE = "1058";

    /**
     * These two adjacent codes, 1059 and 1060, name the artefact list by where it came from, SVN
     * or the database, so a log can show which source was read.
     */
    public static final String D_ARTEFACT_LIST_FROM_SVN = "1059";

    public static final String D_ARTEFACT_LIST_FROM_DATABASE = "1060";
    
    /**
     * 1061 to 1063 name XML problems: a SAX exception, parsing failure and writing failure. The
     * upper block has separate XML codes at 5397 and 5398 for reading and parsing.
     */
    public static final String E_SAX_EXCEPTION_OCCURRED = "1061";
    
    public static final String E_ERROR_WHEN_PARSING_XML_FILE = "1062";
    
    public static final String E_ERROR_WHEN_WRITING_XML_FILE = "1063";
    
    /**
     * The delete-mapping entries have one code per source, 1064 and 1065, and 1066 for writing the
     * entries out to a file.
     */
    public static final String I_LOADED_DELETE_MAPPING_FILE_ENTRY_FROM_SOURCE = "1064";
    
    public static final String I_LOADED_DELETE_MAPPING_FILE_ENTRY_FROM_BINARY = "1065";
    
    public static final String I_SERIALIZED_DELETE_MAPPING_FILE_ENTRTIES_TO_FILE = "1066";
    
    /**
     * Closes the run of lower codes that began at 1001. The next declaration jumps to 5001.
     */
    public static final String W_FOLDER_DOES_NOT_EXISTS = "1067";
    
    /**
     * Opens the upper block. From here to I_SET_COMMAND_LINE_ARGUMENT the values rise by one per
     * line, 5001 to 5079.
     */
    public static final String I_COMPONENTS_COPIED_FROM_TO = "5001";
    
    public static final String E_COMPONENTS_COPIED_FROM_TO_IS_FAILED = "5002";
    
    public static final String E_UPDATION_OF_JAR_FAILED = "5003";
    
    public static final String E_SOURCELOCATION_IS_NOT_AVAILABLE = "5004";
    
    /**
     * Differs in name from D_COULD_NOT_FIND_KEYSTORE only by one underscore. The values are 5005
     * here and 5013 there, so these are two separate codes.
     */
    public static final String D_COULDNOT_FIND_KEYSTORE = "5005";
    
    public static final String E_METAINFO_FILE_DOESNOT_EXIST = "5006";
    
    public static final String E_AUDITING_INSERTION_METAINFO_TO_DB_HASBEENDONE = "5007";
    
    public static final String E_UNABLE_TO_CONNECT_TO_JMXSERVICEURL = "5008"; 
    
    public static final String E_ERROR_WHILE_CLOSING_CONNECTION = "5009";
    
    /**
     * The JMX-related codes in this stretch come as success/error pairs: cache clean 5010/5011 and
     * bundle provisioning 5019/5020. The error code follows its success code directly.
     */
    public static final String I_CACHE_CLEAN_SUCESSFULLY_CALLED_THROUGH_JMX = "5010";
    
    public static final String E_ERROR_IN_CACHESERVICE_THROUGH_JMX = "5011";
    
    public static final String I_INSTALLED_COMPONENTS_REMOVED_FROM = "5012";
    
    public static final String D_COULD_NOT_FIND_KEYSTORE = "5013"; 
    
    /**
     * 5014 to 5018 name stages of a custom script run in sequence: start, path, command, status
     * and failure.
     */
    public static final String I_EXECUTION_OF_CUSTOMSCRIPT_BEGINS = "5014";
    
    public static final String I_CUSTOM_SCRIPT_PATH = "5015";
    
    public static final String I_CUSTOM_SCRIPT_COMMAND = "5016";
    
    public static final String I_CUSTOM_SCRIPT_EXECUTION_STATUS = "5017";
    
    public static final String E_EXECUTION_OF_CUSTOM_SCRIPT_HASBEEN_FAILED = "5018";
    
    public static final String I_PROVISION_BUNDLE_SUCCESSFULLY_CALLED_FROM_JMX = "5019";
    
    public static final String E_ERROR_PROVISIONBUNDLE_THROUGH_JMX = "5020";
    
    /**
     * Adjacent success and failure codes for a database connection, 5021 and 5022.
     */
    public static final String I_DB_CONNECTION_SUCCESS = "5021";  
    
    public static final String E_UNABLE_TOESTABLISH_DB_CONNECTION = "5022"; 
    
    public static final String I_EXECUTION_OF_PROVISION_IS_SUCESS = "5023";
    
    public static final String E_ERROR_WHILE_ROLLBACK_OF_PROVISION_SCRIPT = "5024";
    
    public static final String E_ERROR_WHILE_EXEC_OF_PROVISION_SCRIPT = "5025";
    
    /**
     * The name starts with E_. A similar condition appears as I_BUNDLE__IS_ALREADY_CREATED at
     * 5055, which has a double underscore in its name, so the two are told apart by prefix,
     * spelling and value.
     */
    public static final String E_ERROR_BUNDLE_ALREADY_CREATED = "5026";
    
    public static final String E_ERROR_WHILE_UPDATEING_CACHE_SERVICE = "5027";
    
    public static final String I_POST_INSTALLATION_SUCCESSFULLY_DONE = "5028";
    
    public static final String I_SERVER_NOT_RUNNING = "5029";
    
    public static final String E_ERROR_OCCURED = "5030";
    
    public static final String E_FAILED_TO_LOCATE_CMPNT_FROM_BUNDLE = "5031";
    
    public static final String E_INVALID_BUNDLE_MANIFEST = "5032";
    
    public static final String E_SQL_STATEMENTS_EXECUTED_SUCCESSFULLY = "5033";
    
    public static final String I_UPDATION_OF_INSTALLATION_HISTORY_IS_SUCCESS = "5034";
    
    /**
     * The only constant in the interface whose name starts with F_.
     */
    public static final String F_UNABLE_TO_FIND_META_INFO_FILE_THIS_FILE_SHOULD_BE_AVAILABLE_FOR_ROLLBACK = "5035";
    
    public static final String D_LOGGERRESOURCEIMPLIES_INSTALLER_MODE_IS_ROLLBACK = "5036";
    
    public static final String E_BUNDLE_EXTRACTION_IS_FAILED = "5037";
    
    public static final String I_EXTRACTION_OF_BUNDLE_COMPLETED = "5038";
    
    public static final String I_EXTRACTION_OF_BUNDLE_IS_IN_PROGRESS = "5039";
    
    public static final String D_CLEANUP_COMMAND_EXECUTION_IS_SUCCESSFUL = "5040";
    
    public static final String I_PROVISION_SCRIPT_IS_CREATED_SUCCESSFULLY = "5041"; 
    
    public static final String E_UNABLE_TO_CLEAN_UP_TEMPORARY_EXTRACT_LOCATION = "5042";
    
    public static final String I_FETCHPREVIOUSVERSIONCOMMAND_EXECUTED_SUCCESSFULLY = "5043";
    
    /**
     * One of several names with no single-letter prefix. Others include the node configuration
     * codes at 5239 to 5242 and the service restart codes at 5283 to 5290, so the prefix cannot be
     * used to sort every code.
     */
    public static final String ACTIVITY_EXECUTED_SUCCESSFULLY = "5044"; 
    
    public static final String I_ACTIVITY_FAILED_TO_EXECUTE = "5045"; 
    
    public static final String I_INSTALLER_IS_TERMINATING_DUE_TO_FAILURE_OF_ABOVE_ACTIVITY = "5046";
    
    public static final String E_INSTALLATION_FAILED_FOR_THE_SEQUENCE_NUMBER = "5047";
    
    /**
     * The name holds only a verb. The interface stores nothing but the code string, so what is
     * being executed is left to whatever the caller logs with it.
     */
    public static final String I_EXECUTING = "5048"; 
    
    public static final String I_VERSIONCONTROLUPDATECOMMAND_EXECUTED_SUCCESSFULLY = "5049";
    
    public static final String E_UNABLE_TO_CONSTRUCT_METADATA_FOR_INSTALLATION = "5050";
    
    public static final String E_ERROR_WHILE_CONSTRUCTING_PROVISION_SCRIPT_FILE = "5051";
    
    public static final String E_ERROR_WHILE_FETCHING_HOTDEPLOYABLE_STATUS_FROM_DB = "5052";
    
    public static final String E_PROPERTY_FILE_HAS_EMPTY_OR_NULL_VALUE_ENTRIES = "5053";
    
    public static final String I_EXECUTION_OF_POST_INSTALLATION_STEPS_STARTED = "5054";
    
    public static final String I_BUNDLE__IS_ALREADY_CREATED = "5055";
    
    public static final String E_EXECUTION_OF_POST_INSTALLATION_STEPS_FAILED = "5056";
    
    /**
     * The symbolic-link codes are spread across the block, at 5057, 5060, 5104, 5107, 5217, 5226,
     * 5227, 5292 and 5332, not grouped in one run.
     */
    public static final String I_ESTABLISHING_SYMBOLIC_LINK__IS_SUCCESS = "5057";
    
    public static final String I_EXECUTION_OF_JMX_STEPS_IS_COMPLETED_SUCESSFULLY = "5058"; 
    
    public static final String I_ROLLBACKSANITYCHECKCOMMAND_EXECUTED_SUCCESSFULLY = "5059"; 
    
    public static final String E_SYMBOLICLINKCOMMAND_EXECUTION_IS_FAILED = "5060";
    
    public static final String I_VALIDATION_OF_BUNDLE_IS_SUCCESS = "5061";
    
    public static final String E_VERSION_CONTROL_CHECK_IS_FAILED = "5062";
    
    public static final String I_VERSIONCONTROLCHECKCOMMAND_EXECUTED_SUCCESSFULLY = "5063";
    
    public static final String E_DEPENDENCY_CHECK_FAILED = "5064"; 
    
    public static final String E_UNABLE_TO_CHECK_VERSIONS_FOR_DEPENDENT_COMPONENT = "5065";
    
    public static final String I_SCRIPTSCHEMA = "5066"; 
    
    public static final String I_DBSETSCHEMA = "5067";
    
    public static final String E_ERROR_IN_CLOSING_THE_STREAM_OBJECTS = "5068";
    
    public static final String D_FAILED_TO_LOAD_ERROR_PROPERTIES = "5069";
    
    public static final String I_RESUMING_INSTALLER_FROM_THE_PREVIOUS_INSTALLATION = "5070";
    
    public static final String I_COMMANDCHAIN_STARTED ="5071";
    
    public static final String I_COMMANDCHAIN_COMPLETED = "5072"; 
    
    public static final String I_HOTDEPLOYABLE_BUNDLE_IS_INSTALLED = "5073";
    
    /**
     * 5074 to 5079 form a run of adjacent codes whose names read as steps for a person to follow,
     * from a document reference through launching and setting a command-line argument.
     */
    public static final String I_PLEASE_FOLLOW_THE_DOCUMENT = "5074";
    
    public static final String I_START_THE_SERVER_BY_MAKING_THE_NECESSARY_CHANGES_TO_THE_CONFIGURATION_FILE_SECURITY = "5075";
    
    public static final String I_LAUNCH_THE_BPD = "5076";
    
    public static final String I_INSTALL_THE_PLUG_INS_THROUGH_THE_UPDATESITE = "5077"; 
    
    public static final String I_LAUNCH_THE_BFTC_THROUGH_THE_JNLP = "5078";
    
    public static final String I_SET_COMMAND_LINE_ARGUMENT = "5079"; 
    
    /**
     * Numbering jumps from 5079 to 5083, so no constant in this interface takes 5080, 5081 or
     * 5082.
     */
    public static final String E_ROLLBACK_IS_COMPLETED_FOR_INSTALLED_COMPONENTS = "5083";
    
    /**
     * A generic error code. E_ERROR_OCCURED at 5030, E_UNEXPECTED_ERROR at 5159 and
     * I_GENERIC_MESSAGE at 5160 are other broad codes, each with its own value.
     */
    public static final String E_ERROR  = "5084";
    
    public static final String E_I_FILE_NOT_FOUND = "5085";
    
    public static final String I_UNABLE_TO_CLEANUP_THE_TEMPLATE_FOLDER = "5086";
    
    public static final String D_UNZIPPING_IS_DONE = "5087";
    
    public static final String D_PLEASE_CONFIGURE_THE_VALID_REMOTE_LOCATION_PATH = "5088";
    
    public static final String D_PLEASE_GIVE_ENOUGH_PRIVILAGES_TO_THE_REMOTE_FOLDER_CONFIGURED = "5089";
    
    public static final String E_DB_DDL_SCRIPT_EXECUTION_IS_FAILED = "5090";
    
    /**
     * The install-history table has three distinct codes: insert at 5091, fetch of bundle status
     * at 5093 and update at 5097. Which one is logged depends on the operation named.
     */
    public static final String E_ERROR_WHILE_INSERTING_INSTALLATION_HISTORY_INTO_INSTALLHISTORY_TABLE = "5091";
    
    public static final String E_ERROR_WHILE_ROLLBACK_THE_TRANSACTION = "5092";
    
    public static final String E_ERROR_WHILE_FETCH_BUNDLE_STATUS_FROM_INSTALLHISTORY_TABLE = "5093";
    
    public static final String I_SPECIFIED_LOCATION_DOES_NOT_EXIST_ON_THE_SYSTEM = "5094";
    
    public static final String I_PROVISION_SCRIPT_FILE_CRATED_AT_SYSTEM_TEMP_DIRECTORY = "5095";
    
    public static final String I_INVALID_ARGUEMENTS = "5096";
    
    public static final String E_ERROR_WHILE_UPADTE_INSTALLATION_HISTORY_INTO_INSTALLHISTORY_TABLE = "5097";
    
    public static final String E_INVALID_LOCATION = "5098";
    
    public static final String I_VALIDATION_OF_INPUT_PROPERTIES_STARTED = "5099";
    
    public static final String I_VALIDATION_OF_INPUT_PROPERTIES_COMPLETED = "5100";
    
    public static final String I_BUNDLE_VALIDATION_STARTED = "5101";
    
    public static final String E_DB_SCHEMA_PROPERTY_NOT_FOUND = "5102";
    
    public static final String E_LINKD_IS_NOT_PRESENT = "5103";
    
    public static final String I_VALIDATION_SYMBOLIC_LINK__IS_SUCCESS = "5104";
    
    public static final String I_ROLLBACK_COMPLETED_FOR_ACTIVITY = "5105";
    
    public static final String I_ROLLBACK_FOR_DATABASE_IS_MANUAL = "5106";
    
    public static final String I_PREVIOUS_SYM_LINK_REMOVAL_STATUS = "5107";
    
    /**
     * 5108 to 5116 name steps of extracting SQL files: location checks, clean-up, success,
     * failure, and a case where no files qualify based on bundle-definition information.
     */
    public static final String E_SQL_EXTRACT_LOCATION_INVALID = "5108";
    
    public static final String E_ERROR_DURING_EXTRACT_LOC_CLEANUP = "5109";
    
    public static final String I_SQL_FILES_EXTRACTED = "5110";
    
    public static final String E_ERROR_DURING_SQL_FILES_EXTRACTION = "5111";
    
    public static final String I_NO_SQL_FILES_FOR_EXTRACTION_BASED_ON_BUNDLEDEFINITION_INFO = "5112";
    
    public static final String I_TEMP_BUNDLEDEFINITION_FILE_COULD_NOT_BE_DELETED = "5113";
    
    public static final String E_ERROR_DURING_BUNDLEDEFINITION_FILE_EXTRACTION = "5114";
    
    public static final String I_RUN_DB_SCRIPT_AFTER_BACKUP = "5115";
    
    public static final String E_EXTRACTION_OF_SQL_ONLY_FOR_PATCH = "5116";
    
    public static final String E_COULD_NOT_CLEAN_FAILED_BUNDLE_DIRECTORY = "5117";
    
    public static final String I_DB_BACKUP_INFO = "5118";
    
    public static final String I_MANUAL_SERVER_CACHE_CLEANUP_REQUIRED = "5119";
    
    /**
     * The codes from here to 5146 name workflow and EAR application steps: validation 5123/5124,
     * undeployment 5137/5138, execution 5140/5141 and revert 5144/5145, each as an adjacent
     * start/end pair.
     */
    public static final String I_WORKFLOW_UNDEPLOYMENT_FAILED = "5120";
    
    public static final String I_WAS_SERVER_STARTED = "5121";
    
    public static final String I_WAS_SERVER_STOPPED = "5122";
    
    public static final String I_WORKFLOW_VALIDATION_STARTED = "5123";
    
    public static final String I_WORKFLOW_VALIDATION_COMPLETED = "5124";
    
    public static final String E_COULD_NOT_UPDATE_EAR_PROPERTIES_FILE = "5125";
    
    public static final String I_NO_APPLICATION_EAR_FOUND_FOR_DEPLOYMENT_FILE = "5126";
    
    public static final String I_EXECUTING_JACL = "5127";
    
    public static final String W_ERROR_COPYING_EAR_CONFIG_FILE = "5128";
    
    public static final String W_INPUT_OUTPUT_ERROR_CANNOT_CREATE_FILE = "5129";
    
    public static final String E_COULD_NOT_READ_BUNDLE_DEFINITION_FILE = "5130";
    
    public static final String E_INVALID_LOCATION_FOR_NEW_WF_INSTALL_LOCATION = "5131";
    
    public static final String E_ERROR_WHILE_CHECKING_WORKFLOW_DETAILS ="5132";
    
    public static final String E_ERROR_WHILE_CHECKING_HOSTNAME = "5133";
    
    public static final String E_ERROR_CONNECT_TO_WPS_SERVER = "5134";
    
    public static final String E_ERROR_NOT_ENOUGH_TO_PREVILIGES_ACCESS_PATH = "5135";
    
    public static final String W_UNDEPLOYMENT_FAILED_CONTINUING_WITH_NEW_EAR_APPLICATION_DEPLOYMENT = "5136";
    
    public static final String I_UNDEPLOYMENT_OF_EAR_APPLICATION_STARTED = "5137";
    
    public static final String I_UNDEPLOYMENT_OF_EAR_APPLICATION_COMPLETED = "5138";
    
    public static final String I_COPYING_EAR_APPLICATION_TO_TARGET_LOCATION = "5139";
    
    public static final String I_EAR_APPLICATION_EXECUTION_STARGED = "5140";
    
    public static final String I_EAR_APPLICATION_EXECUTION_COMPLETED = "5141";
    
    public static final String E_NOT_VALID_DIRECTORY = "5142";
    
    public static final String E_CHECKSUM_VALIDATION_FAILED = "5143";
    
    public static final String I_WORKFLOW_COMPONENT_REVERT_STARTED = "5144";
    
    public static final String I_WORKFLOW_COMPONENT_REVERT_COMPLETED = "5145";
    
    public static final String W_ERROR_DURING_LOADING_METAINFO_EAR_APPS_NEEDS_TO_BE_HANDLED_MANUALLY = "5146";
    
    public static final String W_ERROR_SERVER_IS_NOT_STARTED = "5147";
    
    public static final String E_INVALID_HOST_NAME = "5148";
    
    public static final String E_INSTALL_COMPONENT_FAILED = "5149";
    
    public static final String E_ERROR_WHILE_RETERVING_ACTIVE_BUNDLETYPE = "5150";
    
    public static final String I_DBLOADER_ACTIVITY_SKIPPED = "5151";  
    
    public static final String I_NO_NEW_JARS = "5152";
    
    public static final String I_CLASSPATH_NOT_FOUND = "5153";
    
    /**
     * The name mixes case inside FIlE. Java names are case-sensitive, so a reference written with
     * a different case does not compile.
     */
    public static final String I_FIlE_COMING_NOTFROMBANKFUSION = "5154";
    
    public static final String I_CLASSPATH_UPDATED_SUCESSFULLY = "5155";
    
    public static final String W_FOLDER_NOT_EXISTS = "5156";
    
    public static final String W_ERROR_WHILE_GETTING_JAR = "5157";
    
    public static final String W_ERROR_WHILE_GETTING_APPLICATIONID = "5158";
    
    public static final String E_UNEXPECTED_ERROR = "5159";
    
    public static final String I_GENERIC_MESSAGE = "5160";
    
    public static final String W_UNABLE_TO_FIND_OUT_EXTEN = "5161";
    
    public static final String I_FILE_HAS_DELETED = "5162";
    
    public static final String W_UNABLE_TODELETE_FILE = "5163";
    
    public static final String W_UNABLE_TOFIND_FILE = "5164";
    
    public static final String I_FILE_HASBEENCOPIEDTO_JAR = "5165";
    
    public static final String I_NOTHING_TO_DELETE_FROM_DB = "5166";
    
    public static final String E_UNABLE_TO_HOSTADDRESS = "5167";
    
    public static final String I_NOTHING_TOBE_UPDATEDINDB = "5168";
    
    public static final String E_ERROWHILE_UNZIPING = "5169";
    
    public static final String W_RESOURCE_LOC_DOES_NOT_CONTAIN_JAR = "5170";
    
    public static final String E_ERROR_WHILE_READING_CUSTOM_PROPERTY = "5171";
    
    public static final String E_ERROR_WHILE_LOADING_CUSTOM_PROPERTY = "5172";
    
    /**
     * 5173 to 5186 are fourteen adjacent codes, each naming a check of one server setting such as
     * host name, profile, cell, node, user name or password.
     */
    public static final String E_ERROR_WHILE_CHECKING_WAS_CONFIG_SETUP_DETAILS ="5173";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_HOSTNAME = "5174";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_PROFILE_DETAILS = "5175";
    
    public static final String E_ERROR_WHILE_CHECKING_CELL_DETAILS = "5176";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_HOME_DETAILS = "5177";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_NODE_NAME_DETAILS = "5178";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_CELL_NAME_DETAILS = "5179";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_HOSTNAME_DETAILS = "5180";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_USERNAME_DETAILS = "5181";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_PASSWORD_DETAILS = "5182";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_INSTALLATION_REQUIRED_DETAILS = "5183";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_PROFILE_NAME_DETAILS = "5184";
    
    public static final String E_ERROR_WHILE_CHECKING_WAS_SERVER_NAME_DETAILS = "5185";
    
    public static final String E_ERROR_WHILE_CHECKING_NODE_DETAILS = "5186";
    
    public static final String E_ERROR_SCHEMA_MAPPINGS_DOES_NOT_EXIST_IN_BUNDLE = "5187";
    
    public static final String E_ERROR_WHILE_LOADING_MULTINODE_PROPERTY = "5188";
    
    public static final String E_ERROR_THE_PATHS_WITH_SPACES_ARE = "5189";
    
    public static final String E_ERROR_NOT_A_DIRECTORY = "5190";
    
    public static final String E_ERROR_WHILE_CREATING_ZIP_FILE = "5191";
    
    public static final String E_ERROR_FILE_NOT_FOUND = "5192"; 
    
    public static final String E_ERROR_WHILE_READING_FILE = "5193";
    
    public static final String E_ERROR_WHILE_ZIPPING_FILE = "5194";
    
    public static final String E_ERROR_PROFILE_CREATION_FAILED = "5195";
    
    public static final String E_ERROR_WHILE_EXCEUTING_UPGRADE_SCRIPT = "5196";
    
    /**
     * Upgrade scripts have progress at 5197 and completion at 5198. Errors are at 5196 and 5203,
     * and copying is at 5199.
     */
    public static final String I_EXECUTION_OF_UPGRADE_SCRIPTS_IN_PROGRESS = "5197";
    
    public static final String I_EXECUTION_OF_UPGRADE_SCRIPTS_COMPLETED = "5198";
    
    public static final String I_COPYING_UPGRADE_SCRIPTS = "5199";
    
    public static final String I_EXECUTION_OF_ZONAL_SCRIPTS_STARTED = "5200";
    
    public static final String I_ZONAL_SCRIPTS_EXECUTED_SUCCESSFULLY = "5201";
    
    public static final String I_RELEASE_UPGRADE_INSTALLATION_COMPLETED_SUCCESSFULLY = "5202";
    
    public static final String E_ERROR_UPGRADE_SCRIPT_FOLDER_DOESNOT_EXISTS = "5203";
    
    public static final String W_ERROR_WHILE_INSTALLTION_COMOPONENTS_ON_NODE ="5204";
    
    public static final String W_ERROR_ZIP_FILE_CREATION = "5205";
    
    public static final String E_ERROR_WHILE_READING_CUSTOM_PROPERTIES_LABEL_FILE ="5206";
    
    public static final String I_INFO_READING__CUSTOM_PROPERTIES_LABEL_FILE = "5207";
    
    public static final String E_ERROR_WHILE_WRITING_CUSTOM_PROPERTY = "5208";
    
    public static final String E_ERROR_UNABLE_TO_CREATE_FILE = "5209";
    
    public static final String E_ERROR_UNABLE_TO_CLEAR_CONTENTS_OF_FILE = "5210";
    
    public static final String I_INFO_PROFILE_CREATION_STARTED_ON_MACHINE = "5211";
    
    public static final String E_ERROR_INVALID_DATABASE_OPERATION = "5212";
    
    public static final String I_INFO_SCHEMA_ALREADY_EXISTS = "5213";
    
    public static final String I_PNP_VERSION_STRING = "5214";
    
    public static final String E_EXCEPTION_OCCURRED_WHEN_COMMUNICATING_WITH_SERVLET = "5215";
    
    public static final String E_APPLICATION_EXCEPTION_OCCURRED = "5216";
    
    public static final String I_CHECKING_SYMBOLIC_LINK_CREATION = "5217"; 
    
    /**
     * From 5218 to 5227 the names come in adjacent succeeded/failed pairs: folder permissions
     * 5218/5219, installation location 5224/5225 and symbolic link 5226/5227.
     */
    public static final String I_FOLDER_PERMISSIONS_CHECK_SUCCEEDED = "5218";
    
    public static final String I_FOLDER_PERMISSIONS_CHECK_FAILED = "5219";
    
    public static final String I_WRITTEN_SERVER_RESPONSE = "5220";
    
    public static final String I_CREATED_OBJECT_INPUT_STREAM = "5221";
    
    public static final String I_READ_REQUEST_FROM_CLIENT = "5222";
    
    public static final String I_CHECKING_INSTALLATION_ROOT_LOCATION = "5223";
    
    public static final String I_INSTALLATION_LOCATION_EXISTS_CHECK_SUCCEEDED = "5224";
    
    public static final String I_INSTALLATION_LOCATION_EXISTS_CHECK_FAILED = "5225";
    
    public static final String I_SYMBOLIC_LINK_SUCCEEDED = "5226";
    
    public static final String I_SYMBOLIC_LINK_FAILED = "5227";
    
    public static final String E_COMMUNICATION_EXCEPTION_OCCURRED = "5228";
    
    public static final String E_COULD_NOT_RECEIVE_DATA_FROM_CLIENT = "5229";
    
    public static final String E_SANITY_CHECK_EXCEPTION_OCCURRED = "5230";
    
    public static final String E_COULD_NOT_RECEIVE_DATA_FROM_SERVER = "5231";
    
    public static final String I_REMOTE_MACHINE_WAR_DEPLOYMENT_CHECK_FAILED = "5232";
    
    public static final String E_IO_EXCEPTION_WHEN_READING_RESPONSE_FROM_HOST = "5233";
    
    public static final String I_PROCEEDING_TO_SUBMIT_TO_NODE = "5234";
    
    public static final String I_WAITING = "5235"; 
    
    /**
     * This code, the next one and E_SANITY_CHECK_COULD_NOT_BE_COMPLETED form three adjacent
     * outcomes, 5236 to 5238, all with the E_ prefix.
     */
    public static final String E_SANITY_CHECK_FAILED = "5236";
    
    public static final String E_SANITY_CHECK_SUCCEEDED = "5237";
    
    public static final String E_SANITY_CHECK_COULD_NOT_BE_COMPLETED = "5238";
    
    public static final String ERROR_WHILE_UPDATING_NODE_CONFIG = "5239";
    
    public static final String ERROR_WHILE_RETRIEVING_NODE_CONFIG_FROM_DB = "5240";
    
    public static final String ERROR_WHILE_DELETING_NODE_CONFIG = "5241";
    
    public static final String ERROR_WHILE_INSERTING_NODE_CONFIG = "5242";
    
    /**
     * 5243 to 5262 mostly name multi-node installation steps. They include start and finish of the
     * multi-node command (5243/5244) and its post step (5259/5260), per-node success and failure
     * (5247/5248), and service XML update results (5261/5262).
     */
    public static final String I_INFO_MULTINODE_COMMAND_STARTED = "5243";
    
    public static final String I_INFO_MULTINODE_COMMAND_EXECUTED_SUCCESSFULLY = "5244";
    
    public static final String E_ERROR_WHILE_DELETING_TEMP_FILE_AFTER_MULTINODE_INSTALLATION = "5245";
    
    public static final String I_COPYING_INSTALLATION_TO_NODE = "5246";
    
    public static final String I_INFO_NODE_INSTALLATION_SUCCESS = "5247";
    
    public static final String W_INFO_NODE_INSTALLATION_FAILURE = "5248";
    
    public static final String E_ERROR_WHILE_UPADATING_NODES_INSTALLATION_TO_DB = "5249";
    
    public static final String E_ERROR_WHILE_VALIDATING_NODE_DETAILS = "5250";
    
    public static final String E_ERROR_WHILE_CHECKING_REVERTING_PATH = "5251";
    
    public static final String E_ERROR_WHILE_CHECKING_PREVIOUS_PATH = "5252";
    
    public static final String W_WARN_INVALID_SERVICE_XML_FILE = "5253";
    
    public static final String W_WARN_UNABLE_TOUPDATE_SERVICE_XML_FILE = "5254";
    
    public static final String INSTALLATION_FAILED_ON_NODE = "5255";
    
    public static final String E_ERROR_UNABLE_TO_UPLOAD_FILE = "5256";
    
    public static final String W_NODE_INSTALLATION_FAILURE = "5257";
    
    public static final String I_INFO_COMPLETE_NODE_INSTALLATION_SUCCESS = "5258";
    
    public static final String I_INFO_POST_STEP_MULTINODE_COMMAND_STARTED = "5259";
    
    public static final String I_INFO_POST_STEP_MULTINODE_COMMAND_COMPLETED = "5260";
    
    public static final String I_INFO_SERVICE_XML_UPDATE_SUCCESS = "5261";
    
    public static final String W_WARN_SERVICE_XML_UPDATE_FAILED = "5262";
    
    /**
     * 5263 to 5267 carry no prefix and name stream and connection failures. Related prefixed codes
     * appear at 5270 to 5272.
     */
    public static final String COULD_NOT_CREATE_OBJECT_OUTPUT_STREAM = "5263";
    
    public static final String COULD_NOT_CREATE_OBJECT_INPUT_STREAM = "5264";
    
    public static final String RESPONSE_FROM_SERVER_NULL = "5265";
    
    public static final String ERROR_OCCURED_CREATING_CONNECTION = "5266";
    
    public static final String ERROR_OCCURED_OUTPUT_INPUT_STREAM = "5267";
    
    public static final String E_ERROR_WHILE_UPADATING_AUDIT_FILE_IN_NODE = "5268";
    
    public static final String E_ERRORWHILE_CLASSCASTING = "5269";
    
    public static final String E_ERROR_WHILE_GETTING_RESPONSE_FROMCONNECTION = "5270";
    
    public static final String E_ERROR_WHILE_CREATING_CONNECTION = "5271";
    
    public static final String E_ERROR_WHILE_CREATING_CONNECTION_URL = "5272";
    
    public static final String E_ERROR_WHILE_GETTING_VERSIONNUMBER = "5273";
    
    public static final String E_ERROR_WHILE_VALIDATING_VERSIONNUMBER = "5274";
    
    public static final String I_SUCESS_WHILE_VALIDATING_VERSIONNUMBER = "5275";
    
    public static final String E_ERROR_WHILE_FETCHING_OPERATIONALCLASS = "5276";
    
    public static final String E_ERROR_UNABLE_TO_CONNECT_TO_WAR_RUNNING_ON_NODE = "5277";
    
    public static final String E_ERROR_READING_FILE = "5278";
    
    public static final String E_ERROR_PROPERTY_NOT_FOUND = "5279";
    
    public static final String E_ERROR_VERSION_CHECK_FAILED_FOR_NODE = "5280";
    
    public static final String I_APPLICATION_COMPATIBILITY_CHECK_SUCCEEDED = "5281";
    
    public static final String I_APPLICATION_COMPATIBILITY_CHECK_SKIPPED = "5282";
    
    /**
     * 5283 to 5290 name service restart and connection results, again without a prefix.
     */
    public static final String SERVICE_RESTARTED_SUCCESFULLY = "5283";
    
    public static final String ERROR_WHILE_RESTARTING_SERVICE ="5284";
    
    public static final String CONNECTED_TO_SERVER = "5285"; 
    
    public static final String SERVICE_CANNOT_BE_RESTARTED = "5286";
    
    public static final String PROBLEM_IN_SERVICE = "5287";
    
    public static final String OBJECT_NAME_CREATION_FAILED = "5288"; 
    
    public static final String INVALID_PARAMETER_EXPECTED_RESTART_COMMAND = "5289";
    
    public static final String PERSISTANCE_CACHE_SERVICE_INVOKED ="5290";
    
    public static final String W_NO_CUSTOM_PROEPRTIES_FOUND_IN_CUSTOM_PROPERTY_FILE = "5291";
    
    public static final String DID_NOT_UPDATE_SYMBOLIC_LINK = "5292";
    
    public static final String W_POST_STEP_MULTI_NODE_COMMAND_FAILED = "5293";
    
    public static final String E_ERROR_NO_FILE_SYSTEM_CHANGES = "5294"; 
    
    public static final String BUNDLE_HOT_DEPLOYABLE = "5295";
    
    /**
     * Shares most of its name with I_JAR_VERIFIED_SUCCESSFULLY at 1036. The values differ, 5296
     * here, so each name logs its own code.
     */
    public static final String I_JAR_VERIFIED_SUCCESS = "5296";
    
    public static final String I_JAR_VERIFICATION_FAILED = "5297"; 
    
    /**
     * 5298 to 5301 are four download stages: file, verify, verified and started.
     */
    public static final String I_DOWNLOAD_FILE = "5298";
    
    public static final String I_DOWNLOAD_VERIFY = "5299";
    
    public static final String I_DOWNLOAD_VERIFIED = "5300";
    
    public static final String I_DOWNLOAD_STARTED = "5301";
    
    public static final String E_PROVISION_COMMAND_FAILED = "5302";
    
    public static final String E_ERROR_BAD_CREDINTIALS = "5303";
    
    public static final String I_INFO_WAR_VERSION_CHECK_SUCCESS_FOR_NODES = "5304";
    
    /**
     * Scheduler codes run from 5305 to 5308: get failure, schedule failure, schedule success and
     * initialise failure.
     */
    public static final String E_UNABLE_TO_GET_SCHEDULAR = "5305";
    
    public static final String E_WHILE_SCHEDULING_INSERVER = "5306";
    
    public static final String I_SUCESSFULLY_SCHEDULLED_INSERVER = "5307";
    
    public static final String E_UNABLE_TO_INITIALISE_SCHEDULAR = "5308";
    
    public static final String E_ERROR_WHILE_LOADING_BRANCH_DETAILS = "5309"; 

    public static final String I_SET_SCHEMA = "5310"; 
    
    public static final String I_RESOURCE_QUERY_1 = "5311"; 

    public static final String I_CODE_RESOURCE_QUERY_1 ="5312"; 

    public static final String I_RESOURCE_QUERY_2 ="5313"; 

    public static final String I_CODE_RESOURCE_QUERY_3 = "5314"; 
    
    /**
     * Numbering jumps from 5314 to 5325, so no constant here takes 5315 to 5324.
     */
    public static final String I_INFO_ROLLBACK_COMMAND_SATRTED_FOR_BUNDLE_OF_BUNDLES = "5325";

    public static final String I_INFO_ROLLBACK_COMMAND_COMPLETED_FOR_BUNDLE_OF_BUNDLES = "5326";

    public static final String I_INFO_INSTALLING_BUNDLE_OF_BUNDLES_STARTED = "5327";
    
    public static final String I_INFO_INSTALLING_BUNDLE_OF_BUNDLES_COMPLETED_SUCCESSFULLY = "5328";
    
    public static final String E_ERROR_BUNDLE_OF_BUNDLES_FAILED = "5329";
    
    public static final String E_ERROR_WHILE_GETTING_VERSIONS_OF_BUNDLES_AS_LIST = "5330";
    
    public static final String E_ERROR_WHILE_DELETING_ALREADY_INSTALLED_BUNDLES = "5331";
    
    public static final String E_ERROR_WHILE_CREATING_SYMBOLIC_LINK = "5332";
    
    public static final String I_ACTIVATEDSUCESSFULLY = "5333";
    
    public static final String E_ERROR_DURING_BUNDLE_OF_BUNDLE_ROLLBACK_COMMAND = "1067";
    
    /**
     * The upper block continues from 5333 to 5334 at this line.
     */
    public static final String I_ELAPSEDTIMEFORWORK = "5334";
    
    public static final String E_ERROR_WHILE_ACTIVATING = "5335";
    
    public static final String E_PROPERTY_MISSING = "5336";
    
    public static final String E_WORKFLOW_CONTAIN_ERROR = "5337";
    
    public static final String E_JOB_BUILD_TRIGGER_MISSMATCH = "5338";
    
    public static final String E_EMPTY_PARAMTER = "5339";
    
    public static final String I_BUNDLE_VALDIATION_SUCESS = "5340";
    
    public static final String E_JMX_CLASS_LOADER_ERROR = "5341";
    
    public static final String I_NOT_DC_DEPLOYEMENT = "5342";
    
    public static final String E_UNPROVISIONEDBUNDLESEXISTS = "5343";
    
    public static final String E_WHILE_GETTINGUNPROVISIONEDBUNDLES = "5344";
    
    public static final String E_DIRECTORY_NOT_EXISTS = "5345";
    
    public static final String E_DOWNLOAD_DIR_NOT_VALID = "5346";
    
    /**
     * From here to 5362 the names mostly describe rejected input values, such as branches, host,
     * bundle location, keystore, port and credentials. Each has its own code, so the log shows
     * which input failed.
     */
    public static final String E_SELECT_BRANCHES = "5347";
    
    public static final String E_INSTALLHOST_NOT_PROPER = "5348";
    
    public static final String E_BUNDLE_LOCATION_DOES_NOT_EXIST = "5349";
    
    public static final String E_KEYSTORE_DOES_NOT_EXIST = "5350";
    
    public static final String E_DATACENTER_PORT_NOT_PROPER = "5351";
    
    public static final String E_USERNAME_PASSWORD_NOT_VALID = "5352";
    
    public static final String E_WAR_VALIDATION_FAIELD = "5353";
    
    public static final String I_NUMBER_OF_BRANCHES_SELECTED = "5354";
    
    public static final String E_LOADING_PROPERTIES = "5355";
    
    public static final String E_INSTALLATION_NOT_ALLOWED = "5356";
    
    public static final String E_INSTALL_NOT_ALLOWED = "5357";
    
    public static final String E_PROVISIONING_NOT_ALLOWED = "5358";
    
    public static final String E_RELEASE_CANT_BE_REVERTED = "5359";
    
    public static final String E_REVERT_NOT_ALLOWED = "5360";
    
    public static final String E_BRANCHIPANDPORT_NOT_PROPER = "5361";
    
    public static final String E_INSTALLLOC_USERNAME_PASSWORD_NOT_PROPER = "5362";
    
    public static final String E_ERROR_IN_SELECTED_XML = "5363";
    
    public static final String E_ERROR_LOADING_BRANCH_DETAILS = "5364";
    
    public static final String E_ERROR_NO_BRANCHES_LOADED = "5365";
    
    public static final String E_UNABLE_TO_READ_MANIFEST = "5366";
    
    public static final String I_BEFORE_GOING_TO_VALIDATE_BUNDLE = "5367";
    
    public static final String E_BUNDLE_VALIDATION_FAILED = "5368";
    
    public static final String E_BUNDLE_IS_NOT_SIGNED = "5369";
    
    /**
     * These before/after codes, 5370 and 5374, bracket job creation and the persist command. The
     * validation-failure and negative-retry codes sit between them.
     */
    public static final String I_BEFORE_GOING_TO_CREATEJOBS = "5370";
    
    public static final String E_ERROW_WHILE_VALIDATING_CREATIONOFJOBS = "5371";
    
    public static final String I_BEFORE_GOING_TO_PERSISITCOMMNAD = "5372";
    
    public static final String E_RETRY_COUNTISNEGATIVE = "5373";
    
    public static final String I_AFTER_FINISHING_PERSISTBRANCH_COMMAND = "5374";
    
    /**
     * 5375 to 5380 run from the start of UI validation through reading the installer properties to
     * its success, failure and passed markers.
     */
    public static final String I_UIVALIDATION_STARTED = "5375";
    
    public static final String I_VALIDATING_PNPINSTALLER_PROPERTIES = "5376";
    
    public static final String E_READING_PNPINSTALLER_PROPERTIES = "5377";
    
    public static final String I_VALIDATION_COMPLETED_SUCCESSFULLY = "5378";
    
    public static final String I_VALIDATION_FAILED = "5379";
    
    public static final String I_PASSED_UIVALIDATE_COMMAND = "5380";
    
    public static final String E_READING_DATA_PPTB_BRANCH_BUNDLE_DETAIL = "5381";
    
    public static final String E_READING_DATA_PPTB_BRANCH_ACTIVITY = "5382";
    
    public static final String E_OPERTAION_CANNOT_BE_STARTED = "5383";
    
    public static final String E_COULD_NOT_LOAD_DRIVER = "5384";
    
    public static final String E_COULD_NOT_CREATE_DBCONNECTION = "5385";
    
    public static final String I_BEFORE_GOING_VALIDATE_PNPPROPERTIES = "5386";
    
    public static final String I_VALIDATE_TABLE_EXISTENCE = "5387";
    
    public static final String I_TABLE_EXISTANCE_VALIDATION_COMPLETED = "5388";
    
    public static final String E_RETRIEVING_METADATA_FROM_DATABASE = "5389";
    
    public static final String I_REQUIRED_RABLES_EXISTS_IN_GIVEN_SCHEMA = "5390";
    
    public static final String E_TABLES_DOES_NOT_EXIST = "5391";
    
    public static final String E_DOWNLOAD_DIR_IS_NOT_VALID = "5392";
    
    public static final String I_BEFORE_GOING_TO_VALIDATE_DATABASE_CONNECTION = "5393";
    
    public static final String E_COULD_NOT_CREATE_DATABASE_CONNECTION = "5394";
    
    public static final String E_VERSION_XML_NOT_VALID = "5395";
    
    public static final String E_COMPATIBILTY_CHECK_NOT_VALID = "5396";
    
    public static final String E_ERROR_OCCURED_READING_XML = "5397";
    
    public static final String E_ERROR_OCCURED_PARSING_XML = "5398";
    
    public static final String E_ERROR_UNCOMPRESSING_BUNDLE = "5399";  
    
    public static final String I_COMMAND_ALREADY_ADDED = "5400";
    
    public static final String E_COMMAND_EXECUTOR_NOT_FOUND = "5401";
    
    public static final String I_COMMAND_SCHEDULE_INTERVAL_NOT_ACTIVE = "5402";
    
    public static final String I_PRE_COMMAND_NOT_EXECUTED = "5403";
    
    /**
     * From 5404 to 5416 the download, install-bundle, provision and revert commands each get a
     * start, exception and finish code. For the first three these are consecutive, such as 5404 to
     * 5407 for download with a manifest-missing code inside.
     */
    public static final String I_DOWNLOAD_COMMAND_STARTED = "5404";
    
    public static final String I_DOWNLOAD_COMMAND_MANIFEST_NOT_PRESENT = "5405";
    
    public static final String E_DOWNLOAD_COMMAND_EXCEPTION = "5406";
    
    public static final String I_DOWNLOAD_COMMAND_FINISHED = "5407";
    
    public static final String I_INSTALL_BUNDLE_COMMAND_STARTED = "5408";
    
    public static final String E_INSTALL_BUNDLE_COMMAND_EXCEPTION = "5409";
    
    public static final String I_INSTALL_BUNDLE_COMMAND_FINISHED = "5410";
    
    public static final String I_PROVISION_COMMAND_STARTED = "5411";
    
    public static final String E_PROVISION_COMMAND_EXCEPTION = "5412";
    
    public static final String I_PROVISION_COMMAND_FINISHED = "5413";
    
    public static final String I_REVERT_COMMAND_STARTED = "5414";
    
    public static final String E_REVERT_COMMAND_EXCEPTION = "5414";
    
    public static final String I_REVERT_COMMAND_FINISHED = "5416";    
    
    /**
     * 5417 to 5453 name steps of moving branch table data through a queue and into database
     * tables. These include enqueueing, queue counts, per-table inserts and updates, and closing
     * resources.
     */
    public static final String I_PROCEEDING_TO_CONSUME_DATA = "5417";
    
    public static final String W_ERROR_IS = "5418 ";
    
    public static final String I_PROCEEDING_TO_ENTER_TABLE_DATA_INTO_QUEUE = "5419";
    
    public static final String I_ENQUEUED_TABLE_DATA = "5420";
    
    public static final String I_TABLE_DATA_QUEUE_NOW_CONTAINS = "5421";
    
    public static final String W_NO_DATA_RECEIVED_FROM = "5422";
    
    public static final String W_RETRY_COUNT_EXCEEDED = "5423";
    
    public static final String I_COUNT_OF_ENTRIES_IN_BRANCH_QUEUE = "5424";
    
    public static final String W_BRANCH_QUEUE_EMPTY_FILL_UP_FAILED = "5425";
    
    public static final String W_EXCEPTION_WHILE_CLOSING_RESOURCES_THAT_INITIALIZED_BRANCHES_IN_QUEUE = "5426";
    
    public static final String W_COULD_NOT_READ_INDIVIDUAL_BRANCH_OBJECT_FROM_STREAM = "5427";
    
    public static final String E_EXCEPTION_WHILE_UPDATING_BRANCH_ACTIVITY_TABLE_ON_DC_SIDE = "5428";
    
    public static final String E_EXCEPTION_WHILE_INSERTING_OR_UPDATING_BRANCH_BUNDLE_DETAILS_TABLE_ON_DC_SIDE = "5429";
    
    public static final String E_EXCEPTION_WHILE_UPDATING_BRANCH_COMMAND_STATUS_TABLE_ON_DC_SIDE = "5430";
    
    public static final String I_PROCEEDING_TO_GET_TABLE_INFO_FROM_BRANCH = "5431";
    
    public static final String I_COULD_NOT_GET_RESPONSE_FROM_BRANCH_URL = "5432";
    
    public static final String I_ADDED_INFO_FOR_TABLE_FROM_URL = "5433";
    
    public static final String I_FAILED_STATUS_FROM_URL_WITH_DETAILS = "5434";
    
    public static final String I_DATA_INSERTED_SUCCESS_FOR_BFTB_INSTALL_BRANCH_STATUS = "5435";
    
    public static final String I_DATA_INSERTED_SUCCESS_FOR_BFTB_INSTALL_BRANCH = "5436";
    
    public static final String W_ERROR_WHILE_CLOSING_STATEMENT = "5437";
    
    public static final String I_DATA_UPLOADED_SUCCESSFULLY_FOR_BFTB_INSTALL_BRANCH_STATUS = "5438";
    
    public static final String I_DATA_UPLOADED_SUCCESSFULLY_FOR_BFTB_INSTALL_BRANCH = "5439";
    
    public static final String I_DATA_INSERTED_SUCCESSFULLY_FOR_PPTB_BRANCH_ACTIVITY = "5440";
    
    public static final String W_UNABLE_TO_SAVE_POINT_BECAUSE_OF = "5441";
    
    public static final String E_WHILE_UPDATING_BFTB_INSTALL_BRANCH = "5442";
    
    public static final String E_WHILE_UPDATING_LOG_MESSAGES_IN_BFTB_INSTALL_BRANCH_STATUS = "5443";
    
    public static final String I_LOG_MESSAGES_UPDATED_SUCCESS_IN_BFTB_INSTALL_BRANCH_STATUS = "5444";
    
    public static final String I_SQL_EXCEPTION_FINDING_BF_BRANCH_COMMAND_ID_FOR_BRANCH_SORT_CODE_PK = "5445";
    
    public static final String I_COULD_NOT_READ_OBJECT_FROM_INPUT_STREAM = "5446";
    
    public static final String I_ACTIVIYT_STATUS_UPDATED_SUCCESSFULLY_FOR_BRANCH_CODE = "5447";
    
    public static final String I_ACTIVITY_STATUS_INSERTED_SUCCESSFULLY_FOR_BRANCH_CODE = "5448";
    
    public static final String I_ACTIVITY_STATUS_INSERTED_SUCCESSFULLY_FOR_BRANCH_CODE_FROM_JOB = "5449";
    
    public static final String W_DID_NOT_UPDATE_BRANCH_ACTIVITY_TABLE = "5450";
    
    public static final String I_DATA_INSERTED_SUCCESSFULLY_FOR_PPTB_INSTALL_BRANCH_FOR_BRANCH_CODE = "5451";
    
    public static final String I_UPDATED_SUCCESSFULLY_FOR_PPTB_INSTALL_BRANCH_FOR_BRANCH_CODE = "5452";
    
    public static final String E_CLOSING_ZIPFILE = "5453";
    
    public static final String I_BEFORE_START = "5454";
    
    /**
     * 5455 to 5462 cover job creation per branch: skip, start and end markers, then failures to
     * create a connection, read the retry count, load the job class, and create jobs and triggers.
     */
    public static final String I_SKIPPING_JOBCREATIONFOR_BRANCH = "5455";
    
    public static final String I_STARTING_JOBCREATIONFOR_BRANCH = "5456";
    
    public static final String I_AFTER_JOBCREATIONFOR_BRANCH = "5457";
    
    public static final String E_UNABLE_TO_CREATECONNECTION = "5458";
    
    public static final String E_UNABLE_TO_GETRETRYCOUNT = "5459";
    
    public static final String E_UNABLE_TO_ACTIVITYJOBCLASS = "5460";
    
    public static final String E_UNABLE_TO_CREATEJOBS = "5461";
    
    public static final String E_UNABLE_TO_CREATETRIGGERS = "5462";
    
    public static final String I_INFO_BUNDLE_LOCATION_SET = "5463";
    
    public static final String E_ERROR_WRONG_BUNDLE_LOCATION_SET = "5464"; 
    
    public static final String W_WARN_CONNECTION_TO_DATABASE = "5465";
    
    /**
     * 5466 to 5474 name failures reading branch, status and patch data from the database,
     * including an empty branch table at 5469.
     */
    public static final String E_ERROR_GETTING_BRANCHES = "5466";
    
    public static final String E_ERROR_DB_TYPE_MISMATCH_MESSAGE = "5467";
    
    public static final String E_ERROR_SAVING_BRANCH_DETAILS_TO_DATABASE = "5468";
    
    public static final String E_ERROR_NO_BRANCHES_FOUND_IN_BRANCH_TABLE = "5469";
    
    public static final String E_UBNABLE_TO_FIND_BRANCH_DETAIL_XML_FILE = "5470";
    
    public static final String E_ERROR_UNABLE_TO_GET_BRANCHES_FROM_DB = "5471";
    
    public static final String E_ERROR_UNABLE_CLOSE_DB_CONNECTION = "5472";
    
    public static final String E_ERROR_UNABLE_TO_GET_BRANCH_STATUS_FROM_DB = "5473";
    
    public static final String E_ERROR_UNABLE_TO_GET_INSTALLED_PATCHES_FROM_DB = "5474";
    
    public static final String E_ERROR_WHILE_VALIDATING_MULTIPLE_BUNDLE_INSTALLATION = "5475";
    
    public static final String W_WHILE_VALIDATING_MULTIPLE_BUNDLE_INSTALLATION = "5476";
    
    public static final String E_ERROR_THE_BUNDLE_IS_ALREADY_INSTALLED = "5477";
    
    public static final String E_ERROR_UNABLE_TO_READ_APPLICATION_ID_FROM_BUNDLE = "5478";
    
    public static final String W_WARN_UNABLE_TO_LOAD_CUSTOM_PROPERTIES = "5479";
    
    /**
     * 5480 to 5491 cover custom property labels and replacement.
     * I_INFO_CUSTOM_PROEPRTY_REPLACEMENT_COMMAND_STARTED at 5483 is the one followed by the
     * adjacent completed and failed codes 5484 and 5485.
     */
    public static final String I_LOADING_CUSTOM_PROEPRTY_LABELS_FROM_FILE = "5480";
    
    public static final String W_CUSTOM_PROEPRTY_LOCALE_SPECIFIC_LABELS_FILE_NOT_FOUND = "5481";
    
    public static final String I_INFO_CUSTOM_PROEPRTY_REPLACEMENT_COMMAND_STARTE = "5242";
    
    public static final String I_INFO_CUSTOM_PROEPRTY_REPLACEMENT_COMMAND_STARTED = "5483";
    
    public static final String I_INFO_CUSTOM_PROEPRTY_REPLACEMENT_COMMAND_COMPLETED_SUCCESFULLY = "5484";
    
    public static final String I_INFO_CUSTOM_PROEPRTY_REPLACEMENT_COMMAND_FAILED = "5485";
    
    public static final String I_GOINGTOEXECUTETHISMETHOD = "5486";
    
    public static final String W_ROLLBACKCLASSEMPTY = "5487";
    
    public static final String I_CUSTOM_PROPERTIES_COMMAND_BEING_SKIPPED = "5488";
    
    public static final String E_CUSTOMPROPERTYREPLACEMNTNOT_SELECTED = "5489";
    
    public static final String E_CUSTOMPROPERTY_FILE_NOT_FOUND = "5490";
    
    public static final String E_CUSTOM_PROPERTIES_ARE_NOT_SUPPORTED = "5491";
    
    /**
     * Trigger and job unscheduling errors have adjacent codes, 5492 and 5493.
     */
    public static final String E_ERROR_WHILE_UNSCHEDULING_TRIGGER = "5492";
    
    public static final String E_ERROR_WHILE_UNSCHEDULING_JOB = "5493";
    
    /**
     * Compatibility check and bundle-definition validation put their failures first, 5494 and
     * 5495. Their success codes, 5496 and 5497, have no prefix.
     */
    public static final String E_ERROR_COMPATIBILITY_CHECK_VALIDATION_FAILED = "5494";
    
    public static final String E_ERROR_BUNDLE_DEFINITION_VALIDATION_FAILED = "5495";
    
    public static final String COMPATIBILITY_CHECK_VALIDATION_SUCCESS = "5496";
    
    public static final String BUNDLE_DEFINITION_VALIDATION_SUCCESS = "5497";
    
    public static final String E_NO_SUCHMETHOD_EXECEPTION = "5498";
    
    public static final String E_PLEASE_PROVIDE_VALUES_FOR_WASSETUP= "5499";
    
    public static final String E_ERROR_VALIDATIONG_CUSTOM_PROPERTY_XML_WITH_XSD = "5500";
    
    public static final String E_ERROR_VALIDATIONG_CUSTOM_PROPERTY_XML_WITH_XSD_ERROR = "5501";
    
    public static final String E_EMPTYVALUE_INCUSTOMPROPERTY = "5502";
    
    public static final String E_UNABLE_TOGETACTIVATIONTYPE = "5503";
    
    /**
     * Differs from W_NO_DATA_RECEIVED_FROM at 5422 by the trailing BRANCH. These are two distinct
     * codes, 5422 and 5504.
     */
    public static final String W_NO_DATA_RECEIVED_FROM_BRANCH = "5504";
    
    /**
     * On-demand sync and polling errors are 5505 and 5506, and polling success is 5507.
     */
    public static final String E_WHILE_ONDEMAND_SYNC = "5505";
    
    public static final String E_WHILE_ONDEMANDPOLLING = "5506";
    
    public static final String I_SUCESSFULLY_DONE_ONDEMANDPOLLING = "5507";
    
    public static final String E_COULD_NOT_CREATE_DATABASE_CONNECTION_WITH_BRANCH = "5508";
    
    public static final String E_BUNDLE_NOT_PRESENT_IN_PROVIDED_LOCATION = "5509";
    /**
     * Highest code in the interface, 5510. A new message added after it would take the next value.
     */
    public static final String E_UNABLE_TO_FIND_BELOW_BUNDLES = "5510";

}
