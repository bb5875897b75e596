package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.business.BundleProcessor;
import com.oblatro.fusion.bundler.business.DeleteDiffBizLogic;
import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.utils.DeleteFileMappingSupport;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.DeleteFileMapping;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.ListOfDeleteFileMapping;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs the PATCH delete-diff analysis for non-service bundles, writes DeleteFileMapping.xml when
 * there are deletions, then runs bundle processing in every mode.
 */
public class MapperReader extends AbstractBundlerCommand {

    /*
     * Class level logger instance
     */
    private static final transient Log LOG = LogFactory.getLog(MapperReader.class.getName());

    /**
     * Pre process the map reader command
     */

    public void preProcess() {
        super.preProcess();
    }

    /**
     * Executes the map reader configurations
     *
     * @throws Exception
     */
    public boolean execute(Context context) throws Exception {
        DeleteDiffBizLogic deleteDiffSupport = new DeleteDiffBizLogic();
        BundlerContext cliContext = (BundlerContext) context;
        HashMap<String, String> hashMap = cliContext.getProperties();
        // Parsed with Boolean.parseBoolean later, so a missing value or anything other than "true"
        // (any case) excludes source.
        String isSourceEnabled = hashMap.get("INCLUSION_OF_SOURCE_IN_BUNDLE");
        ReleaseBundle releaseBundle = deleteDiffSupport.getReleaseBundle();        
        ArrayList<DeleteFileMapping> arrayListOfDeleteFileMapping = new ArrayList<DeleteFileMapping>();
        ArrayList<String> arrayListOfAddedArtefacts = new ArrayList<String>();
        /*
         *  Step 1:
         *  To check a Binary on back end using SVNDiffSummary.xml (generated from binary)
         */
		if(!isServiceBundle(hashMap)) {
	        // BUNDLE_MODE must be set for non-service bundles, because equalsIgnoreCase is called
	        // on it directly.
	        if (hashMap.get("BUNDLE_MODE").equalsIgnoreCase("PATCH")) {
	        	String binaryDiffSummaryFile = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR + "SVNDiffSummary.xml";
	        	// The binary diff summary is optional; if the file is absent, no binary deletions
	        	// are recorded.
	        	if(new File(FileSupport.correctFilePath(binaryDiffSummaryFile)).isFile()){
	        		arrayListOfDeleteFileMapping.addAll(deleteDiffSupport.getDeletedFilesDiff(cliContext, releaseBundle,binaryDiffSummaryFile));
	        		logAtInfoLevel(LoggerResource.getMessage("1064", new Object[] { binaryDiffSummaryFile }));	        		
	        	}
	        }	
		}

        /*
         *  Step 2:
         *  To check a Source on back end using SVNDiffSummary.xml (generated from Source)
         */        
        SCMSourcevalidator source = new SCMSourcevalidator(cliContext);
        // Step 2 must run before the scan below, because SCMSourcevalidator writes the
        // random*SVNDiffSummary.xml copies that the scan reads.
        boolean includeSourceInBundle = Boolean.parseBoolean(isSourceEnabled);
        source.process(includeSourceInBundle);
        
        // Get list of random files
        if(!isServiceBundle(hashMap)) {
	        if (hashMap.get("BUNDLE_MODE").equalsIgnoreCase("PATCH")) {
	            File dir = new File(BundlerPropertySupport.getCheckoutLocation());
		        // listFiles gives no order, so the merged lists follow no particular order.
		        for (File sourceDiffSummaryFile : dir.listFiles()) {
		            if (sourceDiffSummaryFile.getName().startsWith("random") && sourceDiffSummaryFile.getName().endsWith("SVNDiffSummary.xml")) {		        		
		        		// Deleted and added entries are gathered from every copy, so a file added
		        		// under one source path can cancel a deletion found under another.
		        		arrayListOfDeleteFileMapping.addAll(deleteDiffSupport.getDeletedFilesDiff(cliContext, releaseBundle,sourceDiffSummaryFile.getAbsolutePath()));
		        		arrayListOfAddedArtefacts.addAll(deleteDiffSupport.getAddedFilesDiff(cliContext, releaseBundle,sourceDiffSummaryFile.getAbsolutePath()));
		            	logAtInfoLevel(LoggerResource.getMessage("1065", new Object[] { sourceDiffSummaryFile }));
		            }
		        }        	
	    	}
        }        
	    
	    /*
	     * Step 3:
	     * For all arrayListOfAddedArtefacts - if its exits in arrayListOfDeleteFileMapping and removeAddedArtefactsFromDeleteFileMapping
	     */
	    arrayListOfDeleteFileMapping = removeAddedArtefactsFromDeleteFileMapping(arrayListOfDeleteFileMapping, arrayListOfAddedArtefacts);
        
	    /* Time to write into xml ! hence not empty, and write only once*/
        if(!isServiceBundle(hashMap))
        {
	    	// No XML file is written when there is nothing to delete.
	    	if ((hashMap.get("BUNDLE_MODE").equalsIgnoreCase("PATCH")) && (!arrayListOfDeleteFileMapping.isEmpty())) {
		        ListOfDeleteFileMapping listOfDeleteFileMapping = new ListOfDeleteFileMapping();
		        for (DeleteFileMapping deleteFileMapping : arrayListOfDeleteFileMapping) {
		            listOfDeleteFileMapping.getDeleteFileMapping().add(deleteFileMapping);
		        }            
		        String serializeToFile = BundlerPropertySupport.getCheckoutLocation() + IConstants.FILE_SEPARATOR + "DeleteFileMapping.xml";
		        DeleteFileMappingSupport deleteFileMappingSupport = new DeleteFileMappingSupport();
		        deleteFileMappingSupport.createDeleteMappingXML(listOfDeleteFileMapping, serializeToFile, "com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated");
		        logAtInfoLevel(LoggerResource.getMessage("1066", new Object[] { serializeToFile }));    		
	    	}   	
        }
        
        /*
         * Step 4:
         * Start Bundle Processing
         */            	    
        BundleProcessor packageBundler = new BundleProcessor();
        // APPLICATION_ID is only available after BundleProcessor has run. Returning false lets the
        // Commons Chain continue to the next command.
        packageBundler.execute(cliContext);
        cliContext.setProperty("APPLICATION_ID", packageBundler.getApplication());
        return false;
    }
    
    /**
     * This method is used to remove the files marked as Delete in DeleteFileMapping array list
     * if artefact is newly added during source release.
     * @param arrayListOfDeleteFileMapping
     * @param arrayListOfAddedArtefacts
     * @return
     */
    private ArrayList<DeleteFileMapping> removeAddedArtefactsFromDeleteFileMapping(ArrayList<DeleteFileMapping> arrayListOfDeleteFileMapping, ArrayList<String> arrayListOfAddedArtefacts){
    	// An explicit iterator is used so entries can be removed during traversal without a
    	// ConcurrentModificationException.
    	Iterator<DeleteFileMapping> itr = arrayListOfDeleteFileMapping.iterator();
        while(itr.hasNext())
        {
        	DeleteFileMapping deleteFileMapping = itr.next();
        	// A DB-only deletion of a newly added file is dropped entirely. A FILEANDDB deletion
        	// keeps only its file part; for example, "a.sql" in the added list turns FILEANDDB
        	// into FILE.
        	if (deleteFileMapping.getActivityType().equalsIgnoreCase("DB")) {
				if (arrayListOfAddedArtefacts.contains(deleteFileMapping.getFileName())) {
					itr.remove();
				}
			}				
			if (deleteFileMapping.getActivityType().equalsIgnoreCase("FILEANDDB")) {
				if (arrayListOfAddedArtefacts.contains(deleteFileMapping.getFileName())) {
					deleteFileMapping.setActivityType("FILE");
				}
			}        	
        }    	
    	return arrayListOfDeleteFileMapping;
    }
    
    /**
     * This method verify if its a service pack or not
     * @returns true - if its a service pack
     * 			false - if not a service pack
     */
	private boolean isServiceBundle(HashMap<String, String> hashMap) {
		// A value that is only whitespace counts as not set; for example, "  " gives false.
		return ((hashMap.containsKey("SCM_SERVICE_PROPERTY"))
				&& ((hashMap.get("SCM_SERVICE_PROPERTY") != null) && (!("".equals(hashMap.get("SCM_SERVICE_PROPERTY").trim())))));
	}	    

    /**
     * Method post processes the map reader commands
     */
    public void postProcess() {
        super.postProcess();
    }

    /**
     * Method is used to log the INFO level logs or errors
     * 
     * @param message
     */
    private void logAtInfoLevel(String message) {
        if (LOG.isInfoEnabled()) {
            LOG.info(message);
        }
    }
}
