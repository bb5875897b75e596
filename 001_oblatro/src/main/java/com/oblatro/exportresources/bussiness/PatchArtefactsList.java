/*
 * Builds a consolidated list of changed artefacts from Subversion for a patch bundle.
 * generateArtefactList reads the source paths from the bundle definition, recreates a temporary
 * source-diff directory, and then handles each path in turn. For each path, constructSvnCommand
 * builds a shell command whose output is redirected into a temporary list file, executeSvnCmd runs
 * it with the password fed on standard input, and recreateArtefactListFile copies that list
 * without its "D " lines. Finally, every file in the diff directory is concatenated, optionally
 * followed by manual entries, into the consolidated file. The fields cmd and svnCmd carry each
 * command from construction to execution, so those two calls must stay paired and ordered.
 * Configuration errors end the JVM through System.exit(1).
 */
package com.oblatro.exportresources.bussiness;

import com.oblatro.exportresources.IArtefactsList;
import com.oblatro.exportresources.utils.FileUtil;
import com.oblatro.fusion.bundler.constants.IProperty;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to generate the svn artifact list having the files changed
 * between two svn tags
 */

public class PatchArtefactsList implements IArtefactsList
{
  private static final transient Log LOG                      = LogFactory
                                          .getLog(PatchArtefactsList.class);
  
  /**
   * Configuration map read by every command builder and by maskPassword; the constructor stores
   * the caller's map reference as is.
   */
  public HashMap<String, String>     hmap                     = null;
  
  /**
   * Three slots: interpreter, interpreter prefix, and the full svn command line; filled by
   * constructSvnCommand and read by executeSvnCmd.
   */
  private String[]                   cmd;
  
  public PatchArtefactsList(HashMap<String, String> fileProp)
  {
    hmap = fileProp;
  }
  
  /**
   * Replaced by a new builder on each constructSvnCommand call, so it always holds the latest
   * command text, which is logged only after masking.
   */
  private StringBuilder              svnCmd                   = new StringBuilder(
                                                                  100);
  
  @Override
  public void generateArtefactList(String consalidatedFile)
  {
    // getSourcePath reads no instance fields, so this second instance yields the same list as
    // calling it on this object.
    PatchArtefactsList patchArtefactsList = new PatchArtefactsList(hmap);
    
    List<String> srcList = patchArtefactsList.getSourcePath();
    
    // parseBoolean gives true only for "true" in any case; an absent property gives false, so
    // manual inclusion is off by default.
    boolean isManualArtefactInclusionRequired = Boolean
        .parseBoolean(System.getProperty("isManualArtefacInclusionRequired"));
    
    String path = System.getProperty("java.io.tmpdir")
        + IProperty.FILE_SEPARATOR + IProperty.SOURCE_DIFF_DIRECTORY;
    
    // Recreate the Source Diff directory
    path = FileSupport.correctPath(path);
    
    // The directory is emptied first so diff files from an earlier run are not merged into this
    // one; a failed delete is only logged and creation is still attempted.
    try
    {
      File file = new File(path);
      if (file.exists() && file.isDirectory())
      {
        FileSupport.deleteDirectory(path);
      }
    }
    catch (Exception e)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1019", new Object[]{path}));
      }
    }
    FileSupport.createNewDirectory(path);
    // With no source paths no svn command runs, but the merge below still writes the consolidated
    // file.
    if(srcList != null && !srcList.isEmpty())
    {
      for(String srcpath : srcList)
      {
        constructSvnCommand(srcpath);
        
        if(LOG.isInfoEnabled())
        {
          // The SCM password goes to svn's standard input; any copy of it in the command line
          // would be masked before logging.
          LOG.info(LoggerResource.getMessage("1021", new Object[]{maskPassword(svnCmd.toString())}));
        }
        // A failed command throws ApplicationException, which leaves the loop and skips the merge,
        // so no consolidated file is written.
        executeSvnCmd();
        
        cmd = null;
        // Reads the file that this command's output redirect just wrote, so it must run after
        // executeSvnCmd for the same srcpath.
        recreateArtefactListFile(srcpath);
      }
    }
    if (isManualArtefactInclusionRequired)
    {
      String manualArtefacts = constructManualSvnCommand();
      mergeManualAndAutoSvnDiff(manualArtefacts, consalidatedFile);
    }
    else
    {
      // An empty manual part leaves the consolidated file with only the automatic diff lists.
      mergeManualAndAutoSvnDiff("", consalidatedFile);
    }
  }
  
  /**
   * Writes the contents of all source diff files, followed by the manual
   * artefacts, to the consolidated file.
   */
  private void mergeManualAndAutoSvnDiff(String manualDiff,
      String consalidatedFile)
  {
    StringBuffer contents = new StringBuffer();
    File srcDiffDir = new File(System.getProperty("java.io.tmpdir")
        + IProperty.FILE_SEPARATOR + IProperty.SOURCE_DIFF_DIRECTORY);
    
    File[] listOfFiles = null;
    
    if (srcDiffDir.exists() && srcDiffDir.isDirectory())
    {
      listOfFiles = srcDiffDir.listFiles();
    }
    
    StringBuffer otherContents = new StringBuffer();
    
    // Every file in the diff directory is appended whatever its name, in the order listFiles
    // returns, which the File API does not define.
    for (int i = 0; i < listOfFiles.length; i++)
    {
      otherContents.append(readTextFile(listOfFiles[i].toString()));
    }
    
    if (otherContents.length() > 0)
    {
      contents.append(otherContents);
    }
    // Manual entries always come after the automatic ones; each manual line already ends with
    // "\n".
    contents.append(manualDiff);
    
    try
    {
      // A write failure is only logged, so the caller is not told the consolidated file is missing
      // or stale.
      writeTextFile(consalidatedFile, contents);
    }
    catch (IOException e)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(e.getMessage());
      }
      
    }
    
  }
  
  /**
   * Write fixed content to the given file.
   */
  public void writeTextFile(String file, StringBuffer contents)
      throws IOException
  {
    File outFile = new File(file);
    // FileWriter without the append flag overwrites the file and uses the platform default
    // charset.
    Writer output = new BufferedWriter(new FileWriter(outFile));
    output.write(contents.toString());
    output.close();
  }
  
  /**
   * Fetch the entire contents of a text file, and return it in a single
   * StringBuffer.
   */
  
  public StringBuffer readTextFile(String file)
  {
    StringBuffer contents = new StringBuffer();
    
    BufferedReader reader = null;
    try
    {
      reader = new BufferedReader(new FileReader(file));
      String text = null;
      while ((text = reader.readLine()) != null)
      {
        // Lines are rejoined with the platform separator, so on Windows every line ends in "\r\n"
        // whatever the input used; a missing file yields an empty buffer after logging.
        contents.append(text).append(System.getProperty("line.separator"));
      }
    }
    catch (FileNotFoundException e)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(e.getMessage());
      }
    }
    catch (IOException e)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(e.getMessage());
      }
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
      }
      catch (IOException e)
      {
        if (LOG.isErrorEnabled())
        {
          LOG.error(e.getMessage());
        }
      }
    }
    return contents;
  }
  
  /**
   * Validates the configuration map before manual entries are read; on any failure the process
   * exits rather than returning.
   */
  public void basicValidationsForManualSvnCommand()
  {
    if (hmap == null)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1007", new Object[]{"",
            "conf/platform_bundler.xml"}));
      }
      System.exit(1);
    }
    
    // All four keys are required. A missing one ends the process with status 1.
    if (hmap.get("SCM_SOURCE_USER") == null
        || hmap.get("SCM_SOURCE_PASSWORD") == null
        || hmap.get("SCM_SOURCE_TAG") == null
        || hmap.get("SCM_TARGET_TAG") == null)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1007",
            new Object[]{"for bundler patch creation", "conf/platform_bundler.xml"}));
      }
      
      System.exit(1);
    }
  }
  
  /**
   * @return artefactContents
   */
  public String readManualArtefactContents()
  {
    String artefactContents = null;
    // The manual list path comes from a JVM system property, not from the configuration map.
    String manualArtefactFileLocation = System
        .getProperty("manualArtefactsFileLocation");

    if (null == manualArtefactFileLocation
        || manualArtefactFileLocation.trim().length() == 0)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1048"));
      }
      
      System.exit(1);
      
    }
    else
    {
      try
      {
        artefactContents = FileSupport
            .getTextFromFile(manualArtefactFileLocation);
        
      }
      catch (Exception e)
      {
        if (LOG.isErrorEnabled())
        {
          LOG.error(LoggerResource.getMessage("1049"));
        }
        System.exit(1);
      }
    }
    // Reached only when a path was given and read; blank content also ends the process, so a
    // return value is never blank.
    if (null == artefactContents || artefactContents.trim().length() == 0)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1050"));
      }
      
      System.exit(1);
      
    }
    
    if (LOG.isInfoEnabled())
    {
      LOG.info(LoggerResource.getMessage("1047"));
    }
    return artefactContents;
  }
  
  /**
   * Validation runs before the file read, so a configuration error exits before the manual file is
   * touched; the result is formatted artefact lines, not a runnable command.
   */
  private String constructManualSvnCommand()
  {
    basicValidationsForManualSvnCommand();
    String artefactContents = readManualArtefactContents();
    
    return generateManualArtefactCommand(artefactContents);
  }
  
  /**
   * @param artefactContents
   * @return string builder
   */
  private String generateManualArtefactCommand(String artefactContents)
  {
    // Trailing empty lines are dropped by split, but a "\r" from CRLF files stays on each entry.
    // With path "P", qualifier "Q", tag "T" and entry "/a.txt", the output line is "A P/Q/T/a.txt".
    String[] entries = artefactContents.split("\n");
    
    StringBuilder tmpsvnCmd = new StringBuilder();
    
    for (int i = 0; i < entries.length; i++)
    {
      
      tmpsvnCmd.append("A");
      tmpsvnCmd.append(" ");
      tmpsvnCmd.append(hmap.get("SCM_SOURCE_PATH"));
      tmpsvnCmd.append("/");
      tmpsvnCmd.append(hmap.get("SCM_SOURCE_QUALIFIER_PATH"));
      tmpsvnCmd.append("/");
      tmpsvnCmd.append(hmap.get("SCM_SOURCE_TAG"));
      // The entry is appended directly after the tag with no separator, so each line of the manual
      // file must start with "/".
      tmpsvnCmd.append(entries[i]);
      tmpsvnCmd.append("\n");
      
    }
    return tmpsvnCmd.toString();
  }
  
  /**
   * This method is used for executing the command. Success is logged when no
   * error message is returned.
   */
  private void executeSvnCmd()
  {
    // The password plus a newline becomes the process standard input, matching the
    // --password-from-stdin option placed in the command line.
    CommandExecuter commandExecute = new CommandExecuter();
    // svn reads the password on its standard input (--password-from-stdin).
    commandExecute.setInputStream(new ByteArrayInputStream((hmap.get("SCM_SOURCE_PASSWORD") + "\n")
        .getBytes(StandardCharsets.UTF_8)));
    
    // Only a null return is treated as success; a returned message is raised as error 1022.
    String errorMessage = commandExecute.execute(cmd);
    
    if (errorMessage == null)
    {
      if (LOG.isInfoEnabled())
      {
        // cmd[2] holds the svn command line, which is masked before logging.
        LOG.info(LoggerResource.getMessage("1022", new Object[]{maskPassword(cmd[2])}));
      }
    }
    else
    {
      throw new ApplicationException("1022", new Object[]{errorMessage});
    }
  }
  
  /**
   * Hides the SCM password in a command before it is logged.
   */
  private String maskPassword(String command)
  {
    // An empty password is skipped because String.replace with "" inserts the mask between every
    // character, e.g. "ab" would become "********a********b********".
    String password = hmap == null ? null : hmap.get("SCM_SOURCE_PASSWORD");
    if (command == null || password == null || password.isEmpty())
    {
      return command;
    }
    // Every occurrence is replaced, so a password repeated in the command is hidden each time.
    return command.replace(password, "********");
  }
  
  /**
   * This method is used for constructing the command to be run
   */
  private void constructSvnCommand(String srcpath)
  {
    // These checks repeat basicValidationsForManualSvnCommand and run for every source path before
    // any command text is built.
    if (hmap == null)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1007", new Object[]{"",
            "conf/platform_bundler.xml"}));
      }
      System.exit(1);
    }
    if (hmap.get("SCM_SOURCE_USER") == null
        || hmap.get("SCM_SOURCE_PASSWORD") == null
        || hmap.get("SCM_SOURCE_TAG") == null
        || hmap.get("SCM_TARGET_TAG") == null)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(LoggerResource.getMessage("1007",
            new Object[]{"for bundler patch creation", "conf/platform_bundler.xml"}));
      }
      
      System.exit(1);
    }
    cmd = new String[3];
    cmd[0] = hmap.get("CMD_INTERPRETOR");
    cmd[1] = hmap.get("CMD_INTERPRETOR_PREFIX");
    
    svnCmd = new StringBuilder();
    
    String svnServiceProperty = hmap.get("SCM_SERVICE_PROPERTY");
    
    // A non-empty SCM_SERVICE_PROPERTY selects IProperty.SVN_CMD with a single URL at the source
    // tag; otherwise IProperty.SVN_PATCH_CMD gets both the source-tag URL and the target-tag URL.
    if (null != svnServiceProperty && !svnServiceProperty.isEmpty())
    {
      svnCmd.append(IProperty.SVN_CMD);
      svnCmd.append(IProperty.SVNUSER_PREFIX).append(" ");
      svnCmd.append("\"").append(hmap.get("SCM_SOURCE_USER")).append("\"");
      svnCmd.append(" ");
      svnCmd.append("--password-from-stdin").append(" ");
      svnCmd.append("\"");
      svnCmd.append(hmap.get("SCM_SOURCE_PATH"));
      svnCmd.append("/");
      svnCmd.append(hmap.get("SCM_SOURCE_QUALIFIER_PATH"));
      svnCmd.append("/");
      svnCmd.append(hmap.get("SCM_SOURCE_TAG"));
      svnCmd.append(srcpath);
      svnCmd.append("\"");
      // The redirect target is the diff directory constant, the sanitised srcpath, "_" and
      // ARTEFACT_LISTFILE_TEMP, joined with no separator; getPrefixUsingSrcPath must build the
      // same name for recreateArtefactListFile to find it.
      svnCmd.append(">");
      svnCmd.append(System.getProperty("java.io.tmpdir"));
      svnCmd.append(IProperty.FILE_SEPARATOR).append(IProperty.SOURCE_DIFF_DIRECTORY);
      // replaceAll takes a regex, but " " and "/" have no special meaning there, so they are
      // replaced literally; e.g. "/my src/app" becomes "my_srcapp".
      srcpath = srcpath.replaceAll(" ", "_");
      srcpath = srcpath.replaceAll("/", "");
      svnCmd.append((srcpath + "_") + IProperty.ARTEFACT_LISTFILE_TEMP);
    }
    else
    {
      svnCmd.append(IProperty.SVN_PATCH_CMD);
      svnCmd.append(IProperty.SVNUSER_PREFIX).append(" ");
      svnCmd.append("\"").append(hmap.get("SCM_SOURCE_USER")).append("\"");
      svnCmd.append(" ");
      svnCmd.append("--password-from-stdin").append(" ");
      svnCmd.append("\"");
      svnCmd.append(hmap.get("SCM_SOURCE_PATH"));
      svnCmd.append("/");
      svnCmd.append(hmap.get("SCM_SOURCE_QUALIFIER_PATH"));
      svnCmd.append("/");
      svnCmd.append(hmap.get("SCM_SOURCE_TAG"));
      svnCmd.append(srcpath);
      svnCmd.append("\"");
      svnCmd.append(" ");
      svnCmd.append("\"");
      svnCmd.append(hmap.get("SCM_SOURCE_PATH"));
      svnCmd.append("/");
      svnCmd.append(hmap.get("SCM_SOURCE_QUALIFIER_PATH"));
      svnCmd.append("/");
      svnCmd.append(hmap.get("SCM_TARGET_TAG"));
      svnCmd.append(srcpath);
      svnCmd.append("\"");
      svnCmd.append(">");
      svnCmd.append(System.getProperty("java.io.tmpdir"));
      svnCmd.append(IProperty.FILE_SEPARATOR).append(IProperty.SOURCE_DIFF_DIRECTORY);
      srcpath = srcpath.replaceAll(" ", "_");
      srcpath = srcpath.replaceAll("/", "");
      svnCmd.append((srcpath + "_") + IProperty.ARTEFACT_LISTFILE_TEMP);
    }
    cmd[2] = svnCmd.toString();
  }
  
  /**
   * A missing file is raised as error 1072; the reader decodes with the platform default charset.
   */
  private BufferedReader getBufferedReaderForFile(String file)
  {
    FileInputStream fileInputStream = null;
    try
    {
      fileInputStream = new FileInputStream(file);
    }
    catch (FileNotFoundException e)
    {
      throw new ApplicationException("1072", new Object[]{file});
    }
    
    DataInputStream dataInputStreamArtefacts = new DataInputStream(
        fileInputStream);
    
    return new BufferedReader(
        new InputStreamReader(dataInputStreamArtefacts));
    
  }
  
  /**
   * FileOutputStream truncates an existing file, so each run overwrites the non-deleted list;
   * failure to open is also raised as 1072.
   */
  private BufferedWriter getBufferedWriterForFile(String file)
  {
    FileOutputStream outputStream = null;
    try
    {
      outputStream = new FileOutputStream(file);
    }
    catch (FileNotFoundException e)
    {
      throw new ApplicationException("1072", new Object[]{file});
    }
    
    DataOutputStream dataOutputStream = new DataOutputStream(
        outputStream);
    
    return new BufferedWriter(
        new OutputStreamWriter(dataOutputStream));
  }
  
  /**
   * Applies the same sanitising as constructSvnCommand; e.g. "/a b/c" gives a prefix ending in
   * "a_bc_" directly after the diff directory constant.
   */
  private String getPrefixUsingSrcPath(String srcpath)
  {
    // replace spaces with underscore
    srcpath = srcpath.replaceAll(" ", "_");
    
    // remove '/' as it may be there in patch folder
    srcpath = srcpath.replaceAll("/", "");
    
    String tempDirectoryLocation = System.getProperty("java.io.tmpdir")
        + IProperty.FILE_SEPARATOR + IProperty.SOURCE_DIFF_DIRECTORY;
    return tempDirectoryLocation + srcpath + "_";
  }
  
  private String getArtefactFile(String prefix, String fileNameSuffix)
  {
    // Both list names share the prefix and differ only in the suffix constant.
    return FileSupport.correctFilePath(prefix + fileNameSuffix);
  }
  
  /**
   * Copies the temporary artefact list of the given source path without the
   * deleted entries, then removes the temporary list.
   */
  
  private void recreateArtefactListFile(String srcpath)
  {
    BufferedReader bufferedReaderArtefacts = null;
    BufferedWriter bufferedWriterNonDeletedArtefacts = null;
    String fileArtefacts = null;
    try
    {
      String prefix = getPrefixUsingSrcPath(srcpath);
      fileArtefacts = getArtefactFile(prefix, IProperty.ARTEFACT_LISTFILE_TEMP);
      // The temporary list is opened before the output list, so a missing svn output fails before
      // any file is created.
      bufferedReaderArtefacts = getBufferedReaderForFile(fileArtefacts);
      
      String fileNonDeletedArtefacts = getArtefactFile(prefix,
          IProperty.ARTEFACT_LISTFILE);
      bufferedWriterNonDeletedArtefacts = getBufferedWriterForFile(fileNonDeletedArtefacts);
      
      String line;
      try
      {
        line = bufferedReaderArtefacts.readLine();
        while (null != line)
        {
          // Lines are trimmed only for the test, so "  D   /x.java" is dropped while "A   /y.java"
          // is written unchanged with a "\n" ending.
          if (!line.trim().startsWith("D "))
          {
            bufferedWriterNonDeletedArtefacts.write(line);
            bufferedWriterNonDeletedArtefacts.write('\n');
          }
          line = bufferedReaderArtefacts.readLine();
        }
      }
      catch (IOException e)
      {
        // A read failure is wrapped as error 1071 with the source path; the finally block still
        // closes both streams.
        throw new ApplicationException("1071", new Object[]{srcpath}, e);
      }
    }
    finally
    {
      if (bufferedReaderArtefacts != null)
      {
        // Close file to free "in-use" flag.
        try
        {
          bufferedReaderArtefacts.close();
        }
        catch (IOException ignore)
        {}
      }
      
      if (bufferedWriterNonDeletedArtefacts != null)
      {
        // Close file to free "in-use" flag.
        try
        {
          // Flush before close so buffered lines reach disk; close errors are ignored because the
          // copy already finished or already failed.
          bufferedWriterNonDeletedArtefacts.flush();
          bufferedWriterNonDeletedArtefacts.close();
        }
        catch (IOException ignore)
        {}
      }
      
    }
    // The temporary list is cleaned only after both streams are closed, and only when its name was
    // computed.
    if (null != fileArtefacts)
    {
      FileUtil.cleanFile(fileArtefacts);
    }
    
  }
  
  /**
   * Looks for bundleDefinition.xml in the external config location and falls back to the
   * classpath; if neither is found it throws error 1020.
   */
  public String getBundlePath()
  {
    String resourceLoc = null;
    String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
    URL url = null;
    boolean isBundleDefinitionExists = new Util().checkFileExistsInExternalConfigLocation(bundlDefinitionFilePath);
    
    if (!isBundleDefinitionExists)
    {
      url = getClass().getClassLoader().getResource("conf/bundleDefinition.xml");
      if (url != null)
      {
        bundlDefinitionFilePath = url.getPath();
        if (LOG.isInfoEnabled())
        {
          LOG.info("Loaded resource : bundleDefinition.xml");
        }
      }
    }

    if (!isBundleDefinitionExists && url == null)
    {
      throw new ApplicationException("1020", new Object[]{bundlDefinitionFilePath});
    }
    
    ReleaseBundle releaseBundle = null;
    if(url != null)
    {
      // A classpath hit is loaded from its URL; otherwise the external file path is loaded with
      // the same mapping file.
      releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader().loadProfilefromURL("conf/bundleDefinitionMapping.xml",url);
    }
    else
    {
      releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader().loadProfile("conf/bundleDefinitionMapping.xml",bundlDefinitionFilePath);
    }

    List<Component> list = releaseBundle.getComponents();

    if (list != null && !list.isEmpty())
    {
      for (Component component : list)
      {
        String group = component.getGroup();

        // Only components whose group equals "Source", ignoring case, contribute.
        if (group.equalsIgnoreCase("Source"))
        {
          ResourceMapping mapping = component.getResourceMapping();
          ArrayList<Scmpath> scmList = mapping.getScmpath();
          for (Scmpath path : scmList)
          {
             // Each iteration overwrites resourceLoc, so the result is the last Scmpath of the
             // last matching component, or null if none matches.
             resourceLoc = path.getResourceloc();
          }
        }
      }
    }
    return resourceLoc;
  }

  public List<String> getSourcePath()
  {
    String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
    List<String> sourcelist = new ArrayList<String>();
    // The configLocation value is joined directly to "conf", so it must end with a separator; e.g.
    // "/opt/cfg/" gives "/opt/cfg/conf/bundleDefinition.xml".
    if (null != System.getProperty("configLocation"))
    {
      bundlDefinitionFilePath = System.getProperty("configLocation")
          + "conf" + "/" + "bundleDefinition.xml";
      bundlDefinitionFilePath = FileSupport.correctFilePath(bundlDefinitionFilePath);
    }
    
    // Without configLocation the relative path "conf/bundleDefinition.xml" is used as is.
    ReleaseBundle releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader().loadProfile("conf/bundleDefinitionMapping.xml",bundlDefinitionFilePath);
    
    List<Component> list = releaseBundle.getComponents();
    
    if (list != null && !list.isEmpty())
    {
      for (Component component : list)
      {
        String group = component.getGroup();
        
        if (group.equalsIgnoreCase("source"))
        {
          ResourceMapping mapping = component.getResourceMapping();
          ArrayList<Scmpath> scmList = mapping.getScmpath();
          for (Scmpath path : scmList)
          {
            // Every resourceloc is kept in document order, duplicates included, and each one
            // produces its own svn command in generateArtefactList.
            sourcelist.add(path.getResourceloc());
          }
        }
      }
    }
    
    return sourcelist;
  }
  
}
