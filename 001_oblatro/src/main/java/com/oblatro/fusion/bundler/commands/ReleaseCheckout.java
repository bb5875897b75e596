/*
 * Checks out a release bundle into the BF_CHECKOUT location in two passes, first from the binary
 * repository and then from the source repository. initialize fills the scmConnectionVO and scmType
 * fields from the context properties, and the factory supplies a client for that type.
 * releaseCheckOut runs with TRUE for the binary pass, then initializeSourceRepo replaces
 * scmConnectionVO for a second client run with FALSE. There is no service bundle branch here, and
 * setting the isDisabled system property to true skips both passes.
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
 * Class defines the checkout command which will be executed as as part of the
 * source checkout phase
 * 
 */
public class ReleaseCheckout extends AbstractBundlerCommand {

	/*
	 * Class level logger instance
	 */
	private static final transient Log LOG = LogFactory.getLog(ReleaseCheckout.class);

	/*
	 * String variable to define if checkout is disabled or not
	 */
	private final String disableCheckoutStr = System.getProperty("isDisabled");

	/**
	 * Holds the binary settings first and the source settings after the binary checkout.
	 */
	private SCMConnectionVO scmConnectionVO = null;
	private String scmType = "1";
	
	/**
	 * Pre process the release checkout command
	 */
	public void preProcess() {
		super.preProcess();
	}

	/**
	 * Executes the release checkout command
	 * 
	 * @throws Exception
	 */

	public boolean execute(Context context) throws Exception {

		preProcess();
		BundlerContext bundlerContext = (BundlerContext) context;

		// Only a true value disables checkout; the early return bypasses postProcess and returns
		// false so the chain continues.
		if (disableCheckoutStr != null && Boolean.parseBoolean(disableCheckoutStr)) {

			if (LOG.isWarnEnabled()) {

				LOG.warn(LoggerResource.getMessage("1023", new Object[] { "Release" }));
			}

			return false;
		}

		// Sets scmType, so it must precede the factory call; SCM_TYPE has to be present and
		// numeric.
		initialize(bundlerContext);
		ISCMProviderWrapper client = SCMProviderFactory.getInstance(Integer.parseInt(scmType));
		client.createConnection(scmConnectionVO);
		client.releaseCheckOut(Boolean.TRUE,bundlerContext.getProperty("BF_CHECKOUT"));
		
		// The source pass reuses the provider type read from SCM_TYPE and the same BF_CHECKOUT
		// location as the binary pass.
		client = SCMProviderFactory.getInstance(Integer.parseInt(scmType));
		scmConnectionVO = initializeSourceRepo(context);
        client.createConnection(scmConnectionVO);
		client.releaseCheckOut(Boolean.FALSE, bundlerContext.getProperty("BF_CHECKOUT"));
		postProcess();
		return false;
	}

    /**
     * Macro for initializing the Binary Repo, 
     * 
     * @param context
     */
    private void initialize(BundlerContext context) {
    	HashMap<String,String> contextProperties = context.getProperties();
    	
    	scmConnectionVO 			= new SCMConnectionVO();
    	scmConnectionVO.setScmUserName(contextProperties.get("SCM_USERNAME"));
    	scmConnectionVO.setScmPassword(contextProperties.get("SCM_PASSWORD"));
    	scmConnectionVO.setScmRepositoryPath(contextProperties.get("SCM_REPOSITORY_PATH"));
    	scmConnectionVO.setSourceTag(contextProperties.get("SCM_SOURCE_TAG"));
    	scmConnectionVO.setTargetTag(contextProperties.get("SCM_TARGET_TAG"));
    	scmConnectionVO.setPathType(contextProperties.get("SCM_QUALIFIER_PATH"));
    	scmType						= contextProperties.get("SCM_TYPE").trim();
    }

    /**
     * Null or empty source path, user and password fall back to the binary values, so a
     * single-repository setup needs only the binary properties; the path type is still read from
     * SCM_SOURCE_QUALIFIER_PATH.
     */
    private SCMConnectionVO initializeSourceRepo(Context context){
     	HashMap<String,String> hm 	= ((BundlerContext) context).getProperties();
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
}
