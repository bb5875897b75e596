package com.oblatro.fusion.utils.wf;

import com.oblatro.fusion.remote.ServerResponse;
import com.oblatro.fusion.utils.BundleDefinitionUtil;
import com.oblatro.fusion.utils.FusionBundleUtil;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.constants.IWorkflowConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is implementation of helper class for Work Flow Bundle installation
 * Currently this is Workflow server based installation
 * 
 */
public class WFInstallationHelper
{
   private static final transient Log LOG                 = LogFactory.getLog ( WFInstallationHelper.class );
   

   /**
    * This API is used to find EAR applications available in the latest EAR location and compares
    * with the applications available in the current WPS server. It returns only the list of applications
    * which should be installed. 
    *   
    * @param currentWFLocation - Current WorkFlow Applications Location
    * @param newWFLocation - New Work Flow application location
    * 
    * @return List of application to be deployed. 
    */
   public static List<String> getDiffEARApplications(String currentWFLocation, String newWFLocation)
   {
      File currentWFLocationDir = new File(currentWFLocation);
      File newWFLocationDir = new File(newWFLocation);
      
      if ( !newWFLocationDir.exists() || !newWFLocationDir.isDirectory() )
      {
         // If new WF Location does not exists then we will throw error
         throw new RuntimeException( LoggerResource.getMessage("5131") );               
      }
      
      List<String> currentInstalledAppsNames = new ArrayList<String>();
      // A current location that is not a directory counts as having nothing installed, so every EAR
      // in the new location is returned.
      if ( currentWFLocationDir.isDirectory() )
      {
         currentInstalledAppsNames = getEARApplicationNamesList(currentWFLocationDir);         
      }
      List<String>  newAppsForInstallationNames = getEARApplicationNamesList(newWFLocationDir);
      
      List<String>  diffBetweenCurrentAndNew = new ArrayList<String>();
      // Names are matched exactly, including the ".ear" suffix and letter case. The result keeps
      // the listing order of the new location.
      for( String appName : newAppsForInstallationNames )
      {
         if ( !currentInstalledAppsNames.contains(appName) )
         {
            diffBetweenCurrentAndNew.add(appName);
         }
      }
      return diffBetweenCurrentAndNew;
   }
   

   /**
    * This API is used to find EAR applications common between current and the new patch location.  
    * It returns only the list of applications which are common between current and patch WF location
    * 
    * Note : This is valid for patch bundle installation. 
    *   
    * @param currentWFLocation - Current WorkFlow Applications Location
    * @param newWFLocation - Patch Work Flow application location
    * 
    * @return List of application common between current and patch WF location
    */
   public static List<String> getCommonEARApplications(String currentWFLocation, String newWFLocation)
   {
      File currentWFLocationDir = new File(currentWFLocation);
      File newWFLocationDir = new File(newWFLocation);
      
      // isDirectory is also false for a path that does not exist.
      if ( !currentWFLocationDir.isDirectory() )
      {
         // If current wf location does not exists we will return empty list 
         // This happens in situation where there is some EAR application which is locally deployed manually 
         // There will be no current installed location for such application
         return Collections.emptyList(); 
      }
      if ( !newWFLocationDir.isDirectory() )
      {
         // If new WF Location does not exists then we will throw error
         // This should never happen 
         throw new RuntimeException( LoggerResource.getMessage("5131") );                
      }
      
      List<String> currentInstalledAppsNames = getEARApplicationNamesList(currentWFLocationDir);         
      List<String>  newAppsForInstallationNames = getEARApplicationNamesList(newWFLocationDir);
      
      List<String>  commonAppsBetweenCurrentAndNew = new ArrayList<String>();
      for( String appName : newAppsForInstallationNames )
      {
         if ( currentInstalledAppsNames.contains(appName) )
         {
            commonAppsBetweenCurrentAndNew.add(appName);
         }
      }
      return commonAppsBetweenCurrentAndNew;
   }


   
   /**
    * This returns bare file names, not paths, of the entries ending in ".ear". File.list gives no
    * guaranteed order.
    */
   private static List<String> getEARApplicationNamesList(File workFlowAppsLocation)
   {
      String[] fileList = workFlowAppsLocation.list();
      List<String> workFlowApplicationNames = new ArrayList<String>();
      for( String fileName : fileList )
      {
         if ( isEARFile(fileName) )
            workFlowApplicationNames.add(fileName);         
      }
      return workFlowApplicationNames;
   }


   public static boolean isEARFile(String fileName)
   {
      // The check is case-sensitive, so "APP.EAR" is not treated as an EAR.
      return fileName.endsWith(IConstants.EAR_EXTN_STR);
   }


   /**
    * This is used to prepare list of work flow server activity based on received system properties
    * 
    * The work flow server component list is mainly used while we perform ear installation. While 
    * performing work flow application installation we need work flow application list which need 
    * to be installed. 
    * Work flow application list is based on number of factor i.e. 
    *     1. Release bundle installation/Patch Bundle installation.
    *     2. Release Bundle Name
    *     3. Patch Bundle Name 
    *     
    * By the use of this information we compare this with the user WPS installation server location
    * and prepare the actual set of work flow application installation/un-installation activities.
    *     
    * @param properties - System Properties file
    * 
    * @return List of WFActivity
    */
   public static List<WFActivity> getAllWFActivityListForInstallation(HashMap<String, String> properties)
   {
      String bundleLocation = properties.get(IConstants.BUNDLE_LOCATION);
      List<WFActivity> workFlowApplication = new ArrayList<WFActivity>();
      
      // Check if the bundle which we are currently installing is patch bundle or not.
      boolean patchBundle = FusionBundleUtil.isPatchBundle(bundleLocation);
      

      // Find out WF bundle path mentioned on the bundle.
      // This WF bundle path is equivalent to SCM artifact path
      String wfRelativeBundlePath = getWFRelativeBundlePath(bundleLocation);
      // A bundle without a work flow component has no work flow activities
      if ( null == wfRelativeBundlePath )
         return workFlowApplication;

      
      // A patch bundle produces an UNDEPLOY/DEPLOY pair for each EAR that is both installed and in
      // the patch, followed by a DEPLOY for each new EAR. A release bundle produces a DEPLOY for
      // every EAR it contains.
      if( patchBundle )
      {
         prepareWFActivitiesForPatchBundle(properties, workFlowApplication, wfRelativeBundlePath);
      }
      else
      {
         prepareWFActivitiesForReleaseBundle(properties, workFlowApplication,
               wfRelativeBundlePath);
      }
      
      return workFlowApplication;
   }


   /**
    * This is used to find out Relative WorkFlow path from the bundle. This path indicate the SCM path
    * of WPS artifact 
    *   
    * @param bundleLocation - System property values
    * @return Relative WorkFlow path
    */
   public static String getWFRelativeBundlePath(String bundleLocation)
   {
      // workFlowComponent has details of ear package from the bundle 
      // the bundle path and name attribute in workFlowComponent will tell
      // the location of the ear package in the SCM. 
      List<Component> workFlowComponent = null;
      try
      {
         // 1 By using BundleDefinitionUtil we get the work flow component from the provided 
         // bundle
         workFlowComponent = BundleDefinitionUtil.getWorkFlowComponent(bundleLocation);
      }
      catch (IOException e)
      {
         // The IOException is replaced by a message-only RuntimeException, and the original is not
         // attached as its cause.
         throw new RuntimeException(LoggerResource.getMessage("5130"));
      }
      String wfRelativeBundlePath = null;
      if ( null != workFlowComponent && !workFlowComponent.isEmpty() )
      {
         // Only the first work flow component and its first SCM path are used. If the SCM path
         // list is empty, get(0) throws IndexOutOfBoundsException. Example: bundlepath "wf" and
         // SCM name "ears" are joined by FILE_SEPARATOR.
         Component component = workFlowComponent.get(0);
         ArrayList<Scmpath> scmpath = component.getResourceMapping().getScmpath();
         wfRelativeBundlePath = component.getBundlepath() + IConstants.FILE_SEPARATOR + scmpath.get(0).getName();
      }      
      // null when the bundle has no work flow component
      return null == wfRelativeBundlePath ? null : FileSupport.correctPath(wfRelativeBundlePath);
   }


   /**
    * This method is used to create wf activities in the context of release bundle 
    * 
    * workFlowApplication list is set by the list of WorkFlow activities. 
    * 
    * In context of Release bundle installation , the WF list is install activities only 
    * i.e. wfOperation = DEPLOY
    * 
    * @param properties
    * @param workFlowApplication
    * @param wfRelativeBundlePath
    */
   private static void prepareWFActivitiesForReleaseBundle(HashMap<String, String> properties,
         List<WFActivity> workFlowApplication, String wfRelativeBundlePath)
   {
      // 2  By using above found relativeBundlePath we will get the absolute location of the WPS artifacts (ears)
      // which is downloaded from SCM
      String releaseWFInstallationLoc = getTempWFInstallationLocation(properties, wfRelativeBundlePath);      
      releaseWFInstallationLoc = FileSupport.correctFilePath (releaseWFInstallationLoc);
      File releaseLocation = new File( releaseWFInstallationLoc );      

      if (!releaseLocation.exists())
      {
         // If there are no ears then it will return empty list of work flow applications.
         // So it will not perform any action
         return;
      }
      
      
      // We will install all the applications present in release location  
      String [] applicationNames = releaseLocation.list();

      for( String fileName : applicationNames )
      {
         if ( isEARFile(fileName) )
         {
            // Every EAR is deployed from WPS_EXTRACTION_LOCATION, not from the release location
            // where it was found.
            WFActivity wfActivityInstall = createWFActivity(fileName, WFOperation.DEPLOY, properties.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION));
            workFlowApplication.add(wfActivityInstall);
         }
      }
   }
   

   /**
    * This method is used to construct the workFlowApplication list in the context of patch bundle installation
    * In the patch bundle installation context we can have two types of operation on work flow 
    * application i.e. 
    *    1. DEPLOY
    *    2. UNDEPLOY
    * 
    * So we will loop through all the changed WF application and then we will decide which action 
    * we need to perform on the WF EAR application. All these WF application's activities will be appended 
    * in the workFlowApplication list.
    * 
    * The location for un-install is not required and for install it is the WPS extraction location
    * 
    * @param properties
    * @param workFlowApplication
    * @param wfRelativeBundlePath
    */
   private static void prepareWFActivitiesForPatchBundle(HashMap<String, String> properties,
         List<WFActivity> workFlowApplication, String wfRelativeBundlePath)
   {
      // Find out which are the WF applications which are changed in the patch bundle installation 
      String releaseWFInstallationLoc = new File(properties.get(IConstants.SYMBOLIC_PATH)).getAbsolutePath() + IConstants.FILE_SEPARATOR + WFInstallationHelper.getWFFolderFromBundlePath(properties.get(IConstants.BUNDLE_LOCATION));
      
      // 2  By using above found relativeBundlePath we will get the absolute location of the WPS artifacts (ears)
      // which is downloaded from SCM for patch bundle installation
      String patchTempWFInstallationLoc = getTempWFInstallationLocation(properties, wfRelativeBundlePath);      
      
      // Each common EAR contributes its UNDEPLOY immediately followed by its DEPLOY. EARs new to
      // the patch are appended only after all the pairs.
      List<String> wfApplications = getCommonEARApplications(releaseWFInstallationLoc, patchTempWFInstallationLoc);
      
      // --- Undeploy previous application and 
      // --- install the latest application
      
      for( String fileName : wfApplications )
      {
         // We will create uninstall Activity and deploy Activity
         // Here the location of UnInstall Activity is not relevant
         WFActivity wfActivityUninstall = createWFActivity(fileName, WFOperation.UNDEPLOY, "" );
         workFlowApplication.add(wfActivityUninstall);
         
         WFActivity wfActivityInstall = createWFActivity(fileName, WFOperation.DEPLOY, properties.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION));
         workFlowApplication.add(wfActivityInstall);
      }

      // --- Now we will start deploy those ears which were not present
      
      wfApplications = getDiffEARApplications(releaseWFInstallationLoc, patchTempWFInstallationLoc);
      
      for( String fileName : wfApplications )
      {
         // Create deploy activity for all those ears which were not available in the release bundle installation
         WFActivity wfActivityInstall = createWFActivity(fileName, WFOperation.DEPLOY, properties.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION));
         workFlowApplication.add(wfActivityInstall);         
      }
   }
   


   /**
    * This method is used to find out temporary releaseWFInstallationLocation. This temporary release location
    * is the location where SCM downloaded all the sources/artifacts/ears.
    * 
    * The location is built as
    * BUNDLER_FILE_EXTRACTION_LOCATION_PARENT / APPLICATION_ID / wfRelativeBundlePath
    * 
    * @param properties
    * @param wfRelativeBundlePath
    * @return temporary location of the downloaded work flow applications
    */
   public static String getTempWFInstallationLocation(HashMap<String, String> properties, String wfRelativeBundlePath)
   {
      String applicationID = properties.get(IConstants.APPLICATION_ID);
      // This is a patch work flow applications for installation and we have already downloaded this into a temp location
      String patchTempWFInstallationLoc = 
            properties.get(IConstants.BUNDLER_FILE_EXTRACTION_LOCATION_PARENT) + 
            IConstants.FILE_SEPARATOR + applicationID +
            IConstants.FILE_SEPARATOR + wfRelativeBundlePath;

      // Unlike getReleaseWFInstallationLocation, the parent here is not made absolute, and the
      // joined path is passed through correctFilePath.
      return FileSupport.correctFilePath (patchTempWFInstallationLoc);
   }


   /**
    * We get location of already installed WPS artifacts. 
    * 
    * @param properties
    * @param wfRelativeBundlePath
    * @return location of the installed WPS artifacts
    */
   public static String getReleaseWFInstallationLocation(HashMap<String, String> properties, String wfRelativeBundlePath)
   {
      String applicationID = properties.get(IConstants.APPLICATION_ID);
      // The root is made absolute, but the result is not passed through correctFilePath.
      return 
            new File(properties.get(IConstants.SYMBOLIC_PATH)).getAbsolutePath() + 
            IConstants.FILE_SEPARATOR + applicationID +
            IConstants.FILE_SEPARATOR + wfRelativeBundlePath;
   }


   /**
    * This is used to create particular work flow activity. The created WorkFlow Activity will be
    * either Deploy/Undeploy
    * 
    * @param applicationName
    * @param wfOperation
    * @param location
    * 
    * @return WFActivity
    */
   public static WFActivity createWFActivity(String applicationName, 
         WFOperation wfOperation, String location)
   {
      WFActivity wfActivity = new WFActivity();
      wfActivity.setEARApplicationName(applicationName);
      wfActivity.setWfOperation(wfOperation);
      // Every activity starts in CREATED, whatever its operation.
      wfActivity.setWFActivityStatus(WFActivityStatus.CREATED);
      // Only DEPLOY keeps the given location. UNDEPLOY always gets an empty location.
      if ( wfOperation == WFOperation.DEPLOY )
      {
         wfActivity.setLocation(location);
      }
      else
      {
         wfActivity.setLocation("");
      }
      return wfActivity;
   }


   /**
    * This method is used to sort all the WF activities having WFOperation 
    * as UNDEPLOY. After sorting it returns the activities in the sorted order.
    *  
    * @param wfActivities - list of all WFActivities
    * @return List of all UnDeploy Workflow activities. 
    */
   public static List<WFActivity> getAllEARApplicationForUndeploy(List<WFActivity> wfActivities)
   {
      // This sorts the caller's list in place, so the caller also sees the new order. The filtered
      // result keeps the comparator's order.
      Collections.sort(wfActivities,new WFActivityUnDeployComparator());
      List<WFActivity> unDeployActivities = new ArrayList<WFActivity>();
      for( WFActivity wfActivity : wfActivities )
      {
         if ( wfActivity.getWfOperation() == WFOperation.UNDEPLOY )
         {
            unDeployActivities.add(wfActivity);
         }
      }
      return unDeployActivities;      
   }


   /**
    * This method is used to sort all the WF activities having WFOperation 
    * as DEPLOY. After sorting it returns the activities in the sorted order.
    *  
    * @param wfActivities - list of all WFActivities
    * @return List of all Deploy Workflow activities. 
    */
   public static List<WFActivity> getAllEARApplicationForDeploy(List<WFActivity> wfActivities)
   {
      // This sorts the caller's list in place, and the DEPLOY entries come out in the comparator's
      // order.
      Collections.sort(wfActivities,new WFActivityDeployComparator());
      List<WFActivity> deployActivities = new ArrayList<WFActivity>();
      for( WFActivity wfActivity : wfActivities )
      {
         if ( wfActivity.getWfOperation() == WFOperation.DEPLOY )
         {
            deployActivities.add(wfActivity);
         }
      }
      return deployActivities;      
   }



   /**
    * This method is used to create work flow activities from the available ears in 
    * the given location. An undeploy activity is created for each ear
    * present in the directory. These undeploy activities are added into the
    * undeployActivities list and the list is returned back.
    *   
    * @param wfEarApplicationLocation - Current WorkFlow Applications Location 
    * @param properties
    * @return List of all Undeploy Workflow activities. 
    */
   public static List<WFActivity> createActivitiesForUnDeployment(File wfEarApplicationLocation, HashMap<String, String> properties)
   {
      // List of work flow applications (ears) names for un-deployment 
      List<String> wfApplicationsNames = getEARApplicationNamesList(wfEarApplicationLocation);
      List<WFActivity> undeployActivities = new ArrayList<WFActivity>();
      
      // An undeploy activity is created for each ear file
      for( String fileName : wfApplicationsNames )
      {
         // UNDEPLOY activities get an empty location from createWFActivity, so the location passed
         // here is dropped.
         WFActivity wfActivityUninstall = createWFActivity(fileName, WFOperation.UNDEPLOY, properties.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION));
         undeployActivities.add(wfActivityUninstall);
      }
      return undeployActivities;
   }


   /**
    * Creates deploy activities for the ears of the patch bundle which are not
    * present in the currently installed location.
    * 
    * @param properties
    * @return List of deploy Workflow activities
    */
   public static List<WFActivity> getDiffEARApplicationFromPatchForDeployment(HashMap<String, String> properties)
   {
      // Then we need to find out which are the ears which is not present in the 
      // currently installed ear's , For those ears we need to create deploy activity        
      String bundleLocation = properties.get(IConstants.BUNDLE_LOCATION);
      String wfRelativeBundlePath = getWFRelativeBundlePath(bundleLocation);      
      if ( null == wfRelativeBundlePath )
         return new ArrayList<WFActivity>();
      
      // This uses the same pair of locations as the patch branch of
      // getAllWFActivityListForInstallation, so it yields the same DEPLOY activities for EARs new
      // to the patch.
      String releaseWFInstallationLocation = 
            new File(properties.get(IConstants.SYMBOLIC_PATH)).getAbsolutePath() + 
            IConstants.FILE_SEPARATOR + getWFFolderFromBundlePath(properties.get(IConstants.BUNDLE_LOCATION));
      String patchWFInstallationLocation = 
            WFInstallationHelper.getTempWFInstallationLocation(properties, wfRelativeBundlePath);

      
      // Find out which are the ears in the patch bundle which are not there in the 
      // currently installed work flow folder
      List<String> earApplicationDiff = getDiffEARApplications(releaseWFInstallationLocation, patchWFInstallationLocation);
      
      List<WFActivity> workFlowApplication = new ArrayList<WFActivity>();
      
      for( String fileName : earApplicationDiff )
      {
         WFActivity wfActivityInstall = createWFActivity(fileName, WFOperation.DEPLOY, properties.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION));
         workFlowApplication.add(wfActivityInstall);         
      }
      return workFlowApplication;
   }


   /**
    * This executes one work flow activity at a time and returns true back if
    * work flow activity is successful. 
    * 
    * @param wfServerResponse - Server response
    * @param context 
    * 
    * @return true if operation is completion of execution 
    */
   public static boolean executeWFInstallOperation(ServerResponse wfServerResponse, HashMap<String, String> context)
   {
      // The response object must be a WFActivity, or this cast throws ClassCastException. The same
      // activity instance gets its status and the response gets its message below.
      WFActivity wfActivity = (WFActivity) wfServerResponse.getObject();
      
      // The temp properties file is rewritten for this activity's EAR before the copy below, so
      // the EARConfig.properties copied into the bin directory describes the activity being
      // executed. If it cannot be written, false is returned before the copy, like a failed copy.
      if (!updatePropertiesFile(wfActivity.getEARApplicationName(), context))
         return false;
      
      // Lets copy EARConfigTemp.properties to <WPS profile/bin>/EARConfig.properties
      
      File tempPropertyFile = new File(context.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION) + IConstants.FILE_SEPARATOR + IWorkflowConstants.WORKFLOW_DEPLOY_PROPERTY_TEMP_FILE_NAME);
      
      String serverBinLocation = WFServerHelper.getWPSProfileBin(context);
      
      try
      {
         // This overwrites EARConfig.properties in the profile bin directory, which is the working
         // directory of the admin script below. A failed copy returns false without changing the
         // activity status or the response message.
         FileUtils.copyFile(tempPropertyFile, new File(serverBinLocation + IConstants.FILE_SEPARATOR +   IWorkflowConstants.WORKFLOW_DEPLOY_PROPERTY_FILE_NAME));
      }
      catch (IOException e)
      {
         if ( LOG.isWarnEnabled() )
            LOG.warn( LoggerResource.getMessage("5128", new Object[] { serverBinLocation }) );
         
         return false;
      }
      
      // There are three elements: the interpreter, its prefix argument, and the whole script
      // invocation with its arguments as one string.
      String[] command = new String[3];
      command[0] = context.get(IConstants.CMD_INTERPRETOR);
      command[1] = context.get(IConstants.CMD_INTERPRETOR_PREFIX);
      
     
      // Only UNDEPLOY selects the uninstall script. Every other operation runs the install script.
      String operationToBePerformed = 
            ( wfActivity.getWfOperation() == WFOperation.UNDEPLOY )
            ? IWorkflowConstants.UNDEPLOY_JACL_SCRIPT
            : IWorkflowConstants.DEPLOY_JACL_SCRIPT;
      
      // WPS_ADMIN_EXE and SCRIPT_EXTN are joined directly, with no separator. The password is left
      // off this string so the same text can be logged.
      String commandWithoutPassword = FileSupport.correctFilePath( serverBinLocation + IConstants.FILE_SEPARATOR + context.get(IWorkflowConstants.WPS_ADMIN_EXE) + context.get(IConstants.SCRIPT_EXTN) ) 
            + " -f "+ operationToBePerformed +" "
            + IWorkflowConstants.WPS_USERNAME_COMMAND+ " " + context.get(IWorkflowConstants.WPS_SERVER_USERNAME)+ " "
            + IWorkflowConstants.WPS_PASSWORD_COMMAND;
      // Only the executed command carries the real password. The logged form below ends in
      // asterisks instead.
      command[2] = commandWithoutPassword + " " + context.get(IWorkflowConstants.WPS_SERVER_PASSWORD);
      
      if ( LOG.isInfoEnabled() )
      {
         // The password is masked so that it does not end up in the log
         LOG.info(LoggerResource.getMessage("5127", new Object[] { commandWithoutPassword + " ****" }));
      }
      
      CommandExecuter commandExecute = new CommandExecuter();
      // The command runs with the profile bin directory as working directory, the same directory
      // EARConfig.properties was copied to.
      String errorMessage = commandExecute.execute(command, new File(FileSupport.correctFilePath(serverBinLocation)));
      
      // A non-null result from execute means failure, and its text becomes the response message.
      if( errorMessage != null )  // There is some error 
      {
         wfActivity.setWFActivityStatus(WFActivityStatus.FAILED);
         wfServerResponse.setMessage(errorMessage);
         return false;
      }
      else
      {
         String infoMessage = commandExecute.getInfoMessage();
         
         // Even when execute reports no error, output containing this code counts as a failed run.
         // The message left on the response is the raw output, because it is set last.
         if( infoMessage.contains( IWorkflowConstants.JACL_EXECUTION_ERROR ) )
         {
            wfActivity.setWFActivityStatus(WFActivityStatus.FAILED);
            wfServerResponse.setMessage("WFActivity Execution Failed : " +  infoMessage);
            
            wfActivity.setWFActivityStatus(WFActivityStatus.FAILED);
            wfServerResponse.setMessage(infoMessage);
            return false;
         }
      }      
      return true;
   }


   /**
    * @param wfServerResponseList
    * @param context 
    * @return true if all actions are successfully performed and false if any 
    * one of the actions failed. 
    */
   public static boolean executeWFInstallOperation(List<ServerResponse> wfServerResponseList, HashMap<String, String> context)
   {

      // This flag starts true and is only ever set to false. The loop does not stop at a failure,
      // so every activity is attempted, and true is returned only if all of them succeeded.
      boolean allSucceeded = true;
      for( ServerResponse wfServerResponse : wfServerResponseList )
      {
         WFActivity wfActivity = (WFActivity) wfServerResponse.getObject();

         // Mark the response as successful
         // This will be set to false if execution fails in the next step
         wfServerResponse.setStatus(true);
         

         // Setting the activity statues to success
         // This category indicates if state of WF activity was success 
         wfActivity.setWFActivityStatus(WFActivityStatus.SUCCESS);
         
         // The single-activity overload may already have set FAILED and a message. This branch
         // also sets the response status, which that overload never changes.
         if ( !executeWFInstallOperation( wfServerResponse, context ) )
         {
            if ( wfActivity.getWfOperation() == WFOperation.UNDEPLOY )
            {
               // Undeploy failures get one extra log line. Otherwise they are handled like deploy
               // failures.
               LOG.info(LoggerResource.getMessage("5120"));               
            }
            
            allSucceeded = false;

            wfServerResponse.setStatus(false);
            
            wfActivity.setWFActivityStatus(WFActivityStatus.FAILED);            
         }         
      }
      
      return allSucceeded;
   }
   
   
   /**
    * This reads EARConfig.properties from WPS_EXTRACTION_LOCATION and writes
    * EARConfigTemp.properties next to it, overriding the server coordinates and the EAR and
    * application names. It returns false only when a file cannot be opened.
    */
   private static boolean updatePropertiesFile(String earApplicationName, HashMap<String, String> context)
   {
      File propertyFile     = new File(context.get( IWorkflowConstants.WPS_EXTRACTION_LOCATION ) + IConstants.FILE_SEPARATOR + IWorkflowConstants.WORKFLOW_DEPLOY_PROPERTY_FILE_NAME );
      File temppropertyFile = new File(context.get( IWorkflowConstants.WPS_EXTRACTION_LOCATION ) + IConstants.FILE_SEPARATOR + IWorkflowConstants.WORKFLOW_DEPLOY_PROPERTY_TEMP_FILE_NAME );
      String earLocation = context.get(IWorkflowConstants.WPS_EXTRACTION_LOCATION);
      String nodeName = context.get(IWorkflowConstants.WPS_SERVER_NODE_NAME);
      String profileName = context.get(IWorkflowConstants.WPS_SERVER_PROFILE_NAME);
      String serverName = context.get(IWorkflowConstants.WPS_SERVER_NAME);
      String cellName = context.get(IWorkflowConstants.WPS_SERVER_CELL_NAME);
      
      FileInputStream fis = null;
      FileOutputStream fos = null;
      
      BufferedWriter bufferedWriter = null;
      try
      {
         // Opening the writer creates or truncates the temp file. If the source file is missing
         // below, the method returns with the temp file left empty.
         bufferedWriter = new BufferedWriter (new FileWriter (temppropertyFile) );
      }
      catch (IOException e2)
      {
         if ( LOG.isWarnEnabled() )
            LOG.warn( LoggerResource.getMessage( "5129" , new Object[] { temppropertyFile.getAbsolutePath() } ) ) ;         
         return false;
      }
      
      try
      {
         fis = new FileInputStream(propertyFile);
         fos = new FileOutputStream(temppropertyFile);
      }
      catch (FileNotFoundException fnf_e)
      {
         if ( LOG.isWarnEnabled() )
            LOG.warn( LoggerResource.getMessage( "5085" , new Object[] { propertyFile.getAbsolutePath() } ) ) ;         
         return false;
      }

      try
      {
         Properties p = new Properties();
         p.load(fis);
         
         // Properties.setProperty throws NullPointerException on a null value, so every one of
         // these context keys and the EAR name must be present.
         p.setProperty(IWorkflowConstants.NODE_NAME, nodeName);
         p.setProperty(IWorkflowConstants.CELL_NAME, cellName);
         p.setProperty(IWorkflowConstants.PROFILE_NAME,profileName);
         p.setProperty(IWorkflowConstants.SERVER_NAME,serverName);
         p.setProperty(IWorkflowConstants.BF_SETUP_DIR, earLocation);
         p.setProperty(IWorkflowConstants.WORKFLOW_EAR_APPLICATION_NAME_WITH_EXTN,earApplicationName);
         // remove the .ear from the earApplicationName
         int lastIndexOf = earApplicationName.lastIndexOf(IConstants.EAR_EXTN_STR);
         p.setProperty(IWorkflowConstants.WORKFLOW_EAR_APPLICATION_NAME_WITHOUT_EXTN,earApplicationName.substring(0, lastIndexOf));
            
         // An empty comment still writes a bare "#" line, followed by the timestamp line that
         // Properties.store always adds.
         p.store(bufferedWriter,"");
      }
      catch (IOException io_e)
      {
         // A load or store failure is only logged at info level, and the method still returns
         // true.
         LOG.info(LoggerResource.getMessage("5125" , new Object[] { propertyFile.getAbsolutePath() } ));
      }
      finally 
      {
         try
         {
            if ( null != fis )
               fis.close();
            if ( null != fos )
               fos.close();
            if ( null != bufferedWriter )
               bufferedWriter.close();
         }
         catch (IOException io_e )
         {
            LOG.info(LoggerResource.getMessage("5068"));
         }
         
      }

      return true;
   }

   

   
   /**
    * This is used to find out Work Flow Folder from the bundle. This path indicate the SCM path
    * of WF component.
    * 
    * The folder is built from the group of the work flow component and the name of its
    * first SCM path.
    *   
    * @param bundleLocation - System property values
    * @return Relative WorkFlow path
    */
   public static String getWFFolderFromBundlePath(String bundleLocation)
   {
      // workFlowComponent has details of ear package from the bundle 
      // the group and name attribute in workFlowComponent will tell
      // the location of the ear package in the SCM. 
      List<Component> workFlowComponent = null;
      try
      {
         // 1 By using BundleDefinitionUtil we get the work flow component from the provided 
         // bundle
         workFlowComponent = BundleDefinitionUtil.getWorkFlowComponent(bundleLocation);
      }
      catch (IOException e)
      {
         throw new RuntimeException(LoggerResource.getMessage("5130"));
      }
      String wfRelativeBundlePath = null;
      if ( null != workFlowComponent && !workFlowComponent.isEmpty() )
      {
         Component component = workFlowComponent.get(0);
         ArrayList<Scmpath> scmpath = component.getResourceMapping().getScmpath();
         // This uses the component group rather than its bundlepath, which is what
         // getWFRelativeBundlePath uses. Only the first component and its first SCM path are read.
         wfRelativeBundlePath = component.getGroup() + IConstants.FILE_SEPARATOR + scmpath.get(0).getName();
      }      
      // null when the bundle has no work flow component
      return null == wfRelativeBundlePath ? null : FileSupport.correctPath(wfRelativeBundlePath);
   }
   
   /**
    * Returns the SCM path name of the work flow component of the bundle,
    * or "wpsartefacts" if the bundle has no work flow component.
    * 
    * @param bundleLocation
    * @return SCM path name of the work flow artifacts
    */
   public static String getWorkFlowSCMPathNameFromBundleDefinition(String bundleLocation)
   {
      // This default is returned when the bundle has no work flow component.
      String wpsArtefact = IWorkflowConstants.WPS_ARTEFACTS_STR;
      List<Component> workFlowComponent = null;
      try
      {
         workFlowComponent = BundleDefinitionUtil.getWorkFlowComponent(bundleLocation);
      }
      catch (IOException e)
      {
         throw new RuntimeException(LoggerResource.getMessage("5130"));
      }
      
      if ( null != workFlowComponent && !workFlowComponent.isEmpty() )
      {
         Component component = workFlowComponent.get(0);
         ArrayList<Scmpath> scmpath = component.getResourceMapping().getScmpath();
         // Only the first SCM path name is used, and an empty list throws
         // IndexOutOfBoundsException.
         wpsArtefact = scmpath.get(0).getName();
      } 
      return wpsArtefact;
   }   
}
