/*
 * Holds the SCM type codes, working file names, svn command-line fragments, and the XML element
 * and attribute names used when reading svn output; SCMProviderFactory switches on the two type
 * codes.
 */
package com.oblatro.fusion.bundler.scm;

public interface ISCMConstants 
{
    /**
     * Any type code other than 1 or 2 makes SCMProviderFactory return null.
     */
    static final int SCM_TYPE_CVS = 2;
    static final int SCM_TYPE_SVN = 1;
    
    final public static String SVN_DIFF_TXT = "SVNDiffSummary.xml";
    final public static String SVN_TEMP_LIST_TXT = "SVNList.txt";
    final public static String SVN_PATCH_BAT_FILE = "patch.bat";
    final public static String SVN_PATCH_SH_FILE = "patch.sh";
    final public static String SVN_LIST_BRANCHES_XML = "SVNListBranches.txt ";
    //Svn Commands
    final public static String SVN_CHECKOUT_CMD = "svn export --force ";
    final public static String SVN_DIFF_CMD = "svn diff --summarize --xml ";
    final public static String SVN_LIST_CMD = "svn list ";
    final public static String SVN_EXPORT_CMD = "svn list ";
    final public static String SVN_INFO = "svn info ";
    final public static String SVN_DEPTH = " --depth empty";
    /**
     * Option fragments start with a space, so they can follow an argument without extra joining.
     */
    final public static String SVN_DEPTH_INFINITY = " --depth infinity";
    final public static String SVN_UPDATE = "svn update ";
    final public static String PATCH = "patch";
    final public static String RELEASE = "release";    
    /**
     * These flags have no surrounding spaces, so callers must add them around the flag and its
     * value.
     */
    final public static String USER = "--username";
    final public static String PASSWORD = "--password";
    final public static String NON_INTERACTIVE_MODE = "--non-interactive";
    final public static String SVN_LIST_CMD_RECURSIVE = "svn list -R ";

    //"svn log --with-no-revprops [RPATH]@ [REV] --xml"
    final public static String SVN_LOG = "svn log ";
    
    final public static String WITH_NO_REV_PROP = " --with-no-revprops ";
    
    final public static String XML_OUTPUT = " --xml";
    
    public static final String SVN_DIFF_ONLY_FILES_TXT ="SVNDiffSummary-files.xml ";
    public static final String SVN_PROP_REV_FILe = "SVNREVSummary.xml";
    public static final String SVN_DIFF_WITH_REVISIONS_TXT = "SVNLogSummary-revisions.xml ";

    //svn propget svn:keywords test-subversion or file
    public static final String SVN_PROP_GET = "svn propget svn:keywords ";
    
    //Tags or Element Names for processing xml
    public static final String SVN_DELETED = "deleted";
    /**
     * These are names from the XML printed by svn diff --summarize --xml, where each path element
     * carries an item attribute (added, deleted and so on) and a kind attribute (file or dir).
     */
    public static final String SVN_KIND =    "kind";
    public static final String SVN_ITEM = "item";
    public static final String SVN_DIR = "dir";
    public static final String SVN_PATH = "path";
    public static final String SVN_ADDED = "added";
}
