/*
 * Property keys and fixed strings for building bundles: configuration keys whose value equals
 * their name, SVN command fragments, file names and operation types. FILE_SEPARATOR is read from
 * the JVM's file.separator system property when the interface initializes. TEMP_FOLDER names the
 * system property for the temp directory, not a path. SVN_CMD and SVN_PATCH_CMD end with a space
 * so arguments can be appended directly. RELEASE_TYPE and RELEASE_OPERATION share the value
 * "RELEASE", and PATCH_TYPE and PATCH_OPERATION share "PATCH", so comparisons cannot tell them
 * apart.
 */
package com.oblatro.fusion.bundler.constants;

public interface IProperty {

	// -----------------------------------------------------------------------
	// Constants
	// -----------------------------------------------------------------------

	String
		BUNDLE_MODE  	     	 = "BUNDLE_MODE"
	,   BUNDLE_ROOT      	 	 = "BUNDLE_ROOT"
	,	BUNDLE_VERSION       	 = "BUNDLE_VERSION"
	,   BF_ONLY             	 = "BF_ONLY"
	,   SCM_USERNAME      	 	 = "SCM_USERNAME"
	,	SCM_PASSWORD				 = "SCM_PASSWORD"
	,   SCM_REPOSITORY_PATH 	 = "SCM_REPOSITORY_PATH"
	, 	SCM_SOURCE_TAG       = "SCM_SOURCE_TAG"
	,   SCM_TARGET_TAG       = "SCM_TARGET_TAG"
	, 	BUNDLE_LOCATION      = "BUNDLE_LOCATION" // Bundle Location directory
	,   APPLICATION          = "application"
	,   SCM_TYPE             = "SCM_TYPE"
	,   FILE_SEP             = "/"
	, 	SVN_TAG              = "tag"
	, 	SVN_BRANCH           = "branch"
	, 	SVN_TRUNK            = "trunk"
	,	NEW_LINE			 = "\n"
	, 	BF_CHECKOUT_LOCATION = "BF_CHECKOUT"
	, 	BUNDLER_TEMP_LOC     = "BUNDLER_TEMP_LOC"
	, 	META_INFO_XML        = "Metainfo.xml"
	,	INSTALLER_SEQUENCE_XML = "conf/InstallerSequence.xml"
	,   FILE_SEPARATOR       =  System.getProperty("file.separator")
	,	INSTALLER_SEQUENCE_MAPPING_XML = "conf/InstallerSequenceMapping.xml"
	,   BUNDLE_JAR_NAME = "BUNDLE_JAR_NAME"
	,   RELEASE_TYPE = "RELEASE"
	,   PATCH_TYPE = "PATCH"
	,   ARTEFACTS_FILE_PATH = "ARTEFACTS_FILE_PATH"
	,   XLS_FILE_LOCATION = "XLS_FILE_LOCATION"
	,   SCM_VERSION = "SCM_VERSION"
	,   TEMP_FOLDER = "java.io.tmpdir"
	,   ARTEFACT_LISTFILE = "ExportArtefactList.txt"
	,   XLS_FILE_NAME  = "ExportResources.xls"
	,   EXPORT_SHEET_NAME = "ExportResources"
	,   ARTEFACT_LISTFILE_TEMP ="ExportArtefactListTemp.txt"
	,   SVN_CMD             = "svn ls -R "
	,   SVN_PATCH_CMD       = "svn diff --summarize "
	,   SVNUSER_PREFIX = "--username"
	,   SVNPASS_PREFIX = "--password"
	,   DOUBLE_QUOTE = "\""
	,   RIGHT_OUTPUT = ">"
	,   RELEASE_OPERATION = "RELEASE"
	,   PATCH_OPERATION = "PATCH"
	, 	FILE_OPERATION = "FILE"
	,   EMPTY_STRING =""
	;

	/**
	 * Typed as Object although they hold strings, so they fit as map keys but need a cast wherever
	 * a String is required.
	 */
	Object
		DISABLE_CHECKOUT = "DISABLE_CHECKOUT"
	,   DISABLE_CLEANUP = "DISABLE_CLEANUP"
	;

	/**
	 * XML and PROPERTIES carry the leading dot for appending to a base name. SOURCE_DIFF_DIRECTORY
	 * ends with the platform separator, giving "SourceDiffs/" on Unix. The SCM_SOURCE_* keys hold
	 * the same text as their twins in IBundlerConstants, so either name reaches the same property.
	 */
	String
		QUALIFIER_PATH = "SCM_QUALIFIER_PATH"
	,   DB_DATA_CONSTRUCTION_BASED_ON_SOURCE = "DB_DATA_CONSTRUCTION_BASED_ON_SOURCE"
	,   INCLUSION_OF_SOURCE_IN_BUNDLE = "INCLUSION_OF_SOURCE_IN_BUNDLE"
	,   SCM_SOURCE_QUALIFIER_PATH = "SCM_SOURCE_QUALIFIER_PATH"
	,   DBLOADER_TABLE_CONFIG_FILE_PATH = "DBLOADER_TABLE_CONFIG_FILE_PATH"
	,   XML 						= ".xml"
	,   PROPERTIES  				= ".properties"
	,   SCM_SOURCE_PATH  			= "SCM_SOURCE_PATH"
	,   SCM_SOURCE_USER  			= "SCM_SOURCE_USER"
	,   SCM_SOURCE_PASSWORD 		= "SCM_SOURCE_PASSWORD"
	,	IS_MANUAL_ARTEFAC_INCLUSION_REQUIRED="isManualArtefacInclusionRequired"
	,	MANUAL_ARTEFACTS_FILE_LOCATION="manualArtefactsFileLocation"
	,	SOURCE_DIFF_DIRECTORY=("SourceDiffs" + IProperty.FILE_SEPARATOR)
	,	CONSALIDATED_FILENAME="consalidatedFile.txt"
	,	CREATE_RELEASE_BUNDLE_IN_ARTEFACT_MODE = "CREATE_RELEASE_BUNDLE_IN_ARTEFACT_MODE"
	;
	
   
} // interface -- IProperty
