/*
 * Signs a bundle jar and then checks the signed file before it is released. The file is found as
 * BUNDLE_LOCATION plus BUNDLE_JAR_NAME, "_", BUNDLE_VERSION and ".bfj". execute first checks the
 * keystore and signs the file, then validateBundle runs. validateBundle loads the release bundle
 * definition and checks that the required entries and the manifest are in the bundle. It then runs
 * checks that depend on BUNDLE_MODE (RELEASE or PATCH) and unpacks the bundle to a temporary
 * folder. Last, it checks executable api components, the signatures of the jars that need signing,
 * and the signature of the bundle itself. Any failed check throws an ApplicationException.
 */
package com.oblatro.fusion.bundler.commands;

import com.oblatro.exportresources.manager.ExportResourceManager;
import com.oblatro.fusion.bundler.business.BundleCreator;
import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.bundler.svn.core.SVNCommandClient;
import com.oblatro.fusion.utils.BundleDefinitionUtil;
import com.oblatro.fusion.utils.JarUtil;
import com.oblatro.fusion.utils.XMLValidationUtils;
import com.oblatro.fusion.utils.castor.bo.ApiDetails;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;
import com.oblatro.fusion.utils.outward.SignBundleModelSupport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SignBundle extends AbstractBundlerCommand {

   private static final transient Log LOG = LogFactory.getLog(SignBundle.class);

   @Override
   public void preProcess() {

      super.preProcess();

   }

   @Override
   public boolean execute(Context context) throws Exception {
      BundlerContext cliContext = (BundlerContext) context;
      // The KEYSTORE_LOCATION property is passed through FileSupport.correctFilePath, and the
      // result is passed through it a second time before the keystore test.
      String keyStoreFileLoc = FileSupport.correctFilePath(BundlerPropertySupport
         .getProperty("KEYSTORE_LOCATION"));
      keyStoreFileLoc = FileSupport.correctFilePath(keyStoreFileLoc);

      // If the keystore test fails, nothing is signed. The path is logged at debug level and the
      // command fails with error 1014.
      if (FileSupport.isValidKeyStore(keyStoreFileLoc)) {
         SignBundleModelSupport signBundleModel = new SignBundleModelSupport(
            cliContext.getProperties());
         String jarLocation = cliContext.getProperty("BUNDLE_LOCATION");
         // For example, BUNDLE_JAR_NAME "core" and BUNDLE_VERSION "1.2" give "core_1.2.bfj".
         // validateBundle builds the same name again, so both places must stay in step.
         String jarName = cliContext.getProperty("BUNDLE_JAR_NAME") + "_"
            + cliContext.getProperty("BUNDLE_VERSION") + ".bfj";
         try {
            // Any exception from signing becomes error 1028, which carries only the jar name. The
            // cause is not kept.
            signBundleModel.signBundleJar(jarLocation, jarName, cliContext
               .getProperty("CMD_INTERPRETOR"), cliContext
               .getProperty("CMD_INTERPRETOR_PREFIX"));
         } catch (Exception exception) {
            throw new ApplicationException("1028", new Object[] { jarName });
         }
         // Validation reads the location and name again from the context properties instead of
         // taking the values worked out here.
         validateBundle(cliContext);
      } else {
         if (LOG.isDebugEnabled()) {
            LOG.debug(LoggerResource
               .getMessage("1006", new Object[] { keyStoreFileLoc }));
         }
         throw new ApplicationException("1014", new Object[] { keyStoreFileLoc });
      }

      // Returning false lets the chain go on to the next command.
      return false;

   }

   /**
    * The context must hold BUNDLE_LOCATION, BUNDLE_JAR_NAME, BUNDLE_VERSION and BUNDLE_MODE,
    * because BUNDLE_MODE is compared with equalsIgnoreCase without a null check.
    * INCLUSION_OF_SOURCE_IN_BUNDLE is passed on to the component checks as it is.
    */
   public void validateBundle(BundlerContext cliContext) throws Exception{
      HashMap<String,String> bundleProperties = cliContext.getProperties();
      SignBundleModelSupport signBundleModel = new SignBundleModelSupport(bundleProperties);
      JarUtil jarUtil = new JarUtil();
      String isSourceEnabled = bundleProperties.get("INCLUSION_OF_SOURCE_IN_BUNDLE");
      String bundleLocation = bundleProperties.get("BUNDLE_LOCATION");
      String jarName = bundleProperties.get("BUNDLE_JAR_NAME") + "_"
         + bundleProperties.get("BUNDLE_VERSION") + ".bfj";
      // For example, location "/out" and name "core_1.2.bfj" are joined with the file separator to
      // give "/out/core_1.2.bfj" before correction.
      String bundleFileLocation = FileSupport.correctFilePath(bundleLocation + IConstants.FILE_SEPARATOR +jarName);
      BundleCreator bundleCreator = new BundleCreator();
      String bundlDefinitionFilePath = bundleCreator.getDefinitionPath();
      // The component list of this definition drives the RELEASE component check, the executable
      // api checks and the signature checks on individual jars.
      ReleaseBundle releaseBundle = getReleaseBundleDefinition(bundlDefinitionFilePath);
      List<Component> releaseList = releaseBundle.getComponents();

      if(LOG.isInfoEnabled()){
         LOG.info(LoggerResource.getMessage("1033", new Object[] {bundleFileLocation}));
      }
      //Validate bundleDefinition.xml in bfj file.
      if(LOG.isInfoEnabled())
      {
         LOG.info(LoggerResource.getMessage("1037", new Object[] {"bundleDefinition.xml"}));
      }
      // Entries are looked up by name inside the .bfj file. A missing entry is logged with message
      // 1041 and fails with error 1033, which names the entry.
      if(jarUtil.isFileExistsinBundle(bundleFileLocation,"bundleDefinition.xml")){
         if(LOG.isInfoEnabled())
         {
            LOG.info(LoggerResource.getMessage("1038", new Object[] {"bundleDefinition.xml"}));
         }
      }else{
         if(LOG.isErrorEnabled())
         {
            LOG.error(LoggerResource.getMessage("1041", new Object[] {"bundleDefinition.xml"}));
         }
         throw new ApplicationException("1033", new Object[] {"bundleDefinition.xml"});
      }
      
    //Validate bundleDefinition.xml against version.xml in bfj file.
      if (jarUtil
         .valiadateBundleDefinitionAgainstVersionXml(
        		 bundleFileLocation, "bundleDefinition.xml")) {
         if (LOG.isInfoEnabled()) {
            LOG.info(LoggerResource.getMessage("5496"));
         }
      } else {
   	   if (LOG.isErrorEnabled())
   	   {
   	       LOG.error(LoggerResource.getMessage("5495"));
   	   }
   	   throw new ApplicationException("5495");
      }

      // Validate Version.xml in bfj file.
      if (LOG.isInfoEnabled()) {
         LOG.info(LoggerResource.getMessage("1037",
            new Object[] { "version/version.xml" }));
      }
      // Below is to check whether version.xml is exists or not.
      if (jarUtil.isFileExistsinBundle(bundleFileLocation,
         "version/version.xml")) {
         if (LOG.isInfoEnabled()) {
            LOG.info(LoggerResource.getMessage("1038",
               new Object[] { "version/version.xml" }));
         }
      } else {
         if (LOG.isErrorEnabled()) {
            LOG.error(LoggerResource.getMessage("1041",
               new Object[] { "version/version.xml" }));
         }
         throw new ApplicationException("1033", new Object[] { "version/version.xml" });
      }

      // Validate Manifest.mf in bfj file.
      if (!jarUtil.checkBundleContainsValidManifest(bundleFileLocation)) {
         if (LOG.isErrorEnabled()) {
            LOG.error(LoggerResource.getMessage("1042"));
         }
         throw new ApplicationException("1034");
      }
      // Only RELEASE mode checks that every component in the definition is in the bundle. A
      // non-null result names what is missing and becomes error 1033.
      if (bundleProperties.get("BUNDLE_MODE").equalsIgnoreCase("RELEASE")) {
         if (LOG.isInfoEnabled()) {
            LOG.info(LoggerResource.getMessage("1039"));
         }
         String errorMessage = jarUtil.checkComponentsAvailableInBundle(bundleFileLocation, releaseList, isSourceEnabled);
         if (errorMessage != null) {
            if (LOG.isErrorEnabled()) {
               LOG.error(LoggerResource.getMessage("1041", new Object[] { errorMessage }));
            }
            throw new ApplicationException("1033", new Object[] { errorMessage });
         }

         // app_compatibility.xml is optional. It is validated against its schema only when the
         // bundle contains it.
         validateApplicationCompatibilityCheckXml(bundleFileLocation);

         if (LOG.isInfoEnabled()) {
            LOG.info(LoggerResource.getMessage("1040"));
         }
      }

      // Unzip bfj file and validate artifacts.
      String extractionLocation = unZipBundleToTempLoc(bundleFileLocation);
      if (bundleProperties.get("BUNDLE_MODE").equalsIgnoreCase("PATCH")) {
         String svnServiceProperty = bundleProperties.get("SCM_SERVICE_PROPERTY");
         // compatibilitycheck.xml is required only when SCM_SERVICE_PROPERTY is present and empty.
         // When the property is absent or has a value, this check is skipped.
         if (null!=svnServiceProperty && svnServiceProperty.isEmpty())
         {
            checkForCompatability(jarUtil,bundleFileLocation);
         }

         if (LOG.isInfoEnabled()) {
            LOG.info(LoggerResource.getMessage("1045"));
         }
         // Boolean.valueOf gives true only for the text "true" in any case. If the system property
         // is unset, the SVN diff check is off.
         boolean isSVNDiffValidationRequired = Boolean.valueOf(System
            .getProperty("SVNDiffValidationRequired"));

         if (isSVNDiffValidationRequired) {

            String bfCheckoutLoc = cliContext.getProperty("BF_CHECKOUT");
            List<String> privateArtefacts = cliContext.getPrivateArtefacts();

            // The diff check reads the static summary list held by SVNCommandClient, not anything
            // from the context. The checkout location and private artefacts come from the context.
            String errorMessage = JarUtil.validateBundleWithSvnDiff(bundleFileLocation,
               extractionLocation, SVNCommandClient.summaryList, releaseList, isSourceEnabled, bfCheckoutLoc,
               privateArtefacts);

            if (errorMessage != null) {
               if (LOG.isErrorEnabled()) {
                  LOG.error(LoggerResource.getMessage("1041", new Object[] { errorMessage }));
               }
               throw new ApplicationException("1033", new Object[] { errorMessage });
            } else {
               if (LOG.isInfoEnabled()) {
                  LOG.info(LoggerResource.getMessage("1046"));
               }
            }

         } else {
            if (LOG.isInfoEnabled()) {
               LOG.info("SVN Diff Validation & Verification for Jar's is being switched Off..........");
            }
         }

         // Artefacts are checked against the static artifact list of ExportResourceManager. A
         // mismatch logs message 1043 and fails with error 1035.
         if (!jarUtil.validateArtefactsinBundle(bundleFileLocation, ExportResourceManager.artifactList)) {
            if (LOG.isErrorEnabled()) {
               LOG.error(LoggerResource.getMessage("1043"));
            }
            throw new ApplicationException("1035");
         }
         
         // DeleteFileMapping.xml is optional. When present, it is validated against its schema.
         validateDeleteMappingFileContent(bundleFileLocation);  
            
      }
      // Validate the configuration of every executable api component against the bundle content.
      validateExecutableActivity(releaseList,bundleFileLocation);
      // Check the signatures of the jars that require signing.
      checkSignForJarsInBundle(signBundleModel, extractionLocation, releaseList, cliContext);

      // Verify the signature of the bundle itself.
      String message = signBundleModel.verifyJarSign(bundleFileLocation, getCommands(cliContext));
      // verifyJarSign reports success as the text "true" in any case. Any other text is added to
      // "1037" to form the error code. For example, a result "X" gives code "1037X".
      if (!message.equalsIgnoreCase("true")) {
         throw new ApplicationException("1037" + message,
            new Object[] { bundleFileLocation });
      }
      // The extraction folder is removed only here, once every check has passed.
      FileSupport.deleteDirectory(extractionLocation);
      if (LOG.isInfoEnabled()) {
         LOG.info(LoggerResource.getMessage("1034", new Object[] { bundleFileLocation }));
      }
   }

   /**
    * Only components whose group is "executable" and whose activity is "api" are checked. For each
    * one, the configuration is checked first, then the bundle content.
    */
   private void validateExecutableActivity(
      List<Component> releaseList, String bundleFileLocation) {
      JarUtil jarUtil=new JarUtil();
      for (Component component : releaseList) {
         if(component.getGroup().equals("executable") && (component.getActivity().equals("api"))){
            validateExecutableComponent(component.getResourceMapping());
            validateExecutableEntry(component,bundleFileLocation,jarUtil);
         }
      }

   }

   /**
    * Checks that every api entry names a class and a method.
    * @param resourceMapping
    */
   private void validateExecutableComponent(ResourceMapping resourceMapping) {
      // A component without a resource mapping fails with error 1086, which names
      // "resourceMapping".
      if(null==resourceMapping){
        throw new ApplicationException("1086", new Object[] {"resourceMapping"});
      }
      ArrayList<Scmpath> scmpath = resourceMapping.getScmpath();
      for (Scmpath scmPath : scmpath) {
         ApiDetails apidetails = scmPath.getApidetails();
          // Each scmpath of the component must carry api details with a class name and a method
          // name.
          nullCheckForInputString(apidetails.getClassName(), "className");
          nullCheckForInputString(apidetails.getMethodName(), "methodName");
      }      
    }
    /**
     * Null values and values that are blank after trim both fail with error 1086, which names the
     * field. For example, "  " trims to length 0.
     */
    private void nullCheckForInputString(String inputValue, String message) throws ApplicationException{
      if(null==inputValue) {
      throw new ApplicationException("1086", new Object[] {message});}
   if(inputValue.trim().length()==0){
     throw new ApplicationException("1086", new Object[] {message});} 
   }  

   /**
    * Checks that every resource of the component is present at its bundle path.
    * @param component
    * @param bundleFileLocation
    * @param jarUtil
    */
   private void validateExecutableEntry(Component component,
      String bundleFileLocation, JarUtil jarUtil) {
      ArrayList<Scmpath> scmpath = component.getResourceMapping().getScmpath();
      String bundlepathComing = component.getBundlepath();
      String bundlepath = null ;
      // Only one leading slash is removed: "/lib" becomes "lib", but "//lib" becomes "/lib".
      if(bundlepathComing.startsWith("/")){
          bundlepath = bundlepathComing.substring(1, bundlepathComing.length());
      }else{
         bundlepath=bundlepathComing;
      }
      List<String> files=new ArrayList<String>();
      for (Scmpath scmPath : scmpath) {
         String resourceloc = scmPath.getResourceloc();
         int lastIndexOf = resourceloc.lastIndexOf("/");
         if(lastIndexOf==-1){
            lastIndexOf=0;
         }else{
            lastIndexOf++;
         }
         // Only the file name is kept, e.g. "src/lib/api.jar" gives "api.jar" and "api.jar" stays.
         String fileName = resourceloc.substring(lastIndexOf, resourceloc.length());
         files.add(fileName);
      }      
      // The bundle entries under the bundle path are reduced to file names. removeAll then leaves
      // only the expected names that are not present. The match uses the file name alone, so
      // folder parts play no role.
      List<String> filesBundlePath = jarUtil.getFilesBundlePath(bundleFileLocation,bundlepath);
      List<String> fileNames = getFileNames(filesBundlePath);
      files.removeAll(fileNames);
      if(!files.isEmpty()){   
         // The error argument is the text of the list, for example "[api.jar]" when only api.jar
         // is missing.
         throw new ApplicationException("1085", new Object[] {files.toString()});
      }
   }

   /**
    * convert path list to only file name list
    * @param filesBundlePath
    * @return
    */
   private List<String> getFileNames(List<String> filesBundlePath) {
      List<String> files=new ArrayList<String>();
      for (String filePath : filesBundlePath) {
         // The rule is the same as in validateExecutableEntry: the text after the last "/", or the
         // whole path when there is no slash.
         int lastIndexOf = filePath.lastIndexOf("/");
         if(lastIndexOf==-1){
            lastIndexOf=0;
         }else{
            lastIndexOf++;
         }
         String fileName = filePath.substring(lastIndexOf, filePath.length());
         files.add(fileName);
      }   
    return files;
   }

   /**
    * Validates app_compatibility.xml in the bundle, if present, against its schema.
    * @param bundleFileLocation
    */
   private void validateApplicationCompatibilityCheckXml(
      String bundleFileLocation) {
      InputStream appCompatibilityXmlStream = null;
      InputStream appCompatibilityXsdStream = null;
      File bundleFile = new File(bundleFileLocation);
      ZipFile bundleZipfile = null;
      try {
         // extractFileFromBundle returns null both when the entry is absent and when reading it
         // throws an IOException. Either case counts as "no file" and is logged with message 5282.
         bundleZipfile = new ZipFile(bundleFile);
         appCompatibilityXmlStream = extractFileFromBundle(bundleZipfile,
            "app_compatibility.xml");
         if(appCompatibilityXmlStream != null){
            // if the file exists need to validate the content against the app_compatibility.xsd
            appCompatibilityXsdStream = loadFileContentUsingClassLoader("conf/app_compatibility.xsd");
            try {

               boolean validXMLFlag = XMLValidationUtils.isValidXML(appCompatibilityXmlStream,
                  appCompatibilityXsdStream);

               if (!validXMLFlag) {
                  throw new ApplicationException("1075");
               } else {
                  if (LOG.isInfoEnabled()) {
                     LOG.info(LoggerResource.getMessage("5281"));
                  }
               }
            } catch (Exception e) {
               // An ApplicationException is rethrown as it is, so an invalid file still reports
               // error 1075. Any other exception from validation becomes error 1076.
               if (e instanceof ApplicationException) {
                  throw (ApplicationException) e;
               }
               throw new ApplicationException("1076", new Object[] { e.getMessage() });
            }
         }else{
            if (LOG.isInfoEnabled()) {
               LOG.info(LoggerResource.getMessage("5282"));
            }
          }
      } catch (IOException e) {
         if (LOG.isErrorEnabled()) {
            LOG.error(e.getMessage());
         }
         throw new ApplicationException("1076", new Object[] { e.getMessage() });
      }
      finally{
         // Both streams are closed before the zip file. closeStream skips null streams, so the
         // schema stream may be left unopened.
         closeStream(appCompatibilityXmlStream);
         closeStream(appCompatibilityXsdStream);

      try{
        // A failure to close the zip file is only logged at debug level.
        bundleZipfile.close();
      }
      catch(IOException e){
          if(LOG.isDebugEnabled()){
             LOG.debug("error closing zipfile");          
          }
      }
      }
   }

   /**
    * this is to check the existance of compatibility.xml in case of patch
    * @param jarUtil
    * @param bundleFileLocation
    */
   private void checkForCompatability(JarUtil jarUtil,
      String bundleFileLocation) {
      if(LOG.isInfoEnabled())
      {
         LOG.info(LoggerResource.getMessage("1037", new Object[] {"version/compatibilitycheck.xml" }));
      }
      // In PATCH mode, compatibilitycheck.xml must exist and agree with version.xml. A missing
      // file fails with error 1033; a file that does not agree fails with error 5494.
      if(jarUtil.isFileExistsinBundle(bundleFileLocation,"version/compatibilitycheck.xml")){
         if(LOG.isInfoEnabled())
         {
            LOG.info(LoggerResource.getMessage("1038", new Object[] {"version/compatibilitycheck.xml" }));
         }
         if(jarUtil.valiadateCompatibilityCheckXmlAgainstVersionXml(bundleFileLocation)){
            if (LOG.isInfoEnabled()) {
               LOG.info(LoggerResource.getMessage("5496"));
            }
         }else{
		   if (LOG.isErrorEnabled())
		   {
		       LOG.error(LoggerResource.getMessage("5494"));
		   }
		   throw new ApplicationException("5494");
         }
      }else{
         if(LOG.isErrorEnabled())
         {
            LOG.error(LoggerResource.getMessage("1033", new Object[] {"version/compatibilitycheck.xml" }));
         }
         throw new ApplicationException("1033", new Object[] {"version/compatibilitycheck.xml" });
      }
   }

   /**
    * retrive the bundleDefinition from external file
    * @param bundlDefinitionFilePath
    * @return
    */
   private ReleaseBundle getReleaseBundleDefinition(
      String bundlDefinitionFilePath) {
      // The definition file is mapped to a ReleaseBundle through the Castor mapping
      // conf/bundleDefinitionMapping.xml.
      return (ReleaseBundle) FusionCastorSupport
         .getLoader().loadProfile("conf/bundleDefinitionMapping.xml", bundlDefinitionFilePath);
   }

   private String[] getCommands(BundlerContext context) {
      // The interpreter and its prefix are the same pair that execute passes when signing.
      String[] cmd = {context.getProperty("CMD_INTERPRETOR"),
         context.getProperty("CMD_INTERPRETOR_PREFIX")};
      return cmd;
   }

   private void checkSignForJarsInBundle(SignBundleModelSupport signBundleModel,
      String extractionLocation, List<Component> releaseList, BundlerContext context) throws Exception {

      for (Component component : releaseList) 
      {
         // The bundle path is joined without a separator in front of it. For example, extraction
         // folder "/tmp/x", path "/lib" and name "api" give "/tmp/x/lib/api.jar" before
         // correction.
         String path = component.getBundlepath();
         boolean isSignReq = component.isSignRequired();
         // Only components that require signing have their jars verified.
         if (isSignReq) {
            // Getting one by one component details.
            ResourceMapping resMapping = component.getResourceMapping();
            List<Scmpath> scmPathList = resMapping.getScmpath();

            for (Scmpath scmPath : scmPathList) 
            {
               // The classifier is compared without regard to case but used as written, so "JAR"
               // gives "api.JAR".
               if ((scmPath.getClassifier() != null) && (scmPath.getClassifier().equalsIgnoreCase("jar"))) {
                  String jar = scmPath.getName() + "." + scmPath.getClassifier();
                  String jarLocation = FileSupport.correctFilePath(extractionLocation + path
                     + IConstants.FILE_SEPARATOR + jar);
                  File jarLocationFile = new File(jarLocation);
                  // A jar that is not in the extracted tree is skipped without any error.
                  if (jarLocationFile.exists()) 
                  {
                     if (LOG.isInfoEnabled()) {
                        LOG.info(LoggerResource.getMessage("1035", new Object[] { jar }));
                     }

                     String message = signBundleModel.verifyJarSign(jarLocation,
                        getCommands(context));

                     if (message.equalsIgnoreCase("true")) 
                     {
                        if (LOG.isInfoEnabled()) {
                           LOG.info(LoggerResource.getMessage("1036", new Object[] { jar }));
                        }
                     } else {
                        if (LOG.isErrorEnabled()) {
                           LOG.error(LoggerResource.getMessage("1044", new Object[] { jar }));
                        }
                        // As with the bundle check, the text returned by verifyJarSign is added to
                        // "1037" to form the error code.
                        throw new ApplicationException("1037" + message, new Object[] { jar });
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * @param bundleFile
    * @return
    */
   private String unZipBundleToTempLoc(String bundleFile) throws Exception
      {
      // The bundle definition is loaded a second time. The folder name is built from the string
      // form of the ReleaseBundle object, placed under the Java temp folder.
      String bundlDefinitionFilePath = new BundleCreator().getDefinitionPath();
      ReleaseBundle releaseBundle=getReleaseBundleDefinition(bundlDefinitionFilePath);
      String extractionLocation=IConstants.JAVA_TEMP_DIR+IConstants.FILE_SEPARATOR+releaseBundle;
      extractionLocation=FileSupport.correctPath(extractionLocation);
      File tempExtractLocation = new File(extractionLocation);
      // An earlier extraction in the same place is deleted first, so old files cannot mix with the
      // new ones.
      if(tempExtractLocation.exists())
      {
         FileSupport.deleteDirectory(extractionLocation);
      }
      FileSupport.doUnzipFiles(extractionLocation,bundleFile,BundlerPropertySupport.getProperty("OS_FAMILY"),Boolean.TRUE);
      return extractionLocation;
   }

   @Override
   public void postProcess() {

      super.postProcess();

   }
   
   /**
    * A null or empty name gives null. Otherwise the first character of the URL path is dropped, so
    * "/opt/conf/a.xml" gives "opt/conf/a.xml".
    */
   public String getfromClasspath(String resourceName) {
      String resourcePath = null;
      if (resourceName != null && !resourceName.equals("")) {
         URL url = this.getClass().getClassLoader().getResource(resourceName);
         resourcePath = url.getPath();
         resourcePath = resourcePath.substring(1);
      }
      return resourcePath;
   }
   /**
    * Validate DeleteMappingFile content.
    * @param bundleFileLocation
    */
   public void validateDeleteMappingFileContent(String bundleFileLocation) {
      
      // This follows the app_compatibility check, but every failure becomes error 1066. Invalid
      // content reports the text of message 1053 as the argument.
      InputStream deleteMappingStream = null;
      InputStream deleteMappingFileSchemaStream = null;
      ZipFile zipFile = null;
      try {
         File bundleFile = new File(bundleFileLocation);
         zipFile = new ZipFile(bundleFile);
         deleteMappingStream = extractFileFromBundle(zipFile,
            "DeleteFileMapping.xml");
         
         if(deleteMappingStream != null){
            deleteMappingFileSchemaStream = loadFileContentUsingClassLoader
               ("conf/DeleteFileMappingSchema.xsd");
            try {
               final boolean validXMLFlag = XMLValidationUtils
                  .isValidXML(deleteMappingStream,
                     deleteMappingFileSchemaStream);
               if (!validXMLFlag) {
                  throw new ApplicationException("1066",
                     new Object[] { LoggerResource.getMessage("1053") });
               }
            } catch (Exception e) {
               // Error 1066 from invalid content is rethrown as it is, not wrapped a second time.
               if (e instanceof ApplicationException){
                  throw (ApplicationException) e;
               }else{
                  throw new ApplicationException("1066",
                     new Object[] { e.getMessage() });
               }
            }
         }
      } catch (IOException e) {
         if (LOG.isErrorEnabled()) {
            LOG.error(e.getMessage());
         }
         throw new ApplicationException("1066", new Object[] { e.getMessage() });
      } finally {
         closeStream(deleteMappingStream);
         closeStream(deleteMappingFileSchemaStream);
         try {
            // As in the app_compatibility check, a failure to close the zip file is only logged at
            // debug level.
            zipFile.close();
         } catch (IOException e) {
            if (LOG.isDebugEnabled()) {
               LOG.debug("error closing zipfile");
            }
         }
      }
   }
   
   private void closeStream(InputStream inputStreamToBeClosed){
   
      // Null streams are ignored, so callers can close a stream that was never opened. A close
      // failure becomes error 1074.
      if(inputStreamToBeClosed!=null){
         try {
            inputStreamToBeClosed.close();
         } catch (IOException e) {
            throw new ApplicationException("1074");
         }
      }
   }
   private InputStream loadFileContentUsingClassLoader(String file){
   
      // The path is resolved by the class loader of this class. If no resource is found, the
      // method fails with error 1072, which names the path.
      InputStream ipStream = this.getClass().getClassLoader().getResourceAsStream(file);
      
         if(ipStream==null){
            throw new ApplicationException("1072", new Object[]{file});
         }
      
      return ipStream;
      
   }
   private InputStream extractFileFromBundle(ZipFile bundleZipFile,String file)
   {
      try
      {
         return BundleDefinitionUtil.extractFileFromBundle(bundleZipFile, file);
      }
      catch(IOException e)
      {
         // The IOException is logged and null is returned, so callers treat a read failure the
         // same as a missing entry.
         if (LOG.isErrorEnabled()) {
            LOG.error(e.getMessage());
         }
      }
      return null;
   }
}
