/*
 * Prepares source-repository content for each component of the bundle definition whose group is
 * source. process loads the definition from the external config location or else from the
 * classpath. For each such component it builds an SVN connection from the context properties, with
 * fallbacks to the binary values. In RELEASE mode each mapped path is checked out when source is
 * to be included; in any other mode the local folder is removed, svn.diff runs, and
 * SVNDiffSummary.xml is copied to a uniquely named file. MapperReader later collects exactly those
 * copies by prefix and suffix for its delete and add diff analysis.
 */
package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.bundler.scm.SCMConnectionVO;
import com.oblatro.fusion.bundler.svn.core.SVNCommandClient;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to validate the SCM Source data vs target data.
 */
public class SCMSourcevalidator extends AbstractBundlerCommand {
	
	/**
	 * Supplies the properties read in validate; set once by the constructor.
	 */
	private BundlerContext cliContext = null;
	
	private static final transient Log logger = LogFactory.getLog(SCMSourcevalidator.class.getName());

	public SCMSourcevalidator(BundlerContext cliContext){	
		this.cliContext = cliContext;  		
	}
	
	/**
	 * The definition path is fixed, and the same relative path is looked for in the external
	 * config location before the classpath.
	 */
	public void process(boolean includeSourceInBundle) throws Exception {
		String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
		ReleaseBundle releaseBundle = getReleaseBundle(bundlDefinitionFilePath);
		sourceValidation(releaseBundle, includeSourceInBundle);
	}

	/**
	 * This method is used to initiate the source validation process
	 * @param releaseBundle
	 * @throws Exception 
	 */
	private void sourceValidation(ReleaseBundle releaseBundle, boolean includeSourceInBundle) throws Exception{
		List<Component> list	= releaseBundle.getComponents();
		// A null or empty component list does nothing; components of other groups are ignored.
		if(list != null && list.size() >0){
			for(Component component:list){
				if("source".equalsIgnoreCase(component.getGroup())){
					validate(component, includeSourceInBundle);
				}
			}
		}
	}
    
	/**
	 * This method is used to do source validation 
	 * @param component
	 * @param includeSourceInBundle 
	 * @throws Exception 
	 */
	private void validate(Component component, boolean includeSourceInBundle) throws Exception{
		// A component with no SCM paths only logs the key 1025, when error logging is enabled, and
		// is skipped.
		if(component.getResourceMapping().getScmpath().size() <=0){
			if(logger.isErrorEnabled()){
				logger.error("1025");
			}
		}else{
			HashMap<String,String> hm 	= cliContext.getProperties();
			String source 				= hm.get("SCM_SOURCE_PATH");
			String binary 				= hm.get("SCM_REPOSITORY_PATH");
			String suser 				= hm.get("SCM_SOURCE_USER");
			String buser 				= hm.get("SCM_USERNAME");
			String bpassword 			= hm.get("SCM_PASSWORD");
			String spassword 			= hm.get("SCM_SOURCE_PASSWORD");
			String target 				= hm.get("SCM_TARGET_TAG");
			String sroot				= hm.get("SCM_SOURCE_ROOT");
			String type					= hm.get("BUNDLE_MODE");
			
			if (source == null || (source != null && source.equals(""))){
				source 					= binary;
			}
			
			// When the source path equals the binary path, including after the fallback from an
			// empty SCM_SOURCE_PATH, the component is skipped entirely with no checkout, diff or
			// summary copy; e.g. both resolving to repoA returns here.
			if(source != null && binary != null && source.equals(binary)){
				return;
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
			
			SVNCommandClient svn 		= new SVNCommandClient(vo);
			ResourceMapping mapping 	= component.getResourceMapping();
			
			for(Scmpath path:mapping.getScmpath()){
				// Level, folder and root are set again for every path before the call, because one
				// svn client serves all paths of the component.
				svn.setPrjLevel("1");
				svn.setFolderPath(path.getResourceloc());
				svn.setRoot(sroot);
				// Only BUNDLE_MODE RELEASE, in any case, takes the checkout branch; a null or any
				// other mode goes to the diff branch.
				if(type != null && type.equalsIgnoreCase("RELEASE") ){
					//checkout happens only if src needs to be included
					if(includeSourceInBundle){
						svn.checkout();
					}
				}else{
				    
				    // The local folder for this path lies at BUNDLE_ROOT/SCM_SOURCE_ROOT/<path
				    // name>; an existing directory there is deleted before the diff, while a plain
				    // file or a missing path is left alone.
				    String platformFileName = FileSupport.correctPath(hm.get("BUNDLE_ROOT") + "/" + sroot + "/" + path.getName());
				    File platformFile = new File(platformFileName);
				    if (platformFile != null && platformFile.isDirectory()){
					FileSupport.deleteDirectory(platformFileName);
				    }
				    svn.diff(includeSourceInBundle);
				    //Copy SVNDiffSummary.xml to a uniquely named file in the checkout location for the delete diff analysis
					String svnDiffFileLocation = BundlerPropertySupport.getCheckoutLocation()	+ IConstants.FILE_SEPARATOR	+ "SVNDiffSummary.xml";
	
					// A random UUID in the name keeps one copy per path, so later paths and
					// components do not overwrite earlier summaries; the random prefix and
					// SVNDiffSummary.xml suffix are what MapperReader matches on.
					File copyOfSvnDiffFile = new File(BundlerPropertySupport.getCheckoutLocation(), "random"+UUID.randomUUID()+"SVNDiffSummary.xml");
					FileUtils.copyFile(new File(svnDiffFileLocation), copyOfSvnDiffFile);					
				}
			}				
		}
	}

	/**
	 * This method returns the Bundle definition files for the user defined files
	 * @param bundlDefinitionFilePath
	 * @return ReleaseBundle
	 */
	private ReleaseBundle getReleaseBundle(String bundlDefinitionFilePath) {
		// The external definition takes precedence over the packaged one, and both are loaded with
		// the same conf/bundleDefinitionMapping.xml mapping.
		ReleaseBundle releaseBundle = null;
		// First check if user has defined bundle definition file in external config location (abcd/conf/bundleDefinition.xml)
		// If not - we need to pick default fusion bundle definition file.
		boolean isBundleDefinitionExists =  new Util().checkFileExistsInExternalConfigLocation(bundlDefinitionFilePath);
		if(isBundleDefinitionExists){
			// The external file is found under the configLocation system property, which defaults
			// to the working directory.
			bundlDefinitionFilePath = FileSupport.correctPath(System.getProperty("configLocation", ".")) + "conf/bundleDefinition.xml";			
			if (logger.isInfoEnabled()){
    			logger.info("Loaded resource from:configuration bundleDefinition.xml");    			
    		}
			// Loading Bundle Definition xml using user defined build_definition file.
			releaseBundle =  (ReleaseBundle) FusionCastorSupport.getLoader().loadProfile("conf/bundleDefinitionMapping.xml",bundlDefinitionFilePath);			
		}else{
			
			URL url = this.getClass().getClassLoader().getResource("conf/bundleDefinition.xml");
			// Neither an external nor a classpath definition exists, so loading fails with
			// ApplicationException 1020.
			if (url == null){
				throw new ApplicationException("1020", new Object[]{bundlDefinitionFilePath});
			}

			bundlDefinitionFilePath = url.getPath();
			if (logger.isInfoEnabled()){
				logger.info("Loaded resource from jar : bundleDefinition.xml");				
    		}
			releaseBundle =  (ReleaseBundle) FusionCastorSupport.getLoader().loadProfilefromURL("conf/bundleDefinitionMapping.xml",url);			
		}
		return releaseBundle;
	}
}
