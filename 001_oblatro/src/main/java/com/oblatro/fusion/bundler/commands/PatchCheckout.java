/*
 * Checks out a patch bundle from SCM into the BF_CHECKOUT location, using properties on the
 * BundlerContext. execute first reads the binary repository settings into the scmConnectionVO and
 * scmType fields, then asks SCMProviderFactory for a client and connects it. A non-null, non-empty
 * SCM_SERVICE_PROPERTY leads to a single custom-property checkout. Otherwise diff data is fetched
 * from the binary repository, a second client is connected with source repository settings, its
 * diff data is fetched, and patchCheckOut runs. Setting the isDisabled system property to true
 * skips all of this.
 */
package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.scm.ISCMProviderWrapper;
import com.oblatro.fusion.bundler.scm.SCMConnectionVO;
import com.oblatro.fusion.bundler.scm.SCMProviderFactory;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.util.HashMap;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to check out files from SVN repository
 * 
 */
public class PatchCheckout extends AbstractBundlerCommand {

	/*
	 * Class level logger instance
	 */
	private static final transient Log LOG = LogFactory.getLog(PatchCheckout.class);

	/*
	 * String variable to define if checkout is disabled or not
	 */
	private final String disableCheckoutStr = System.getProperty("isDisabled");

	/**
	 * Filled by initializeBinaryRepo and later replaced by the source settings; it must be set
	 * before createConnection is called.
	 */
	private SCMConnectionVO scmConnectionVO = null;
	/**
	 * Default provider type, overwritten from SCM_TYPE by initializeBinaryRepo before the factory
	 * reads it.
	 */
	private String scmType = "1";
	
	/**
	 * Pre process the patch checkout command
	 */
	public void preProcess() {
		super.preProcess();
	}

	/**
	 * Executes the patch checkout command
	 * 
	 * @throws Exception
	 */

	public boolean execute(Context context) throws Exception {

		preProcess();
		BundlerContext bundlerContext = (BundlerContext) context;
		// The system property is read once, when the command object is created; only a value of
		// true, in any case, disables checkout, and the early return also skips postProcess.
		if (disableCheckoutStr != null && Boolean.parseBoolean(disableCheckoutStr)) {

			if (LOG.isWarnEnabled()) {

				LOG.warn(LoggerResource.getMessage("1023", new Object[] { "Patch" }));

			}

			// Returning false lets the Commons Chain run go on to the next command even when
			// checkout is skipped.
			return false;

		}
		
		// Must run before the factory call, since it sets scmType and the binary connection
		// settings used just below.
		initializeBinaryRepo(context);
		// SCM_TYPE must be present and an integer string, or the trim in initializeBinaryRepo or
		// parseInt here throws before any connection is made.
		ISCMProviderWrapper client = SCMProviderFactory.getInstance(Integer.parseInt(scmType));
		client.createConnection(scmConnectionVO);
        String svnServiceProperty = bundlerContext.getProperty("SCM_SERVICE_PROPERTY");
        String aCheckOutLocation = bundlerContext.getProperty("BF_CHECKOUT");
        
        /*
         * Check if Bundle to be prepared is a service. If yes, continue with service bundle processing. 
         */
        if((null != svnServiceProperty) && !svnServiceProperty.isEmpty()){
        	// Service bundle path: the property value and checkout location go straight to the
        	// custom-property checkout, and no diff data is gathered.
        	client.checkOutBasedOnCustomProperty(null, aCheckOutLocation, svnServiceProperty);				
        }
        
        /**
         * This is for non service bundle
         */
        else{
			/*
			 * First we will checkout binary as we have to generate diff summary before source checkout
			 */
			client.getSvnDiffData(Boolean.TRUE,aCheckOutLocation);
	        // A client of the same provider type is fetched again and connected with source
	        // repository settings, so the binary diff (TRUE) always comes before the source diff
	        // (FALSE).
	        client = SCMProviderFactory.getInstance(Integer.parseInt(scmType));
			scmConnectionVO = initializeSourceRepo(bundlerContext);
	        client.createConnection(scmConnectionVO);
	        client.getSvnDiffData(Boolean.FALSE,aCheckOutLocation);
	        /*
	         * Start binary and source checkout
	         */
			client.patchCheckOut(aCheckOutLocation);
        }
		postProcess();
		return false;
	}

	/**
	 * Null or empty source path, user and password fall back to their binary counterparts; e.g. an
	 * empty SCM_SOURCE_PATH with SCM_REPOSITORY_PATH set to repoA yields repoA. Tags are shared
	 * with the binary side, while the path type comes from SCM_SOURCE_QUALIFIER_PATH.
	 */
	private SCMConnectionVO initializeSourceRepo(BundlerContext context){
     	HashMap<String,String> hm 	= context.getProperties();
		String source 				= hm.get("SCM_SOURCE_PATH");
		String binary 				= hm.get("SCM_REPOSITORY_PATH");
		String suser 				= hm.get("SCM_SOURCE_USER");
		String buser 				= hm.get("SCM_USERNAME");
		String bpassword 			= hm.get("SCM_PASSWORD");
		String spassword 			= hm.get("SCM_SOURCE_PASSWORD");
		String target 				= hm.get("SCM_TARGET_TAG");
			
		if (source == null || (source != null && source.equals(""))){
			source 					= binary;
		}
			
		if (suser == null || (suser != null && suser.equals(""))){
			suser 					= buser;
		}
			
		if (spassword == null || (spassword != null && spassword.equals(""))){
			spassword 				= bpassword;
		}
			
		SCMConnectionVO vo    		= new SCMConnectionVO();
		vo.setScmUserName(suser);
		vo.setScmPassword(spassword);
		vo.setScmRepositoryPath(source);
		vo.setSourceTag(hm.get("SCM_SOURCE_TAG"));
		vo.setTargetTag(target);
		vo.setPathType(hm.get("SCM_SOURCE_QUALIFIER_PATH"));
        return vo;
    }
    
	public void postProcess() {
		super.postProcess();
	}

    /**
     * Macro for initializing the Binary Repo, 
     * 
     * @param context
     */
    private void initializeBinaryRepo(Context context) {
    	BundlerContext cliContext 	= (BundlerContext) context;
    	HashMap<String,String> contextProperties = cliContext.getProperties();
    	
    	scmConnectionVO 			= new SCMConnectionVO();
    	scmConnectionVO.setScmUserName(contextProperties.get("SCM_USERNAME"));
    	scmConnectionVO.setScmPassword(contextProperties.get("SCM_PASSWORD"));
    	scmConnectionVO.setScmRepositoryPath(contextProperties.get("SCM_REPOSITORY_PATH"));
    	scmConnectionVO.setSourceTag(contextProperties.get("SCM_SOURCE_TAG"));
    	scmConnectionVO.setTargetTag(contextProperties.get("SCM_TARGET_TAG"));
    	scmConnectionVO.setPathType(contextProperties.get("SCM_QUALIFIER_PATH"));
    	// Trimmed so surrounding spaces in the property do not break Integer.parseInt in execute;
    	// a missing SCM_TYPE makes this call throw.
    	scmType						= contextProperties.get("SCM_TYPE").trim();
    }

}
