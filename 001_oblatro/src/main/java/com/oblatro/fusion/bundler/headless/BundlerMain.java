/*
 * Runs the bundler as an Apache Commons Chain command, either from the command line through main
 * or for a caller through createBundle. createBundle first sets the configLocation system property
 * and creates its conf folder. It can write the supplied diff lines to conf/SVNDiffSummary.xml,
 * then writes the context properties and bundle definition into conf before running the
 * CreatePatchBundle chain. execute loads the chain catalog from the classpath and runs the named
 * command against a new BundlerContext. On any exception it runs the clean-up steps before
 * rethrowing. The static commandArgument holds the chain name of the latest run.
 */
package com.oblatro.fusion.bundler.headless;

import com.oblatro.fusion.bundler.commands.CleanUp;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.ConfigFileUtil;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.chain.Catalog;
import org.apache.commons.chain.CatalogFactory;
import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.commons.chain.config.ConfigParser;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BundlerMain 
{
    private static final transient Log LOG = LogFactory.getLog(BundlerMain.class.getName());
  
    /**
     * Set to the chain name just before each run by both main and createBundle; being static, one
     * value is shared by every instance and thread in the JVM.
     */
    public static String commandArgument;
    /**
     * Loads conf/command_chain.xml from the classpath, looks up the named command and runs it with
     * a fresh BundlerContext. The return value is the inverse of the command's result, or false
     * when conf/command_chain.xml is not on the classpath.
     */
    public boolean execute(String commandChain) throws Exception 
    {
        boolean isProcessingComplete =false;
        Context chainContext  = new BundlerContext(); 
        if (chainContext!= null)
        {
            try
            {
                ConfigParser parser = new ConfigParser();
                // Resolved through the class loader, so the file must be on the classpath under
                // conf/, not relative to the working directory or to configLocation.
                URL url = this.getClass().getClassLoader().getResource("conf/command_chain.xml");
                if (url!= null)
                {
                    parser.parse(url);
                    // The lookup below depends on the parse above having filled the factory's
                    // catalog, so the two steps must stay in this order.
                    Catalog catalog = CatalogFactory.getInstance().getCatalog();
                    // A name absent from the catalog gives null here, and the call below then
                    // throws a NullPointerException that the catch block handles like any other
                    // failure, including clean-up.
                    Command command = catalog.getCommand(commandChain);                    
                    isProcessingComplete = command.execute(chainContext);                       
                }
                else
                {
                    if (LOG.isErrorEnabled())
                        LOG.error(LoggerResource.getMessage("1011", new Object[]{"conf/command_chain.xml"}));
                    // Nothing ran, so the run is reported as failed.
                    return false;
                }  
            }                
            catch (Exception exception)
            {
                if(LOG.isErrorEnabled())
                {
                    LOG.error(LoggerResource.getMessage("1012", new Object[]{exception.getMessage()}));
                }
                if(LOG.isInfoEnabled())
                {
                    LOG.info(LoggerResource.getMessage("1008"));
                }
                // Clean-up runs on the same context the failed command used, so whatever the
                // command stored there before failing is what gets cleaned; a clean-up failure is
                // only logged, so the original exception is the one rethrown.
                try 
                {
                    doCleanUp(chainContext);
                } 
                catch (ApplicationException applicationException) 
                {
                    if(LOG.isErrorEnabled())
                    {	
                        LOG.error(LoggerResource.getMessage("1012", new Object[]{applicationException.getMessage()}));
                    }
                }  
                // Rethrowing the original exception makes main count the run as failed and lets a
                // createBundle caller see the cause.
                throw exception;              
            }
        }
        return ! isProcessingComplete; 
    }        
    public static void main(String[] args)
    {        
        int argArraySize = args.length;
        boolean isSuccess = false; 
        //Configuring the Property for Logging
        new Util().configureLog4j("conf/log4j.xml");       
        //get the version file
       new Util().setPnpVersion();        
        if (argArraySize !=  0)
        {
            // The trimmed first argument becomes the chain name; any further arguments are
            // ignored.
            String commandChain = args[0].trim();
            commandArgument = commandChain;
            // Here we have to detect the operation. It will be either of the two (CreateReleaseBundle/CreatePatchBundle)
            if ((commandChain.length() > 0 && commandChain.indexOf("CreateReleaseBundle") != -1) || commandChain.indexOf("CreatePatchBundle") != -1)
            {      
                //Creating the Bundler instance passing the client          
                BundlerMain bundler = new BundlerMain();
                if (LOG.isInfoEnabled())
                    LOG.info(LoggerResource.getMessage("1014"));
                try 
                {
                    // Exceptions are swallowed here because execute has already logged the cause
                    // and run clean-up; main then ends without the success message.
                    isSuccess = bundler.execute(commandChain);
                } catch (Exception e) 
                {
                    isSuccess = false;
                }
                if (isSuccess)
                {
                    if (LOG.isInfoEnabled())
                        LOG.info(LoggerResource.getMessage("1015"));
                }
            }
            else
            {
                printUsage();
            }
        }          
        else
        {
            printUsage();   
        }       
    }
    private static void printUsage() 
    {
        if (LOG.isInfoEnabled())
        {
            LOG.info(LoggerResource.getMessage("1016"));
        }        
    } 
    /**
     * Returns the value execute gives for CreatePatchBundle; exceptions from that run propagate,
     * as do the validation errors thrown before anything runs.
     */
    public static boolean createBundle(StringBuffer bundleDefinition, Map<String, String> contextProperties, String configLocation, List<String> list) throws Exception
    {
        //Configuring the Property for Logging
        new Util().configureLog4j("conf/log4j.xml");
        //create conf folder if doesnt exist
        createConfFolder(configLocation);
        //check if SVN DIFF needs to be processed 
        String value =contextProperties.get("USE_SVNDIFF_PROVIDED");
        // Boolean.valueOf is true only for the text true in any letter case, so a missing key
        // (null) or any other value takes the else branch. With the flag on, a null or empty list
        // is rejected; with it off, a non-empty list is rejected, so flag and list must agree.
        if (Boolean.valueOf(value))
        {
            if(list == null || list.isEmpty() )
            {
                throw new ApplicationException("1091");
            }
            BufferedWriter writer = null;
            try 
            {
                // Written under the configLocation argument, one entry per line with CRLF endings;
                // FileWriter replaces any existing file.
                writer = new BufferedWriter(new FileWriter(configLocation+IConstants.FILE_SEPARATOR+"conf/SVNDiffSummary.xml"));
                for (int i=0;i< list.size() ;i++ ) 
                {                 
                    writer.write(list.get(i) +"\r\n");
                }  
            } finally {
                if (null != writer)
                {
                    writer.close(); 
                }
            } 
        }
        else
        {
            if(list != null && !list.isEmpty() )
            {
                //throw error as Valid scenario
                throw new ApplicationException("1088", new Object[]{"USE_SVNDIFF_PROVIDED", Boolean.valueOf(true)});
            }
        }
        // Must follow createConfFolder, because writeInputToFile builds its paths from the
        // configLocation system property set there.
        writeInputToFile(bundleDefinition, contextProperties);
        String commandChain = "CreatePatchBundle";
        commandArgument = commandChain;
        //Creating the Bundler instance passing the client          
        BundlerMain bundler = new BundlerMain();
        if (LOG.isInfoEnabled())
            LOG.info(LoggerResource.getMessage("1014"));
        // The patch chain runs in both branches; the flag only decides whether the diff file was
        // written first.
        boolean isSuccess = bundler.execute(commandChain);

        if (isSuccess)
        {
            if (LOG.isInfoEnabled())
            {
                LOG.info(LoggerResource.getMessage("1015"));
            }
            // The diff file is removed only after a successful run; after a failure or an
            // exception it stays in conf.
            File file = new File (configLocation+IConstants.FILE_SEPARATOR+"conf/SVNDiffSummary.xml");
            if (file.exists())
            {   
                file.delete();                 
            }
        }
        return isSuccess;
    }
    private static void writeInputToFile(StringBuffer bundleDefinition, Map<String, String> contextProperties)
    {
        Properties properties = new Properties();
        // Properties extends Hashtable, so a null key or value in the map makes putAll throw
        // NullPointerException.
        properties.putAll(contextProperties);
        FileOutputStream fos = null;             
        try 
        {
            // Falls back to the current directory when configLocation is unset, as happens if this
            // runs without createConfFolder having been called first.
            ConfigFileUtil.writeXMLProperty(properties,FileSupport.correctFilePath(System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"));            
        } 
        catch (IOException e)
        {               
            if (LOG.isErrorEnabled())
                LOG.error(LoggerResource.getMessage("1057", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"}));
            throw new ApplicationException("1062", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"});
        }
        try 
        {           
            fos =  new FileOutputStream(System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/bundleDefinition.xml");
			// getBytes uses the platform default charset, so non-ASCII text in the definition can
			// be encoded differently on different machines.
			fos.write(bundleDefinition.toString().getBytes());
		} 
        catch (FileNotFoundException e) 
        {
			if (LOG.isErrorEnabled())
                LOG.error(LoggerResource.getMessage("1011", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"}));
			throw new ApplicationException("1063", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"});
		} 
        catch (IOException e) 
        {		   
			if (LOG.isErrorEnabled())
			    LOG.error(LoggerResource.getMessage("1058", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"}));
			throw new ApplicationException("1064", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"});
		}finally{
			if(null != fos)
            {
				try 
                {
					fos.close();
				} 
                catch (IOException e) 
                {
					if (LOG.isErrorEnabled())
					    LOG.error(LoggerResource.getMessage("1058", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"}));
					throw new ApplicationException("1064", new Object[]{System.getProperty("configLocation", ".")+ IConstants.FILE_SEPARATOR + "conf/platform_bundler.xml"});
				}
			}
		}
    }
    /**
     * this method registers the system property and also creates the directory if it doesn't exist
     * @param configLocation
     */
    public static void createConfFolder(String configLocation) 
    {
        // This is a process-wide side effect: every later read of configLocation in this JVM sees
        // this value until it is set again.
        System.setProperty("configLocation", FileSupport.correctPath(configLocation+IConstants.FILE_SEPARATOR));
        String confLocation = FileSupport.correctPath(configLocation + IConstants.FILE_SEPARATOR + "conf");
        confLocation = FileSupport.correctFilePath(confLocation);
        File confFile = new File(confLocation);
        if (!confFile.exists())
        {
            // mkdirs also creates missing parent folders; a false result after the exists check
            // means the folder could not be made.
            if (!confFile.mkdirs())
            {
                throw new ApplicationException("Error the directory cannot be created error" + confFile);
            }
        }
    }
    private void doCleanUp(Context chainContext) throws ApplicationException
    {
    	// The generic CleanUp command runs first, then the built bundle jar is deleted as a
    	// separate step.
    	CleanUp cleanUp = new CleanUp();
    	cleanUp.execute(chainContext);
    	BundlerContext bundlerContext = (BundlerContext)chainContext;
    	String bundleLocation= bundlerContext.getProperty("BUNDLE_LOCATION");
    	String jarName= bundlerContext.getProperty("BUNDLE_JAR_NAME");
    	String manifestVersion= bundlerContext.getProperty("BUNDLE_VERSION");
    	// For example, BUNDLE_JAR_NAME core and BUNDLE_VERSION 2.1 give core_2.1.bfj, which is
    	// then deleted from BUNDLE_LOCATION.
    	String bundleJarName= jarName+"_"+manifestVersion+".bfj";
    	cleanUp.deleteBundleJar(bundleLocation, bundleJarName);
    }
}
