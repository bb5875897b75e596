/*
 * Shared constants for the bundler: relative locations of configuration files, keys whose value is
 * their own name, file extensions, type tags and path fragments. A few values join their parts
 * with IConstants.FILE_SEPARATOR, so their separator follows that constant, while the rest
 * hard-code forward slashes. REPOTYPE gives each repository kind a lowercase text.
 */
package com.oblatro.fusion.bundler.constants;

import com.oblatro.fusion.utils.constants.IConstants;

public interface IBundlerConstants {

	/**
	 * toString returns the stored text instead of the constant name, so REPOTYPE.BINARYREPO prints
	 * as "binary", while name() still yields "BINARYREPO".
	 */
	public enum REPOTYPE {
		BINARYREPO("binary"), SOURCEREPO("source");
		private String repoType;

		REPOTYPE(String repoType) {
			this.repoType = repoType;
		}

		public String toString() {
			return repoType;
		}
	};

	String EXECUTE_CHAIN_CREATERELEASEBUNDLE = "CreateReleaseBundle";
	String EXECUTE_CHAIN_CREATEPATCHBUNDLE   = "CreatePatchBundle";
	/**
	 * Relative paths with no leading separator, meant to be resolved against a base directory or
	 * the classpath.
	 */
	String CHAIN_XML_FILENAME                = "conf/command_chain.xml";
	String BUNDLER_PROPERTY_FILE_LOCATION    = "conf/platform_bundler.xml";
	/**
	 * Same file as SVNDiffSummary below, with the conf folder in front.
	 */
	String SVNDiffSummary_Location           = "conf/SVNDiffSummary.xml";
	String SVNDiffSummary                    = "SVNDiffSummary.xml";
	String APPLIACTION_EQUATION_PROPERTY_FILE_LOCATION    = "conf/application_equation.properties";
	String RELEASEBUNDLE_DIR_FILENAME        = "conf/bundler/dirstructure/ReleaseBundlerDirStructure.xml";
	String RELEASEBUNDLE_DIR_MAPPING_FILENAME   = "conf/bundler/dirstructure/ReleaseBundlerDirStructureMapping.xml";
	String RELEASEBUNDLEMAPPER_FILENAME         = "conf/bundler/mapper/ReleaseBundler.xml";
	String RELEASEBUNDLEMAPPER__MAPPING_FILENAME = "conf/bundler/mapper/ReleaseBundlerMapping.xml";

	    /**
	     * Keys such as this one hold their own name as the value, so the constant and the key text
	     * are the same.
	     */
	    String BUNDLE_JAR_NAME = "BUNDLE_JAR_NAME";
		String BUNDLE_JAR_EXTN                   = ".bfj";
		String BUNDLE_VERSION = "BUNDLE_VERSION";
		String BUNDLE_THIRD_PARTYJAR_LOC         = "BFTC/target/dependencies";
		/**
		 * Starts with the separator so it can be appended straight to a root directory.
		 */
		String RELEASE_BUNDLE = IConstants.FILE_SEPARATOR + "ReleaseBundle";
		/**
		 * These locations always use forward slashes, whatever the platform.
		 */
		String CLIENT_JAR_LOCATION  = "/bin/client";
		String SERVER_JAR_LOCATION  = "/bin/server/lib/3rd-party";
		/**
		 * Same path as TARGET_CLASSES, but built with the separator constant; on Unix-style
		 * systems both read "/target/classes".
		 */
		String PROJ_BINARY_PATH = IConstants.FILE_SEPARATOR + "target"+IConstants.FILE_SEPARATOR+"classes";
		String CONFIG_FOLDER    = "conf";
		String BUNDLEMAPPER_FILENAME       = "bundleDefinition.xml";
		String BUNDLEMAPPER__MAPPING_FILENAME = "conf/bundleDefinitionMapping.xml";
		String APPLICATION_ID = "APPLICATION_ID";
		/**
		 * Lowercase type tags; equality tests on them are case-sensitive.
		 */
		String JAR_TYPE  = "jar";
		String DDL_TYPE  = "ddl";
		String CUSTOM_TYPE  = "custom";
		String FILE_TYPE   = "file";
		String FOLDER_TYPE = "folder";
		String INSTALL_LOCATION_KEYS  ="installLocationKeys.properties";
		String RELEASE_BUNDLE_ID  ="RELEASE_BUNDLE_ID";
		String SOURCE = "source";
	    String SCM_SOURCE_PATH = "SCM_SOURCE_PATH";
	    String SCM_SOURCE_USER = "SCM_SOURCE_USER";
	    String SCM_SOURCE_PASSWORD = "SCM_SOURCE_PASSWORD";
	    String SCM_SOURCE_ROOT = "SCM_SOURCE_ROOT";
	    String PRIMARYKEY_COLUMNS_XML  ="primKeyColumns.xml";
	    String EXPORT_TABLES_XML  ="ExportTables.xml";
	    String BFCONFIG_FILE_XML  ="BFConfigFile.xml";
		String BFCONFIG_FOLDER   = "BFConfig";
		String EXPORTCONFIG_FOLDER   = "ExportConfig";
		String DB_EXPORT_RESOURCES   = "DB_EXPORT_RESOURCES";
		String REPOSITORY   = "Repository";
		String ERROR_PROPERTY_FILE_LOCATION    = "conf/bundle/error.properties";
		String VERSION_FILENAME = "version/version.xml";
		String DEPENDENCY_FILE_NAME = "version/compatibilitycheck.xml";
		String DATABASE_STR="database";
		String DBUPGRADE_STR="dbupgrade";
		String UPGRADES_STR="upgrades";
		String FILE_NAME_FORMAT_INVALID ="File name format invalid.";
		String IGNORE_APPLICATION_ID = "IGNORE_APPLICATION_ID";
		String STR_SOURCE_BUNDLE_PATH = "/bin/source";
		/**
		 * The three storage-mode values: "FILE", "FILEANDDB" and "DB".
		 */
		String FILESYSTEM = "FILE";
		String BOTH = "FILEANDDB";
		String DB = "DB";
		String COMPONENT_PLUGIN = "plugin";
		String MISC = "misc";
		/**
		 * The Java text is a backslash followed by a dollar, which is a literal dollar as a
		 * regular expression, so it suits split or replaceAll; the hash needs no escape.
		 */
		String DOLLAR_SYMBOL = "\\$";
		String HASH_SYMBOL = "#";
		/**
		 * A percent-encoded space, as it appears in URL paths.
		 */
		String SPACE_SYMBOL_20 = "%20";
		String TARGET_CLASSES = "/target/classes";
		String VERSION_STR = "version";
		String BUNDLES_LOCATION = "BUNDLES_LOCATION";

}
