/*
 * Starts, stops and checks the status of a server profile by building a script command line and
 * running it through CommandExecuter. Each method gets the profile's bin directory from
 * getWPSProfileBin and then runs the script with that directory as the working directory. The
 * command is a three-element array: the interpreter, its prefix, then the whole script line as one
 * string. Only the status check reads what the command returned.
 */
package com.oblatro.fusion.utils.wf;

import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.constants.IWorkflowConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.util.HashMap;

public class WFServerHelper
{
   /**
    * 
    * @param context - Context map having all the property details
    */
   public static void startWPSServer(HashMap<String, String> context)
   {
      String fullPath = WFServerHelper.getWPSProfileBin(context);
      String currentDirectory = FileSupport.correctFilePath (fullPath);
      // The script name is the context's executable name plus SCRIPT_EXTN, followed by the server
      // name as its single argument.
      String serverStart = 
            currentDirectory + IConstants.FILE_SEPARATOR + context.get(IWorkflowConstants.WPS_START_SERVER_EXE) + 
            context.get(IConstants.SCRIPT_EXTN) + " " + context.get(IWorkflowConstants.WPS_SERVER_NAME);

      CommandExecuter commandExecuter = new CommandExecuter ();
      String[] cmd = 
         {
               context.get (IConstants.CMD_INTERPRETOR),
               context.get (IConstants.CMD_INTERPRETOR_PREFIX),
               serverStart
         };
      // The error message returned by execute is discarded here, so this method gives the caller
      // no result.
      commandExecuter.execute (cmd, new File (currentDirectory));
   }   
   
   public static boolean checkWPSServerStatus(HashMap<String, String> context)
   {
      String fullPath = WFServerHelper.getWPSProfileBin(context);
      String currentDirectory = FileSupport.correctFilePath (fullPath);
      // Arguments follow the script in this order: server name, then the profile, user name and
      // password flags, each followed by its value from the context.
      String serverStatusCheck = 
            currentDirectory + IConstants.FILE_SEPARATOR + context.get(IWorkflowConstants.WPS_SERVER_STATUS_EXE) + 
            context.get(IConstants.SCRIPT_EXTN) + " " 
            + context.get(IWorkflowConstants.WPS_SERVER_NAME)+ " "
            + IWorkflowConstants.WPS_PROFILE_COMMAND + " " + context.get(IWorkflowConstants.WPS_SERVER_PROFILE_NAME)+ " "
            + IWorkflowConstants.WPS_USERNAME_COMMAND+ " " + context.get(IWorkflowConstants.WPS_SERVER_USERNAME)+ " "
            + IWorkflowConstants.WPS_PASSWORD_COMMAND + " " + context.get(IWorkflowConstants.WPS_SERVER_PASSWORD);

      CommandExecuter commandExecuter = new CommandExecuter ();
      String[] cmd = 
         {
               context.get (IConstants.CMD_INTERPRETOR),
               context.get (IConstants.CMD_INTERPRETOR_PREFIX),
               serverStatusCheck
         };
      String errorMessage = commandExecuter.execute (cmd, new File (currentDirectory));
      
      // A non-null error from the executor becomes a RuntimeException rather than a false result.
      // So false means only that the script ran and its output did not show the started status.
      if ( errorMessage != null )
      {
         throw new RuntimeException( LoggerResource.getMessage("5134", new Object[] { IConstants.INSTALLER_PROPERTY_FILE_LOCATION }) );
      }
      
      return new Util().checkMatch( commandExecuter.getInfoMessage() ,IWorkflowConstants.WPS_SERVER_STARTED_STATUS);
   }
   
   /**
    * The result is not path-corrected; callers pass it through FileSupport.correctFilePath. For
    * example, home "/srv/h" and profile name "P1" give "/srv/h" + sep + WPS_SERVER_PROFILE + sep +
    * "P1" + sep + WPS_SERVER_BIN.
    */
   public static String getWPSProfileBin(HashMap<String, String> context)
   {
      return 
            context.get (IWorkflowConstants.WPS_SERVER_HOME) +
            IConstants.FILE_SEPARATOR + IWorkflowConstants.WPS_SERVER_PROFILE + 
            IConstants.FILE_SEPARATOR + context.get ( IWorkflowConstants.WPS_SERVER_PROFILE_NAME ) + 
            IConstants.FILE_SEPARATOR + IWorkflowConstants.WPS_SERVER_BIN;
   }   
   
   /**
    * @param context - Context map having all the property details
    */
   public static void stopWPSServer(HashMap<String, String> context)
   {
      String fullPath = WFServerHelper.getWPSProfileBin(context);
      String currentDirectory = FileSupport.correctFilePath (fullPath);
      String serverStop = 
            currentDirectory + IConstants.FILE_SEPARATOR + context.get(IWorkflowConstants.WPS_STOP_SERVER_EXE) + 
            context.get(IConstants.SCRIPT_EXTN) + " " + context.get(IWorkflowConstants.WPS_SERVER_NAME);

      CommandExecuter commandExecuter = new CommandExecuter ();
      String[] cmd = 
         {
               context.get (IConstants.CMD_INTERPRETOR),
               context.get (IConstants.CMD_INTERPRETOR_PREFIX),
               serverStop
         };
      commandExecuter.execute (cmd, new File (currentDirectory));
   }   
}
