/*
 * Holds the shared configuration keys, file names and command fragments for the export code. The
 * svn pieces are joined with no added separators, so their trailing spaces are part of each value.
 */
package com.oblatro.exportresources.constant;

public interface IExportConstant {
	public static final String CONFIG_LOCATION = "configLocation";
	public static final String SVN_USER = "SVN_USER";
	public static final String SVN_PASS = "SVN_PASS";
	public static final String SVN_OPERATION = "RELEASE";
	public static final String PATCH_OPERATION = "PATCH";
	public static final String FILE_OPERATION = "FILE";
	public static final String ARTEFACTS_SVN_URL = "ARTEFACTS_SVN_URL";
	public static final String PATCH_URL_TAG_HIGHER = "PATCH_URL_TAG_HIGHER";
	public static final String PATCH_URL_TAG_LOWER = "PATCH_URL_TAG_LOWER";
	public static final String ARTEFACTS_FILE_PATH = "ARTEFACTS_FILE_PATH";
	public static final String OPERATION_TYPE = "OPERATION_TYPE";
	/**
	 * A system property name, not a path; callers pass it to System.getProperty to get the temp
	 * directory.
	 */
	public static final String TEMP_FOLDER = "java.io.tmpdir";
	public static final String CONFIGFILE_NAME = "/conf/export_resources.properties";
	/**
	 * The trailing space is needed because the user option is appended straight after it.
	 */
	public static final String SVN_CMD = "svn ls -R ";
	public static final String SVN_PATCH_CMD = "svn diff --summarize ";
	public static final String EMPTY_STRING = "";
	public static final String SINGLE_SPACE = " ";
	public static final String DOUBLE_QUOTE = "\"";
	/**
	 * A shell redirection, so the listing reaches a file only when the command runs through an
	 * interpreter.
	 */
	public static final String RIGHT_OUTPUT = ">";
	/**
	 * Listing files are named from the source path with spaces turned to "_" and slashes removed,
	 * e.g. "/a b/c" gives "a_bc_ExportArtefactList.txt".
	 */
	public static final String ARTEFACT_LISTFILE = "ExportArtefactList.txt";
	public static final String ARTEFACT_LISTFILE_TEMP = "ExportArtefactListTemp.txt";
	public static final String SCM_VERSION = "SCM_VERSION";
	public static final String XLS_FILE_NAME = "ExportResources.xls";
	public static final String EXPORT_SHEET_NAME = "ExportResources";
	public static final String XLS_FILE_LOCATION = "XLS_FILE_LOCATION";
	public static final String SVNUSER_PREFIX = "--username";
	/**
	 * Masking searches for this prefix, a space, the password and a space.
	 */
	public static final String SVNPASS_PREFIX = "--password";
	public static final String RESOURCES_XML_LOC = "conf/dbloader/export/Resources.xml";
}
