/*
 * Utility routines for the SQL/PLS script build. They list subdirectories, gather .sql and .pls
 * files from each into per-database lists inside a caller-supplied map, and require every script
 * name to follow a name_TYPE_NNN shape. They also concatenate scripts into consolidated output
 * files wrapped in comment banners. aggregateFileNamesByDBType fills the map whose paths the
 * writers can then consume, and createAndAppendFileContents and combineSql share the private
 * addTag helpers for the banner format. All members are static and keep no state between calls.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.DB_TYPE;
import com.oblatro.fusion.utils.constants.IConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class FileUtilExt {
  
  /**
   * Returns only the names of the immediate child directories, not full paths. When path is not a
   * directory or has none, an empty immutable list comes back; otherwise the list is fixed-size,
   * so callers cannot add to it.
   */
  public static List<String> getSubDirectories(String path) {
    File file = new File(path);
    String[] dirs = file.list(DirectoryFileFilter.INSTANCE);
    if (null != dirs && dirs.length > 0) {
      return Arrays.asList(dirs);
    }
    return Collections.emptyList();
  }

  /**
   * Precondition: map must already hold a list under each database type's name, because results
   * are appended to those lists. Each subdirectory of parentPath is scanned once per type, so a
   * directory holding one script of each of the five types adds one path to each of five lists.
   */
  public static void aggregateFileNamesByDBType(Map<String, List<String>> map, List<String> listOfDirs, String parentPath) {
    for (String dir : listOfDirs) {
      String dirPath = parentPath + IConstants.FILE_SEPARATOR + dir;
      addListToSpecificDBType(DB_TYPE.DB2, map, dirPath);
      addListToSpecificDBType(DB_TYPE.ORACLE, map, dirPath);
      addListToSpecificDBType(DB_TYPE.MSSQL, map, dirPath);
      addListToSpecificDBType(DB_TYPE.AS400, map, dirPath);
      addListToSpecificDBType(DB_TYPE.SYBASE, map, dirPath);
    }
  }

  private static void addListToSpecificDBType(DB_TYPE dbType, Map<String, List<String>> map,
      String dirName) {
    // The list is taken from the map and filled in place; no new list is stored back.
    List<String> listForSpecificDBType = map.get(dbType.getName());
    File dirNameFile = new File(dirName);
    String[] fileList = dirNameFile.list();
    for (String fileName : fileList) {
      // Only plain files ending in the SQL or PLS extension are considered; subdirectories and
      // other files are skipped without any name check.
      if ((!(new File(dirName + IConstants.FILE_SEPARATOR + fileName).isDirectory()) && isSQLFile(fileName)) || 
          (!(new File(dirName + IConstants.FILE_SEPARATOR + fileName).isDirectory()) && isPLSFile(fileName))) {
        // Any such script whose name lacks the name_TYPE_NNN shape aborts the whole scan, even if
        // it belongs to another type; for example create_ORACLE_001.sql passes this check, while
        // create_001.sql throws.
        if (!matchesDBTypeFileNameFormat(fileName)) {
          throw new RuntimeException(IConstants.FILE_NAME_FORMAT_INVALID);
        }
        // The type segment must equal this type's SQL pattern name, compared case-insensitively,
        // followed by exactly three digits.
        if (isValidDbTypeFile(fileName, dbType.getSQLPatternName())) {
          listForSpecificDBType.add(dirName + IConstants.FILE_SEPARATOR + fileName);
        }
      }
    }
    // Sorting runs after every directory, so the list stays ordered by EndOfFileNameComparator
    // across all directories seen so far.
    if ((listForSpecificDBType != null) && (listForSpecificDBType.size() > 1)) {
      Collections.sort(listForSpecificDBType, new EndOfFileNameComparator());
    }
  }

  public static boolean isSQLFile(String fileName) {
    return fileName.endsWith(IConstants.SQL_EXTN_STR);
  }

  public static boolean isPLSFile(String fileName) {
    return fileName.endsWith(IConstants.PLS_EXTN_STR);
  }

  private static boolean matchesDBTypeFileNameFormat(String fileName) {
    // The type segment is three to seven word characters and the sequence is exactly three digits;
    // the whole name must match, not just a part of it.
    Pattern pattern = Pattern.compile("(.*)_\\w{3,7}_\\d{3}.(pls|sql)", Pattern.CASE_INSENSITIVE);
    return pattern.matcher(fileName).matches();
  }

  private static boolean isValidDbTypeFile(String fileName, String dbType) {
    Pattern pattern = Pattern.compile("(.*)_" + dbType + "_\\d{3}.(pls|sql)", Pattern.CASE_INSENSITIVE);
    return pattern.matcher(fileName).matches();
  }

  /**
   * Unlike the checks above, this accepts names with no sequence number, such as report_P.sql for
   * a type string P.
   */
  public static boolean isEndsWithValidDbType(String fileName, String dbType) {
    Pattern pattern = Pattern.compile("(.*)_" + dbType + ".sql", Pattern.CASE_INSENSITIVE);
    Pattern pattern1 = Pattern.compile("(.*)_" + dbType + ".pls", Pattern.CASE_INSENSITIVE);
    return (pattern.matcher(fileName).matches() || pattern1.matcher(fileName).matches());
  }
  
  /**
   * Appends each input to a consolidated file in path chosen by its extension: .sql inputs go to
   * seqNo_ModuleName_ plus the consolidated SQL prefix, dbType and .sql; .pls inputs go to the PLS
   * counterpart. A mixed list therefore feeds two outputs. Files are opened in append mode, so
   * output from earlier calls is kept.
   */
  public static void createAndAppendFileContents (List<String> files,String dbType, String path, 
	      List<String> nameOfDirs, String seqNo_ModuleName)throws IOException  {
	  
	  FileWriter fileWritter = null;
	  BufferedWriter bufferWritter = null;
	 
	  String fileName = null;
	  
	  // Numbers the start banners 1, 2, 3 in input order; it advances only after a file has been
	  // copied completely.
	  Integer counter = 1;
	  
	  for(String file : files){

		  if(file.endsWith(IConstants.SQL_EXTN_STR)){
			  fileName = seqNo_ModuleName + "_" + IConstants.CONSOLIDATED_SQL_STR + dbType +IConstants.SQL_EXTN_STR; 
		  }
		  else if(file.endsWith(IConstants.PLS_EXTN_STR)){
			  fileName = seqNo_ModuleName + "_" + IConstants.CONSOLIDATED_PLS_STR + dbType +IConstants.PLS_EXTN_STR;
		  }
		  
		  File consolidatedFileCreated = new File(path+IConstants.FILE_SEPARATOR+fileName);
		  // Creates the file only when absent, so an existing consolidated file is reused rather
		  // than truncated.
		  consolidatedFileCreated.createNewFile();
		  
		  // The previous input's writer is closed before the next one opens.
		  if(null != bufferWritter){
			  bufferWritter.close();
		  }
		  fileWritter = new FileWriter(path+IConstants.FILE_SEPARATOR+fileName,true);
	  	  bufferWritter = new BufferedWriter(fileWritter);
		  
		  FileInputStream fstream = null;
		  DataInputStream dataInputStream = null;
		  BufferedReader bufferedReader = null;		  
		  try{
			  fstream = new FileInputStream(file);		                                   
			  dataInputStream = new DataInputStream(fstream);
			  bufferedReader = new BufferedReader(new InputStreamReader(dataInputStream));			  
			  String strLine ;
			  
			  addTag(bufferWritter, file, IConstants.STARTING_STR, counter.toString());
		      
			  while(null != (strLine = bufferedReader.readLine())){			
				  
				  bufferWritter.write(strLine);
				  bufferWritter.write(IConstants.LINE_SEPARATOR);
				  
			  }
			  addTag(bufferWritter, file, IConstants.ENDING_STR,"");
			  
		      bufferWritter.write(IConstants.LINE_SEPARATOR);
		      bufferWritter.write(IConstants.LINE_SEPARATOR);
		      
		      // Flushing after each input leaves earlier inputs written even if a later one fails.
		      bufferWritter.flush();
			  
			  bufferedReader.close();
			  dataInputStream.close();
			  fstream.close();			  
			  counter++;
		  }
		  catch(IOException e){
			  if(null != bufferedReader){
				  bufferedReader.close();
			  }
			  if(null != dataInputStream){
				  dataInputStream.close();
			  }
			  if(null != fstream){
				  fstream.close();
			  }
			  if(null != bufferWritter){
				  bufferWritter.close();
			  }
			  if(null != fileWritter){
				  fileWritter.close();
			  }
			  throw e;
		  }    
	  }
	  // The final banner with the directory list goes to whichever consolidated file the last
	  // input used.
	  addTag(bufferWritter,nameOfDirs.toString());
	  bufferWritter.flush();
	  bufferWritter.close();
	  fileWritter.close();
	}
  
  /**
   * Writes a banner framed by two line separators on each side, naming the file's parent directory
   * and file name joined with dashes and followed by the tag.
   */
  private static void addTag(BufferedWriter bufferWritter, String filePath, String tag, String counter)throws IOException{
	  
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
	  bufferWritter.write("/* "+counter+"  ////////////////  ");
	  
	  File currentFile = new File(filePath);
	  bufferWritter.write(currentFile.getParentFile().getName());
	  
	  bufferWritter.write("-");
	  
	  bufferWritter.write(currentFile.getName());
	  
	  bufferWritter.write("-");
	  
	  bufferWritter.write(tag);
	  
	  bufferWritter.write("  ////////////////   */");
	  
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
			  
  }
  
  private static void addTag(BufferedWriter bufferWritter, String data)throws IOException{
	  
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
	  bufferWritter.write("/*   ////////////////  ");
	  
	  bufferWritter.write(data);	  
	  
	  bufferWritter.write("  ////////////////   */");
	  
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
	  bufferWritter.write(IConstants.LINE_SEPARATOR);
			  
  }
  
  /**
   * Opens in append mode, writes data followed by two line separators, and closes, so repeated
   * calls stack blocks separated by a blank line.
   */
  public static void appendToFile(String filePath, String data) throws IOException{
	  
	  FileWriter fileWritter = new FileWriter(filePath,true);
	  	BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		bufferWritter.write(data);
		bufferWritter.write(IConstants.LINE_SEPARATOR);
		bufferWritter.write(IConstants.LINE_SEPARATOR);
		bufferWritter.flush();
	    bufferWritter.close();

  }
  
  /**
   * mkdirs also creates missing parent directories; an existing directory is left untouched.
   */
  public static void createDir(String dir){
	  
	  File createDir = new File(dir); 
	  if(!createDir.exists()) {
		  createDir.mkdirs();
	  }
	  
  }
  
/**
 * This method reads the content of all sql files of all bundle and combines 
 * them into one file (dstFile) 
 * 
 * @param sqlFiles
 * @param bundleNames
 * @param dstFile
 * @throws IOException 
 * 
 * */  
  
  public static void combineSql(List<File> sqlFiles,List<String> bundleNames  ,String dstFile) throws IOException{
	  
	  FileWriter fw = null;
	  BufferedWriter bw = null;
	  FileReader fr = null;
	  
	  try{
		  File file =  new File(dstFile);
		  // FileWriter without append truncates dstFile, so each call rebuilds it from scratch.
		  fw = new FileWriter(file);
		  bw = new BufferedWriter(fw);
	  for(int i =0;  i<sqlFiles.size(); i++)
	  {
		  File inFile = sqlFiles.get(i);
		  // bundleNames is read at the same index, so it must hold at least as many entries as
		  // sqlFiles; each file's lines are preceded by a banner with its bundle name.
		  String bundleName =  bundleNames.get(i);
		  
		  addTag(bw, bundleName);
		  
	      fr = new FileReader(inFile);
	      BufferedReader br = new BufferedReader(fr);
	      String line = null;
	      while((line = br.readLine()) != null)
	      {
	        // newLine uses the platform separator, unlike the LINE_SEPARATOR constant used by the
	        // other writers.
	        bw.write(line); bw.newLine();
	      }
	      
	      bw.flush();
	      br.close();
	      fr.close();
	  }
	  	bw.flush();
	    bw.close();
	    fw.close();
	  }
	  catch(IOException e){
		  throw e;
	  }
	  
  }
  
}
