package com.oblatro.exportresources.bussiness;

import com.oblatro.exportresources.IArtefactsList;
import com.oblatro.exportresources.utils.FileUtil;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to do the recursive listing of files in the given
 * directory.
 */
public class FileSystemArtefactList implements IArtefactsList
{
  /**
   * Standard logging.
   */
  private static final transient Log logger = LogFactory
      .getLog(FileSystemArtefactList.class.getName());
  
  public HashMap<String, String> hm = null;
  String                         artfFilepath = null;
  
  public FileSystemArtefactList(HashMap<String, String> fileProp)
  {
    hm = fileProp;
    artfFilepath = fileProp.get("ARTEFACTS_FILE_PATH");
  }
  
  String artefactListFile = System.getProperty("java.io.tmpdir") +
                            "/ExportArtefactList.txt";
  String resourcesFilePath;
  
  @Override
  public void generateArtefactList(String consalidatedFile)
  {
    // Writers open the list file in append mode, so it is emptied first to keep entries from an
    // earlier run out of it.
    FileUtil.cleanFile(artefactListFile);
    
    resourcesFilePath = artfFilepath;
    
    if(logger.isInfoEnabled())
    {
      logger.info(LoggerResource.getMessage("1017"));
    }
    
    doSimpleFileListing(resourcesFilePath);
    
    if(logger.isInfoEnabled())
    {
      logger.info(LoggerResource.getMessage("1018"));
    }
    
  }
  
  /**
   * This method read the directory which is being passed to perform the
   * recursive directory listing.
   * 
   * @param dirName
   *          : this is the directory from which all the resource to be read.
   */
  private void doSimpleFileListing(String dirName)
  {
    // An empty directory lists zero children and adds nothing.
    File dir = new File(dirName);
    String[] children = dir.list();
    writeFiles(children, dirName);
  }
  
  /**
   * This method recieve the list of resources and recursive call is made if the
   * resource is directory type.
   * 
   * @param children
   *          : list of files and folders in the directory.
   * @param dirName
   *          : this is the directory from which all the resource to be read.
   */
  private void writeFiles(String[] children, String dirName)
  {
    BufferedWriter out=null;
    try
    {
    // Each recursion level appends through its own buffered writer. A subdirectory's writer closes
    // before this one flushes, so deeper entries can land in the file ahead of this directory's
    // files.
    out = new BufferedWriter(new FileWriter(artefactListFile,
        true));
    
    // File.list returns null when the path is not a readable directory, which is raised as error
    // 1036.
    if (children == null)
    {
      if(logger.isErrorEnabled())
      {
        logger.error(LoggerResource.getMessage("1019", new Object[]{dirName}));
      }
      throw new ApplicationException("1036", new Object[]{dirName});
    }
    else
    {
      for (int i = 0; i < children.length; i++)
      {
        // Get filename of file or directory
        String filename = children[i];
        
        // Recursive call for extracting the content of each directory in side
        // this directory.
        if ((new File(dirName + File.separatorChar + filename)).isDirectory())
        {
          doSimpleFileListing(dirName + File.separatorChar + filename);
        }
        else
        {
          // Entries are full paths joined with the platform separator, one per line ending in
          // '\n'.
          out.write(dirName + File.separatorChar + filename + '\n');
        }
      }
    }
      out.close();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }
}
