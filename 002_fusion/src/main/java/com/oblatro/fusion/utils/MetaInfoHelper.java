package com.oblatro.fusion.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides helper methods to read meta-info content
 * 
 */
public class MetaInfoHelper {

  private static final transient Log LOG = LogFactory.getLog(MetaInfoHelper.class);
  
  /**
   * Returns the first entry whose '/'-normalised name equals or ends with fileToExtract. Returns
   * null when none matches or opening fails, since IOException is logged rather than thrown.
   */
  public static List<ConfigBO> getZipFileContent(String zipFileName, final String fileToExtract) throws IOException {
    ZipFile zipFile = null;
    try {
      zipFile = new ZipFile(zipFileName);
      Enumeration all = zipFile.entries();
      List<ZipEntry> zipFileComponents = Collections.list(all);
      for (ZipEntry zipEntry : zipFileComponents) {
        //in case of windows, filepath is saved using '\' instead of '/'
        String zipEntryName =  zipEntry.getName().replace('\\', '/');
        if ((fileToExtract.equals(zipEntryName)) || (zipEntryName.endsWith(fileToExtract))) {
          // The entry is fully read into memory before the finally block closes the zip.
          return readZipFile(zipFile, zipEntry);
        }
      }
    }
    catch (IOException err) {
      LOG.error("Error Occured during UnCompressing the Bundle: " + err.getMessage());
    }
    finally {
      try {
        if (null != zipFile) {
          zipFile.close();
        }
      }
      catch (IOException e) {
        LOG.error(e.getMessage());
      }
    }
    return null;
  }
  
  /**
   * Only the first six lines of the main section (up to the first blank line) are parsed. Lines
   * without ':' are skipped but still count toward the six.
   */
  public static List<ConfigBO> readZipFile(ZipFile zipFile, ZipEntry zipEntry) throws IOException {
    InputStream inputStream = null;
    StringWriter writer = new StringWriter();
    List<ConfigBO> propertyList = new ArrayList<ConfigBO>();
    try {
      inputStream = zipFile.getInputStream(zipEntry);
      IOUtils.copy(inputStream, writer);
    }
    finally {
      if (null != inputStream) {
        inputStream.close();
      }
    }
    String content = writer.toString();
    BufferedReader reader = new BufferedReader(new StringReader(content));
    String line;
    int counter = 0;
     try{
         for (line = reader.readLine(); line != null; line = reader.readLine()) {
        	 counter ++;
        	 if(counter > 6 || line.length() == 0){ 
        		 //Read only the main section, at most its first 6 lines, of Manifest.mf
        		 return propertyList;
        	 }
           if(line.indexOf(':')>=0){
              String[] keyValue = line.split(":");
              propertyList.add(new ConfigBO(keyValue[0].trim(), keyValue[1].trim()));
           }
         }
      }
     catch (IOException e) {
        LOG.error("Unable to read ManiFest.MF");
     }
    return propertyList;
  }
}
