/*
 * Small helpers for an export step: creating directories, deleting or renaming files, turning
 * backslashes into slashes, writing an empty ExportTables.xml, and reading the bundle definition
 * to find where database resources live. getBundlePath, getDBResourceLocation and
 * checkForResourceLocation each load a bundleDefinition.xml through the Castor loader with
 * conf/bundleDefinitionMapping.xml. Each then walks the components, filtering by group and
 * sometimes by script type and activity. They share no state, only the same definition layout.
 * Error texts come from ErrorConfiguration, with MessageFormat filling the placeholders.
 */
package com.oblatro.exportresources.utils;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.bundler.exception.ErrorConfiguration;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.FilePath;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUtil {
	
	private static final transient Log LOG = LogFactory.getLog(FileUtil.class.getName());
	/**
	 * The artefact list file in java.io.tmpdir, for example "/tmp/ExportArtefactList.txt".
	 */
	private static final String ARTEFACT_LIST_FILE =  System.getProperty("java.io.tmpdir")+"/ExportArtefactList.txt";
	/**
	 * Creates the directory named by the given file path name. Creates intermediate directories if not exist
	 * @param dir
	 */
	public static void createDir(String dir) {
		File createDir = new File(dir);
		if (!createDir.exists()) {
			createDir.mkdirs();
		}
	}
	
	/**
	 * The path is normalized before the delete; a failed delete is logged under message 1010 and
	 * not thrown.
	 */
	public static void cleanFile(String filePath) {
		filePath = FileSupport.correctFilePath(filePath);
		try {
			FileSupport.deleteFile(filePath);
		} catch (Exception exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(LoggerResource.getMessage("1010", new Object[] { filePath }));
			}
		}
	}

	/**
	 * An existing file is moved to ARTEFACT_LIST_FILE in the temp directory; a missing source is
	 * silently skipped.
	 */
	public static void renameFile(String filePath) {
		File rename = new File(filePath);
		if (rename.exists()) {
			rename.renameTo(new File(ARTEFACT_LIST_FILE));
		}
	}
	
	/**
	 * For example, C:\out\a.txt becomes C:/out/a.txt; null gives an empty string rather than null.
	 */
	public static String correctFilePath(String filePath) {

		if (filePath != null) {
			return filePath.replace('\\', '/');
		} else {
			return "";
		}
	}
	
	/**
	 * Makes sure the directory exists, then replaces any ExportTables.xml with a skeleton holding
	 * only an empty Tables element; an IOException is only logged as a warning.
	 */
	public static void createExportTables(String path)
	{
		File configDir = new File(path);
		if (!configDir.exists()) {
			configDir.mkdirs();
		}
		try
		{
			File confile = new File(path+"/ExportTables.xml");
			if (confile.exists())
			{
				confile.delete();
			}
			BufferedWriter out = new BufferedWriter(new FileWriter(path+"/ExportTables.xml"));
			out.write("<Tables>");
			out.write("\n");
			out.write("</Tables>");
			out.flush();
			out.close();
			}
		catch (IOException e){
			if (LOG.isWarnEnabled()){LOG.warn("Error while generating exporttable.xml "+e.getMessage());}
		}
	}
	
	/**
	 * Returns the resource location of the Database/data component. The definition is read from
	 * the external config location when it is there, else from the classpath, and error 1020 is
	 * thrown when neither has it.
	 */
	public String getBundlePath(){
		ReleaseBundle releaseBundle = null;
		String resourceLoc = null;
		String checkoutLocation = BundlerPropertySupport.getCheckoutLocation();

    	String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
		URL url = null;
		boolean isBundleDefinitionExists =new Util().checkFileExistsInExternalConfigLocation(bundlDefinitionFilePath);
		if(!isBundleDefinitionExists)
		{
			 //Get from classpath
			 url = getClass().getClassLoader().getResource("conf/bundleDefinition.xml");
			 if (url != null) {
				 bundlDefinitionFilePath =  url.getPath();
				 if (LOG.isInfoEnabled()) {
			            LOG.info("Loaded resource : bundleDefinition.xml");
			      }
			 }
		}
		if(!isBundleDefinitionExists && url==null)
		{
			 throw new ApplicationException("1020", new Object[] { bundlDefinitionFilePath });
		}
		
		
		// A classpath hit is loaded through its URL; otherwise the path string is passed to the
		// loader unchanged.
		if(url != null){
			releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader().loadProfilefromURL("conf/bundleDefinitionMapping.xml",
					url);
		}else{
			releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader().loadProfile("conf/bundleDefinitionMapping.xml",
					bundlDefinitionFilePath); 
		}
		List<Component> list = releaseBundle.getComponents();
		if (null != list && !list.isEmpty()) {
			for (Component component : list) {
				String group = component.getGroup();
				String scriptType = component.getScriptType();
				if (group.equalsIgnoreCase("Database")
						&& scriptType.equalsIgnoreCase("data")) {
					ResourceMapping mapping = component
							.getResourceMapping();
					ArrayList<Scmpath> scmList = mapping
							.getScmpath();
					ArrayList<FilePath> fileList = mapping
			                  .getFilepath();
					// SCM paths take precedence: the last entry's resourceloc wins, and the loop
					// moves on to later components. File paths are used only when there are no SCM
					// paths. The last one is then returned at once, without the checkout prefix;
					// for example, "a", "b" returns "b".
					if (null != scmList && !scmList.isEmpty()) {
						for (Scmpath path : scmList) {
							resourceLoc = path.getResourceloc();
						}
					}else if ( null != fileList && !fileList.isEmpty())
			         {
				         for (FilePath path : fileList)
				         {
				            resourceLoc = path.getResourceloc();
				         }
				         return resourceLoc;
			         }else {
						// With both lists empty, message 1020 is logged, and resourceLoc keeps any
						// value from an earlier component.
						if (LOG.isErrorEnabled()) {
							LOG.error(LoggerResource
									.getMessage("1020"));
						}
					}
				}
			}
		}
		// SCM matches arrive here prefixed; for example, checkout /work/ and resourceloc db/data
		// give /work/db/data.
		return checkoutLocation + resourceLoc;	
	}
	
	/**
	 * Returns the first SCM path's resourceloc of the last "database" group component (any case)
	 * that has one, or null. When configLocation is set, no separator is added, so /opt/cfg/ gives
	 * /opt/cfg/conf/bundleDefinition.xml.
	 */
	public static String getDBResourceLocation() {
		String sourceLocation = null;
		String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
		if (null != System.getProperty("configLocation")) {
			bundlDefinitionFilePath = System
					.getProperty("configLocation")
					+ "conf"
					+ "/"
					+ "bundleDefinition.xml";
			bundlDefinitionFilePath = FileSupport
					.correctFilePath(bundlDefinitionFilePath);
		}
		ReleaseBundle releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader()
				.loadProfile("conf/bundleDefinitionMapping.xml",
						bundlDefinitionFilePath);
		List<Component> list = releaseBundle.getComponents();
		if (null != list && !list.isEmpty()) {
			for (Component component : list) {
				String group = component.getGroup();
				if (group.equalsIgnoreCase("database")) {
					ResourceMapping mapping = component
							.getResourceMapping();
					ArrayList<Scmpath> scmList = mapping
							.getScmpath();
					// only the first scm path of the component is used
					Iterator<Scmpath> iterator = scmList.iterator();
					if (iterator.hasNext()) {
						Scmpath path = iterator.next();
						sourceLocation = path.getResourceloc();
					}

				}
			}
		}
		return sourceLocation;

	}
	
	
	/**
	 * Reads the definition as getDBResourceLocation does. It throws error 1090 on the first
	 * database/data/db component whose SCM path has a resourceloc that is not blank.
	 */
	public static void checkForResourceLocation(){
		String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
		if (null != System.getProperty("configLocation")) {
			bundlDefinitionFilePath = System
					.getProperty("configLocation")
					+ "conf"
					+ "/"
					+ "bundleDefinition.xml";
			bundlDefinitionFilePath = FileSupport
					.correctFilePath(bundlDefinitionFilePath);
		}
		ReleaseBundle releaseBundle = (ReleaseBundle) FusionCastorSupport.getLoader()
				.loadProfile("conf/bundleDefinitionMapping.xml",
						bundlDefinitionFilePath);
		List<Component> list = releaseBundle.getComponents();
		if (null != list && !list.isEmpty()) {
			for (Component component : list) {
				String	group = component.getGroup();
				String scriptType = component.getScriptType();
				String activity = component.getActivity();
				if (group.equalsIgnoreCase("database") && scriptType.equalsIgnoreCase("data") && activity.equalsIgnoreCase("db")) {
					ResourceMapping mapping = component
							.getResourceMapping();
					ArrayList<Scmpath> scmList = mapping
							.getScmpath();
					for (Scmpath path : scmList) {
						String resLocation = path.getResourceloc();
						// Values that are only whitespace count as empty, so "  " does not raise
						// the error.
						if(resLocation!=null && !resLocation.trim().isEmpty()){
							throw new ApplicationException("1090");
						}
					}

				}
			}
		}

	}
		
	/**
	 * gets specific message from the error properties
	 * @param msgCode
	 * @param arguments
	 * @return msg
	 */
	 public static String getMessage(String msgCode, Object[] arguments)
	   {
	 
	      String errorText = null;
	      try
	      {
	    	  errorText = ErrorConfiguration.getInstance().getErrorText(msgCode);
	         // With null arguments the raw text is returned with its placeholders intact.
	         if (null != arguments)
	         {
	        	// Using format to replace the argument values with place holders
	        	errorText =  MessageFormat.format(errorText, arguments);
	         }
			return errorText;
	      }
	      catch (Exception exception)
	      {
	         // Any exception from the lookup or the formatting is logged at debug level only, and
	         // the fixed fallback text below is returned.
	         if (LOG.isDebugEnabled())
	         {
	            LOG.debug(LoggerResource.getMessage("5069"));
	         }
	      }
	      return "Failed to load error properties";
	   }
	
	
	
}
