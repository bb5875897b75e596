/*
 * Reads release bundle archives (zip files) to find entries by name, parse the bundle definition
 * entry into a ReleaseBundle, and select its components by group, script type and activity. Most
 * lookups follow one path: open a ZipFile from a path, call getReleaseBundle (which finds the
 * entry through extractFromZipFile and loads it with FusionCastorSupport), filter the components,
 * then close the archive in a finally block. The existence checks then build a folder path inside
 * the archive for each selected component and scan entry names for a matching prefix and suffix.
 * The class holds no mutable state beyond the logger. Methods that take a ZipFile return streams
 * tied to that archive, while those taking a path open and close their own archive.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.constants.IWorkflowConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mostly static helpers. getReleaseBundleObject, readManifestOfBundle and getPropertyListSize are
 * instance methods, but they use no instance fields.
 */
public class BundleDefinitionUtil {

    /**
     * Text for the RuntimeException thrown when the bundle definition cannot be read. ERROR_MSG
     * below holds near-identical text for the logged IOException.
     */
    private static final String ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE     = "Error Occured during reading bundleDefinition.xml file ";
    private static final String ERROR_CUSTOM_PROPERTY_MSG                              = "Error Occured during reading customproperty.xml file from bundle";
    private static final transient Log LOG                                             = LogFactory.getLog(BundleDefinitionUtil.class);
    /**
     * <code>ERROR_MSG</code> The string constants.
     */
    private static final String ERROR_MSG                                              = "Error Occured during reading bundleDefinition.xml file from bundle ";

    /**
     * Method gets the file contents from the bundle
     *
     * @param zipFile
     * @param fileToExtract
     * @return
     * @throws IOException
     */
    public static InputStream extractFromZipFile(final ZipFile zipFile, final String fileToExtract) throws IOException {
	    // Scans entries in archive order and returns a stream for the first entry whose name
	    // equals fileToExtract or ends with it. For example, 'bundleDefinition.xml' matches
	    // 'META-INF/bundleDefinition.xml', and also any longer name with that same ending.
	    try {
	        final Enumeration<? extends ZipEntry> entries = zipFile.entries();
	        while(entries.hasMoreElements()) {
	            final ZipEntry zipEntry = entries.nextElement();
	            // Entry names stored with backslashes are normalized, so a forward-slash
	            // fileToExtract still matches them.
	            final String zipEntryName = zipEntry.getName().replace('\\', '/');
	            if(fileToExtract.equals(zipEntryName) || zipEntryName.endsWith(fileToExtract)) {
	                // The stream reads from zipFile itself, so the caller must keep the archive
	                // open until the stream has been consumed. Closing the ZipFile ends it.
	                return zipFile.getInputStream(zipEntry);
	            }
	        }
	        // A missing entry is signalled by null, not an exception. getReleaseBundle turns that
	        // null into an IOException.
	        return null;
	    } catch(IOException e) {
	        if(LOG.isErrorEnabled()) {
	            LOG.error(new IOException("Error Occured during reading " + fileToExtract + " file from bundle" + e));
	        }
	        // Although the method declares IOException, read failures here leave as an unchecked
	        // RuntimeException carrying the cause. A caller catching only IOException will not see
	        // them.
	        throw new RuntimeException("Error Occured during reading " + fileToExtract + " file from bundle", e);
	    }

	}

    /**
     * @param zipFile
     * @param startWithPath
     * @param endsWithExtn
     * @return
     */
    public static boolean sqlFileExist(final ZipFile zipFile, final String startWithPath, final String endsWithExtn) {
            // Returns true as soon as one entry starts with startWithPath and ends with
            // endsWithExtn. The prefix is a plain string test, so with 'db/up/scripts/' and '.sql'
            // the nested entry 'db/up/scripts/a/b.sql' also passes. An archive with no such entry
            // gives false.
            try {
                final Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while(entries.hasMoreElements()) {
                    final ZipEntry zipEntry = entries.nextElement();
                    final String zipEntryName = zipEntry.getName().replace('\\', '/');
                    if (zipEntryName.startsWith(startWithPath)) {
                            if(zipEntryName.endsWith(endsWithExtn)) {
                                return true;
                            }
                    }
                }
            }
            catch(final Exception e) {
                if(LOG.isErrorEnabled()) {
                    LOG.error(new IOException("Error Occured during reading bundle " +e));
                }
                // Any exception raised while scanning, not only IOException, is wrapped in a
                // RuntimeException.
                throw new RuntimeException("Error Occured during reading bundle  ",e);
            }
        return false;
    }
    /**
     * @param zipFile
     * @param startWithPath
     * @param endsWithExtn
     * @return
     */
    public static boolean storeFileExist(final ZipFile zipFile, final String startWithPath, String endsWithExtn) {
            // Same prefix-and-suffix scan as sqlFileExist. isDBLoaderExistsInBundle calls it with
            // '.store'.
            try {
                final Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while(entries.hasMoreElements()) {
                    final ZipEntry zipEntry = entries.nextElement();
                    final String zipEntryName = zipEntry.getName().replace('\\', '/');
                    if (zipEntryName.startsWith(startWithPath)) {
                        if (zipEntryName.endsWith(endsWithExtn)) {
                            return true;
                        }
                    }
                }
            }
            
            catch(final Exception e) {
                if(LOG.isErrorEnabled()) {
                    LOG.error(new IOException("Error Occured during reading bundle " +e));
                }
                throw new RuntimeException("Error Occured during reading bundle  ",e);
            }
        return false;
    }       
    /**
     * The third argument is compared with endsWith, so it must be the tail of the entry name, as
     * with 'UDFBODData.store' passed by isUDFDataExistsInBundle. The prefix test works as in
     * sqlFileExist.
     */
    public static boolean udfStoreFileExist(final ZipFile zipFile, final String startWithPath, String containsUDFBODDataString) {
        try {
            final Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String zipEntryName = zipEntry.getName().replace('\\', '/');
                if (zipEntryName.startsWith(startWithPath)) {
                    if(zipEntryName.endsWith(containsUDFBODDataString)) {
                            return true;
                    }
                }
            }
        }
        
        catch(final Exception e) {
            if(LOG.isErrorEnabled()) {
                LOG.error(new IOException("Error Occured during reading bundle " +e));
            }
            throw new RuntimeException("Error Occured during reading bundle  ",e);
        }
    	return false;
    }
    
    
    
    /**
     * This method returns DB Upgrade component details
     * from bundleDefinition.xml.
     *
     * @param bundleAbsolutePath
     * @param fileToExtract
     * @return DBUpgrade component list
     * @throws IOException
     */
    public static List<Component> getDBUpgradeComponent(final String bundleAbsolutePath,
    		final String fileToExtract ) throws IOException{
        // Opens the archive, parses fileToExtract into a ReleaseBundle, and keeps only the
        // components isValidDBUpgradeActivity accepts. The result is a new list that may be empty
        // but is never null.
        ZipFile zipFile = null;
        final List<Component> componentList = new ArrayList<Component>();
        try {
        	zipFile = new ZipFile(bundleAbsolutePath);
            final ReleaseBundle releaseBundle = getReleaseBundle(fileToExtract, zipFile);
            final List<Component> list = releaseBundle.getComponents();
            // A null or empty component list leaves the result empty instead of failing.
            if(list!=null && !list.isEmpty()){
                for (final Component component : list) {
                	if (isValidDBUpgradeActivity(component)) {
                		componentList.add(component);
                	}
                }
            }
        } catch (final IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException(ERROR_MSG + e));
            }
            // A missing definition entry or a parse failure arrives here as IOException and is
            // rethrown as RuntimeException. An IOException from close in the finally block still
            // propagates as declared.
            throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE,e);
        } finally {
            // The archive is released whether or not parsing succeeded. It is null only when the
            // ZipFile constructor itself failed.
            if (null != zipFile) {
            	zipFile.close();
            }
        }

		return componentList;
	}

    /**
     * This method gets the ReleaseBundle object from bundles.
     *
     * @param fileToExtract
     * @param zipFile
     * @return
     * @throws IOException
     */
    public static ReleaseBundle getReleaseBundle(final String fileToExtract, final ZipFile zipFile) throws IOException {
        // A fresh FusionCastorSupport is created on each call.
        final FusionCastorSupport fusionCastorSupport = new FusionCastorSupport();
        final java.io.InputStream inputStream = extractFromZipFile(zipFile, fileToExtract);
        // Turns the null from extractFromZipFile into an IOException naming the file and the
        // archive. The list methods rethrow it as RuntimeException, and isValidBundle treats it as
        // an invalid bundle.
        if (inputStream == null) {
            throw new IOException(fileToExtract + " is missing from the bundle " + zipFile.getName());
        }

        // Create release Bundle instance
        return (ReleaseBundle) fusionCastorSupport.loadProfile(IConstants.BUNDLEMAPPER__MAPPING_FILENAME, inputStream);
    }

    /**
     * This method gets the ReleaseBundle object from bundles.
     *
     * @param fileToExtract
     * @param zipFile
     * @return
     * @throws IOException
     */
    public ReleaseBundle getReleaseBundleObject(final String fileToExtract, final ZipFile zipFile) throws IOException {
        // Instance-level entry to the static getReleaseBundle, with the same arguments, result and
        // exceptions.
        return getReleaseBundle(fileToExtract, zipFile);

    }
    /**
     * This method returns the ApplicationID of Bundle.
     *
     * @param xmlFilePath
     * @return applicationId
     * @throws IOException
     */
    public static String getApplicationIDFromBundle(final String xmlFilePath) throws IOException {
        // The archive is opened before the try, so a failure to open propagates with nothing to
        // close. A missing definition entry also leaves as IOException, because this method does
        // not wrap it.
        final ZipFile zipFile = new ZipFile(xmlFilePath);
        try {
            final ReleaseBundle releaseBundle = getReleaseBundle(IConstants.BUNDLE_DEFINITION_FILENAME, zipFile);
            return releaseBundle.getApplication();
        } finally {
            if (zipFile != null) {
                try {
                    // A failure while closing is only logged as a warning. This keeps it from
                    // replacing the returned application id or an earlier exception.
                    zipFile.close();
                } catch (final IOException e) {
                    if (LOG.isWarnEnabled()) {
                        LOG.warn(LoggerResource.getMessage("5453"));
                    }
                }
            }
        }
    }

    /**
     * This method checks whether Activity is valid for DBUpgrade in Bundle.
     *
     * @param component
     * @return boolean
     */
    private static boolean isValidDBUpgradeActivity(final Component component) {
    	// Group, script type and activity are dereferenced without null checks, so each must be
    	// set. Schema may be null or empty, and in either case the component is rejected. All
    	// comparisons ignore case.
    	String group = component.getGroup();
    	String scriptType = component.getScriptType();
    	String activity = component.getActivity();
    	String schema = component.getSchema();
		return group.equalsIgnoreCase(IConstants.DATABASE_STR)
				&& scriptType.equalsIgnoreCase(IConstants.DDL_TYPE)
				&& activity.equalsIgnoreCase(IConstants.DBUPGRADE_STR)
				&& null != schema && !schema.isEmpty();
    }

    /**
     * This method checks whether the file '*.sql' present or not in Bundle.
     *
     * @param bundleAbsolutePath
     * @return boolean
     * @throws IOException
     */
    public static boolean isUpgradeDBScriiptsExistsInBundle(final String bundleAbsolutePath) throws IOException {

       // Parses the definition once to get the DB upgrade components. For each one it reopens the
       // archive to look for a .sql entry under that component's folder, and stops at the first
       // hit.
       final List<Component> dbUpgradeComponent = BundleDefinitionUtil.getDBUpgradeComponent(
    		   bundleAbsolutePath,IConstants.BUNDLE_DEFINITION_FILENAME);
    	boolean isFileExist = false;
    	for (Component component : dbUpgradeComponent) {

            // Only the first scmpath name is used. A component with no scmpath list, an empty
            // list, or an empty first name is skipped.
            ResourceMapping res = component.getResourceMapping();
            ArrayList<Scmpath> scmpath = res.getScmpath();
            String scmPathName = "";
            if (null != scmpath && !scmpath.isEmpty()) {
                scmPathName = scmpath.get(0).getName();
            }
            if (scmPathName.isEmpty()) {
                continue;
            }

            // The folder is the component's bundlepath with everything up to and including its
            // first slash removed, followed by the scm path name and a trailing slash. For
            // example, 'rel/db/upgrade' with 'scripts' gives 'db/upgrade/scripts/'. With no slash,
            // indexOf is -1, so substring(0) keeps the whole bundlepath.
            final int indexOf = component.getBundlepath().indexOf("/");
            String bundlePathTemp = component.getBundlepath();
            String bundlepath = bundlePathTemp.substring(indexOf+1,bundlePathTemp.length()) + "/" +scmPathName+"/";
            ZipFile zipFile = null;
			try {
				// The archive is opened and closed again for each component, not once for the
				// whole loop.
				zipFile = new ZipFile(bundleAbsolutePath);
				isFileExist = sqlFileExist(zipFile, bundlepath, ".sql");
				if(isFileExist){
					break;
				}
			} catch (IOException e) {
				 if (LOG.isErrorEnabled()) {
	                    LOG.error(new IOException(ERROR_MSG + e));
	                }
	                throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE,e);     
			} finally {
		            if (null != zipFile) {
		            	zipFile.close();
		            }
			}
			
        }
    
        // False when no component qualifies, every one is skipped, or none has a matching .sql
        // entry.
        return isFileExist;
    }
    
    /**
     * This method checks whether the DBLodeable present or not in Bundle.
     *
     * @param bundleAbsolutePath
     * @return boolean
     * @throws IOException
     */
    public static boolean isDBLoaderExistsInBundle(final String bundleAbsolutePath) throws IOException {

       // Same walk as the DB upgrade check, but over DB loader components, looking for entries
       // that end in '.store' under each derived folder.
       final List<Component> dbLoaderComponent = BundleDefinitionUtil.getDBLoaderComponent(
    		   bundleAbsolutePath,IConstants.BUNDLE_DEFINITION_FILENAME);
    	boolean isFileExist = false;
    	for (Component component : dbLoaderComponent) {

            ResourceMapping res = component.getResourceMapping();
            ArrayList<Scmpath> scmpath = res.getScmpath();
            String scmPathName = "";
            if (null != scmpath && !scmpath.isEmpty()) {
                scmPathName = scmpath.get(0).getName();
            }
            if (scmPathName.isEmpty()) {
                continue;
            }

            final int indexOf = component.getBundlepath().indexOf("/");
            String bundlePathTemp = component.getBundlepath();
            String bundlepath = bundlePathTemp.substring(indexOf+1,bundlePathTemp.length()) + "/" +scmPathName+"/";
            ZipFile zipFile = null;
            try {
			    zipFile = new ZipFile(bundleAbsolutePath);		    
			    // The folder rule is the same as in isUpgradeDBScriiptsExistsInBundle, so both
			    // methods look in matching locations for their own component types.
			    isFileExist = storeFileExist(zipFile, bundlepath, ".store");	    
			    if(isFileExist){ break; }
			} catch (IOException e) {
			    if (LOG.isErrorEnabled()) { LOG.error(new IOException(ERROR_MSG + e)); }
			    throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE,e);     
			} finally {
			    if (null != zipFile) {
			    	zipFile.close();
			    }
			}			
	 }
	return isFileExist;
    }

    /**
     * This method checks whether the UDFData is available in the Bundle or not.  
     * @param bundleAbsolutePath
     * @return boolean
     * @throws IOException
     */
    public static boolean isUDFDataExistsInBundle(final String bundleAbsolutePath) throws IOException {
        // Same walk again, over UDF data components, looking for an entry ending in
        // 'UDFBODData.store' under each component's derived folder.
        final List<Component> udfDataComponent = BundleDefinitionUtil.getUDFComponent(bundleAbsolutePath, IConstants.BUNDLE_DEFINITION_FILENAME);
    	boolean isFileExist = false;
    	for(Component component : udfDataComponent) {
            ResourceMapping res = component.getResourceMapping();
            ArrayList<Scmpath> scmpath = res.getScmpath();
            String scmPathName = "";
            if (null != scmpath && !scmpath.isEmpty()) {
                scmPathName = scmpath.get(0).getName();
            }
            if(scmPathName.isEmpty()) {
                continue;
            }

            final int indexOf = component.getBundlepath().indexOf("/");
            String bundlePathTemp = component.getBundlepath();
            String bundlepath = bundlePathTemp.substring(indexOf+1,bundlePathTemp.length()) + "/" +scmPathName+"/";
            ZipFile zipFile = null;
            try {
				zipFile = new ZipFile(bundleAbsolutePath);
				isFileExist = udfStoreFileExist(zipFile, bundlepath, "UDFBODData.store");
				if(isFileExist){
					break;
				}
			} catch (IOException e) {
				if (LOG.isErrorEnabled()) {
				    LOG.error(new IOException(ERROR_MSG + e));
				}
				throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE, e );     
			} finally {
		        if (null != zipFile) {
		        	zipFile.close();
		        }
			}
        }
        return isFileExist;
    }
    
    
    /**
     * This method returns DBLodeable component details
     * from bundleDefinition.xml.
     * @param bundleAbsolutePath
     * @param fileToExtract
     * @return DBLoader component list
     * @throws IOException
     */
    public static List<Component> getDBLoaderComponent(final String bundleAbsolutePath,
    		final String fileToExtract ) throws IOException{
        // Same open, parse, filter and close sequence as getDBUpgradeComponent, filtered by
        // isValidDBLoaderActivity instead.
        ZipFile zipFile = null;
        final List<Component> componentList = new ArrayList<Component>();
        try {
        	zipFile = new ZipFile(bundleAbsolutePath);
            final ReleaseBundle releaseBundle = getReleaseBundle(fileToExtract, zipFile);
            final List<Component> list = releaseBundle.getComponents();
            if(list!=null && !list.isEmpty()){
                for (final Component component : list) {
                	if (isValidDBLoaderActivity(component)) {
                		componentList.add(component);
                	}
                }
            }
        } catch (final IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException(ERROR_MSG + e));
            }
            throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE,e);
        } finally {
            if (null != zipFile) {
            	zipFile.close();
            }
        }

		return componentList;
	}
    
    /**
     * This method returns the UDF Data component details from bundle definition file. 
     * @param bundleAbsolutePath
     * @param fileToExtract
     * @return
     * @throws IOException
     */
    public static List<Component> getUDFComponent(final String bundleAbsolutePath,
    		final String fileToExtract ) throws IOException{
        ZipFile zipFile = null;
        final List<Component> componentList = new ArrayList<Component>();
        try {
        	zipFile = new ZipFile(bundleAbsolutePath);
            // Unlike the other list methods, the ReleaseBundle here comes from
            // BundleDefinitionEnum.INSTANCE, which also receives the bundle path.
            final ReleaseBundle releaseBundle = BundleDefinitionEnum.INSTANCE.getReleaseBundle(bundleAbsolutePath, fileToExtract, zipFile);
            final List<Component> list = releaseBundle.getComponents();
            if(list!=null && !list.isEmpty()){
                for (final Component component : list) {
                	if(isValidUDFDataActivity(component)) {
                		componentList.add(component);
                	}
                }
            }
        } catch (final IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException(ERROR_MSG + e));
            }
            throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE, e);
        } finally {
            if (null != zipFile) {
            	zipFile.close();
            }
        }

		return componentList;
    }
    
    /**
     * This method checks whether Activity is valid for DBLoaderComponent in Bundle.
     * @param component
     * @return boolean
     */
    private static boolean isValidDBLoaderActivity(final Component component) {
    	// Shares the group and script type test with isValidUDFDataActivity; only the activity
    	// constant tells DB loader components apart. No schema is required, unlike the DB upgrade
    	// test. Group, script type and activity must each be non-null.
    	String group = component.getGroup();
    	String scriptType = component.getScriptType();
    	String activity = component.getActivity();
		return group.equalsIgnoreCase(IConstants.DATABASE_STR)
				&& scriptType.equalsIgnoreCase(IConstants.DB_DATA_TYPE)
				&& activity.equalsIgnoreCase(IConstants.ACTIVITY_TYPE_DB);
    }
    
    /**
     * This method checkes whethre activity is valid for UDFData component. 
     * @param component
     * @return boolean
     */
    private static boolean isValidUDFDataActivity(final Component component) {
    	// Same group and script type as the DB loader test, but the activity must equal
    	// ACTIVITY_TYPE_UDFDB, ignoring case.
    	String group = component.getGroup();
    	String scriptType = component.getScriptType();
    	String activity = component.getActivity();
    	return 
    			group.equalsIgnoreCase(IConstants.DATABASE_STR) &&
    			scriptType.equalsIgnoreCase(IConstants.DB_DATA_TYPE) &&
    			activity.equalsIgnoreCase(IConstants.ACTIVITY_TYPE_UDFDB);
    }
    
    /**
     * This method returns the WorkFlow components of the Bundle definition file.
     * @param bundleAbsolutePath
     * @return
     * @throws IOException 
     */
    public static List<Component> getWorkFlowComponent(final String bundleAbsolutePath) throws IOException {
        // Always reads the entry named by BUNDLE_DEFINITION_FILENAME, whereas the DB list methods
        // take the entry name as an argument. Otherwise it opens, filters and closes the archive
        // in the same way.
        ZipFile zipFile = null;
        List<Component> workFlowComp = new ArrayList<Component>();
        try {
            zipFile = new ZipFile(bundleAbsolutePath);
            final ReleaseBundle releaseBundle = getReleaseBundle(IConstants.BUNDLE_DEFINITION_FILENAME, zipFile);
            final List<Component> list = releaseBundle.getComponents();
            if(list!=null && !list.isEmpty()){
                for(Component component : list) {
                    if(isValidWorkFlowActivity(component)) {
                        workFlowComp.add(component);
                    }
                }
            }
        } catch (IOException e) {
            if(LOG.isErrorEnabled()) {
                LOG.error(new IOException(ERROR_MSG + e));
            }
            throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE,e); 
        } finally {
            if (null != zipFile) {
                zipFile.close();
            }
        }
        return workFlowComp;
    }
    
    /**
     * This method checks whether the workflow component exists in bundle definition.xml.
     * @param bundleAbsolutePath
     * @return
     * @throws IOException
     */
    public static boolean isWorkFlowExistsInBundle(final String bundleAbsolutePath) throws IOException {
        // A bundle file that does not exist gives false before any archive is opened. An existing
        // file that cannot be read, or that lacks the definition entry, raises a RuntimeException
        // from getWorkFlowComponent.
        final File bundleFile = new File(bundleAbsolutePath);
        if (!bundleFile.exists()) {
            return false;
        }
        final List<Component> workFlowComponent = BundleDefinitionUtil.getWorkFlowComponent(bundleAbsolutePath);
        return !workFlowComponent.isEmpty();
    }
    
    /**
     * This method checks whethre activity is valid for WorkFlow component. 
     * @param component
     * @return boolean
     */
    private static boolean isValidWorkFlowActivity(final Component component) {
        // Only group and activity are tested, both ignoring case. Script type and schema play no
        // part for workflow components.
        String group = component.getGroup();
        String activity = component.getActivity();
        return group.equalsIgnoreCase(IWorkflowConstants.WORKFLOW_STR) && activity.equalsIgnoreCase(IWorkflowConstants.DEPLOY_STR);
    }
    
	/**
	 * This method returns the path of BundleDefinition.xml file.
	 *
	 * @return filePath
	 */
	public static String getBundleDefinitionFilePath() {
		/** replacing the filepath with comformity to environments. */
		final String bundleDefinitionFilePath = System.getProperty(IConstants.CONFIG_LOCATION) + IConstants.BUNDLE_DEFINITION_FILE_LOCATION;
        // The path is the config location system property joined directly to the location
        // constant, then passed to FileSupport.correctFilePath. If the property is unset,
        // getProperty returns null and string concatenation puts the text 'null' at the front.
        return FileSupport.correctFilePath(bundleDefinitionFilePath);
	}
	
    /**
     * Matches on group alone, ignoring case. The group must be non-null; a null componentName
     * never matches, because equalsIgnoreCase(null) returns false.
     */
    private static boolean isValidActivity(final Component component, final String componentName) {

        return component.getGroup().equalsIgnoreCase(componentName);

    }	

    public static List<Component> getComponent(final String bundleAbsolutePath,
            final String componentName) throws IOException{

        // Returns every component whose group equals componentName, ignoring case, read from the
        // standard definition entry. Error handling and closing match the other list methods.
        ZipFile zipFile = null;
        final List<Component> componentList = new ArrayList<Component>();
        try {

            zipFile = new ZipFile(bundleAbsolutePath);
            final ReleaseBundle releaseBundle = getReleaseBundle(IConstants.BUNDLE_DEFINITION_FILENAME, zipFile);
            final List<Component> list = releaseBundle.getComponents();
            if(list!=null && !list.isEmpty()){
                for (final Component component : list) {
                    if (isValidActivity(component, componentName)) {
                        componentList.add(component);
                    }
                }
            }
        } catch (final IOException e) {

            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException(ERROR_MSG + e));
            }
            throw new RuntimeException(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE, e );

        } finally {

            if (null != zipFile) {
                zipFile.close();
            }
        }

        return componentList;
    }	


	/**
	 * Checks whether the file is exists in to the passed bundle or not
	 *
	 * @param bundleAbsolutePath
	 * @param fileToCheck
	 * @return
	 */
    public static boolean isFileExistsInBundle(final String bundleAbsolutePath, final String fileToCheck) {

        // Uses the same name test as extractFromZipFile but opens the archive itself and only
        // reports whether a match exists. A nonexistent bundle file gives false without opening
        // anything.
        final File bundleFile = new File(bundleAbsolutePath);
        if (!bundleFile.exists()) {
            return false;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(bundleAbsolutePath);

            final Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String zipEntryName = zipEntry.getName().replace('\\', '/');
                if(fileToCheck.equals(zipEntryName) || zipEntryName.endsWith(fileToCheck)) {
                    return true;
                }
            }

        } catch (final IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException(e.getMessage()));

            }
            // Only the message is passed to the RuntimeException, so the original IOException is
            // not attached as its cause.
            throw new RuntimeException(e.getMessage());
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (final IOException e) {
                    if(LOG.isWarnEnabled()) {
                        LOG.warn(LoggerResource.getMessage("5453"));
                    }
                }
            }
        }

        return false;
    }

    /**
     * Method gets the file contents from the bundle
     *
     * @param bundleLocation
     * @param fileToExtract
     * @return
     * @throws IOException
     */
    @Deprecated
    public static InputStream extractFileFromBundle(final String bundleLocation, final String fileToExtract) throws IOException {

        // Unlike the ZipFile overload, this one owns the archive: it opens and closes it here. The
        // caller gets a detached stream, or null when no entry matches.
        ZipFile zipFile = null;
        try {
        	zipFile = new ZipFile(bundleLocation);
            // The entry is read into memory, since closing the archive below closes its streams.
            final InputStream inputStream = BundleDefinitionUtil.extractFromZipFile(zipFile, fileToExtract);
            return inputStream == null ? null : new ByteArrayInputStream(IOUtils.toByteArray(inputStream));
        } catch(IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException("Error Occured during reading " + fileToExtract + " file from bundle" + e));
            }
            throw new RuntimeException("Error Occured during reading " + fileToExtract + " file from bundle", e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    if(LOG.isWarnEnabled()) {
                        LOG.warn(LoggerResource.getMessage("5453"));
                    }
                }
            }
        }
    }

    /**
	 * Method gets the file contents from the bundle
	 *
	 * @param zipFile
	 * @param fileToExtract
	 * @return
	 * @throws IOException
	 */
    public static InputStream extractFileFromBundle(final ZipFile zipFile, final String fileToExtract) throws IOException {

        // The stream comes straight from extractFromZipFile, so it stays tied to the caller's
        // zipFile and is only usable while that archive is open.
        try {
            return BundleDefinitionUtil.extractFromZipFile(zipFile, fileToExtract);
        } catch(IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException("Error Occured during reading " + fileToExtract + " file from bundle" + e));
            }
            throw new RuntimeException("Error Occured during reading " + fileToExtract + " file from bundle", e);
        }
    }

    /**
     * This Method check the bundle is valid or not
     * This check includes the File and file name check
     *
     * @param filePath
     * @return
     */
    public static boolean isValidBundle(final String filePath) {
        // Checks run in order, and each later one runs only if the earlier ones passed: the path
        // is non-null, the file exists, the extension matches BFJ_EXTN ignoring case, the manifest
        // reads, and the bundle definition loads. Every failure yields false rather than an
        // exception.
        boolean res = true;
        if (filePath == null) {
            return false;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            res = false;
        } else {
            // The extension is taken from the last dot anywhere in the path and includes the dot.
            // A path with no dot skips this test and stays valid, so only the later archive checks
            // can reject it.
            final int extensionLocation = filePath.lastIndexOf(".");
            if (extensionLocation != -1) {
                final String extension = filePath.substring(extensionLocation, filePath.length());
                if (!extension.equalsIgnoreCase(IConstants.BFJ_EXTN)) {
                    res = false;
                }
            }
        }
        if(res) {
            List<ConfigBO> propertyList = null;
            try {
                // A read error is logged and leaves propertyList null. That marks the bundle
                // invalid, the same as a null result from the helper.
                propertyList  = MetaInfoHelper.getZipFileContent(filePath, IConstants.MANIFEST_PATH);
            } catch(IOException e) {
                LOG.error("Unable to read MANIFEST.MF file");
            }
            if(propertyList == null) {
                res = false;
            }
        }
		if (res) {
			ZipFile zipFile = null;
			try {
				zipFile = new ZipFile(filePath);
				// The parsed ReleaseBundle is discarded. The call only confirms that the
				// definition entry exists and loads; any IOException it raises makes the bundle
				// invalid.
				BundleDefinitionUtil.getReleaseBundle(IConstants.BUNDLE_DEFINITION_FILENAME,
						zipFile);
			} catch (IOException e) {
				LOG.error(ERROR_OCCURED_DURING_READING_BUNDLE_DEFINITION_XML_FILE, e);
				res = false;
			} finally {
				if (zipFile != null) {
					try {
						zipFile.close();
					} catch (final IOException e) {
						if (LOG.isWarnEnabled()) {
							LOG.warn(LoggerResource
									.getMessage("5453"));
						}
					}
				}
			}
		}
        return res;
    }

    /**
     * Method checks customproperties.xml file present in bundle or not
     *
     * @param bundleAbsolutePath
     * @return
     */
    public static boolean isCustomPropertyFileExistsInBundle(final String bundleAbsolutePath) {
        // Same scan as isFileExistsInBundle, with the name fixed to CUSTOM_PROPERTIES_XML.
        // Failures use the custom property message and keep the cause.
        final File bundleFile = new File(bundleAbsolutePath);
        if (!bundleFile.exists()) {
            return false;
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(bundleAbsolutePath);

            final Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String zipEntryName = zipEntry.getName().replace('\\', '/');
                if(IConstants.CUSTOM_PROPERTIES_XML.equals(zipEntryName) || zipEntryName.endsWith(IConstants.CUSTOM_PROPERTIES_XML)) {
                    return true;
                }
            }
        } catch (final IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException(ERROR_CUSTOM_PROPERTY_MSG + e) );
            }
            throw new RuntimeException(ERROR_CUSTOM_PROPERTY_MSG, e );

        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (final IOException e) {
                    if(LOG.isWarnEnabled()) {
                        LOG.warn(LoggerResource.getMessage("5453"));
                    }
                }
            }
        }
        return false;
    }

    /**
     * Method gets the customproperties.xml contents from the bundle
     *
     * @param bundleLocation
     * @param fileToExtract
     * @return
     * @throws IOException
     */
    @Deprecated
    public static InputStream extractContentsOfCustomProperties(final String bundleLocation, final String fileToExtract) throws IOException {

        // Matches entries the same way as extractFromZipFile, but owns the archive and returns an
        // in-memory copy of the first match, or null.
        ZipFile zipFile = null;
        try {
        	zipFile = new ZipFile(bundleLocation);

            final Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String zipEntryName = zipEntry.getName().replace('\\', '/');
                if(fileToExtract.equals(zipEntryName) || zipEntryName.endsWith(fileToExtract)) {
                    // Read into memory, since closing the archive below closes its streams.
                    return new ByteArrayInputStream(IOUtils.toByteArray(zipFile.getInputStream(zipEntry)));
                }
            }
            return null;
        } catch(IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException("Error Occured during reading " + fileToExtract + " file from bundle" + e));
            }
            throw new RuntimeException("Error Occured during reading " + fileToExtract + " file from bundle", e);
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    if(LOG.isWarnEnabled()) {
                        LOG.warn(LoggerResource.getMessage("5453"));
                    }
                }
            }
        }
    }

    /**
     * Method gets the customproperties.xml contents from the bundle
     *
     * @param zipFile
     * @param fileToExtract
     * @return
     * @throws IOException
     */
    public static InputStream extractContentsOfCustomProperties(final ZipFile zipFile, final String fileToExtract) throws IOException {

        // Returns the entry stream directly, so it is valid only while the caller keeps zipFile
        // open. Read errors leave as RuntimeException.
        try {
            final Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                final String zipEntryName = zipEntry.getName().replace('\\', '/');
                if(fileToExtract.equals(zipEntryName) || zipEntryName.endsWith(fileToExtract)) {
                    return zipFile.getInputStream(zipEntry);
                }
            }
            return null;
        } catch(IOException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(new IOException("Error Occured during reading " + fileToExtract + " file from bundle" + e));
            }
            throw new RuntimeException("Error Occured during reading " + fileToExtract + " file from bundle", e);
        }
    }

    /**
     * Method checks if the Bundle is old. 
     * A bundle is considered old when one of its components
     * has no destination defined.
     * 
     * @param bundleLocation
     * @return true if it is older bundle or false
     * @throws IOException
     */
    public static boolean isOldBundle(String bundleLocation) throws IOException {
        // A bundle counts as old when any non-null component has no destination; null components
        // are skipped, and the loop stops at the first match. Opening or definition errors
        // propagate as IOException, apart from read failures that extractFromZipFile already wraps
        // as RuntimeException.
        boolean isOldBundle = false;
        ZipFile zipFile = new ZipFile(bundleLocation);
        try {
            ReleaseBundle releaseBundle = getReleaseBundle(IConstants.BUNDLE_DEFINITION_FILENAME, zipFile);
            if(releaseBundle != null) {
                List<Component> components = releaseBundle.getComponents();
                for (Component component : components) {
                    if(component != null && null == component.getDestination()) {
                        isOldBundle = true;
                        break;
                    }
                }
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    if(LOG.isWarnEnabled()) {
                        LOG.warn(LoggerResource.getMessage("5453"));
                    }
                }
            }
        }
        return isOldBundle;
    }
    
    /**
     * This method will return the bundle Manifesto list 
     *
     * @param filePath
     * @return
     * @throws IOException
     */
    public List<ConfigBO> readManifestOfBundle(final String filePath) throws IOException{
        // Delegates to MetaInfoHelper with the fixed MANIFEST_PATH, the same call isValidBundle
        // makes before it loads the definition.
        return MetaInfoHelper.getZipFileContent(filePath, IConstants.MANIFEST_PATH);
    }
    
    /**
     * This method returns the property count of the Manifesto, one less
     * unless the scm service property is present
     *
     * @param propertyList
     * @return
     */    
    public int getPropertyListSize(final List<ConfigBO> propertyList) {
        Iterator<ConfigBO> itr = propertyList.iterator();
        // Starts at one less than the list size and restores the full size only if some entry's
        // key equals SCM_SERVICE_PROPERTY. For example, five entries give 4 without that key and 5
        // with it, and an empty list gives -1. Keys checked before a match must be non-null.
        int propertyListSize = propertyList.size() -1;
        while(itr.hasNext()) {
            ConfigBO propertyEntry = itr.next();
            if(propertyEntry.getKey().equals(IConstants.SCM_SERVICE_PROPERTY)) {
                propertyListSize = propertyList.size(); 
                break;
            }
        }
        
        return propertyListSize;
    }
    
}
