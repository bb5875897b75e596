package com.oblatro.fusion.utils.outward;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertyReaderModel {

    private static final String FILE_NOT_FOUND = "File Not Found: ";

    private static final transient Log LOG = LogFactory.getLog( PropertyReaderModel.class );

    private String propertiesFilename = null;    
    /**
     * Read from the system property when the object is built. The two-argument constructor
     * overrides it, even with null.
     */
    private String confLocation=System.getProperty("configLocation");

    public PropertyReaderModel(final String propertiesFilename, final String confLocation)
    {
    	this(propertiesFilename);
    	this.confLocation = confLocation;
    }

    public PropertyReaderModel(final String propertiesFilename)
    {
        this.propertiesFilename = propertiesFilename;
    }

    /**
     * 
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     * @throws Exception
     */
    public HashMap<String, String> loadProperty() throws FileNotFoundException, IOException, Exception
    {
        Properties props = new Properties() ;
        // A null name is only logged here, and the load below still runs.
        if (propertiesFilename == null) {
            try {
                throw new FileNotFoundException();
            } catch (final FileNotFoundException ex) {
                LOG.error(FILE_NOT_FOUND + propertiesFilename + "-" + ex.getMessage());
            }
        }
        try
        {
            // The name is appended to confLocation with no separator, e.g. "/opt/app/" +
            // "conf/x.xml". The file must be in the Properties XML format.
            if (confLocation!=null && !confLocation.equals("") && propertiesFilename!=null){
                props.loadFromXML( new FileInputStream( confLocation + propertiesFilename ) );
            }
            else {
            	props = getProperties(propertiesFilename);
            }
        }
        catch (final FileNotFoundException ex) {
        	// A missing external conf/wpscommands.xml is expected and not logged. Every miss falls
        	// back to the classpath, and a miss there propagates FileNotFoundException.
        	if (!"conf/wpscommands.xml".equals(propertiesFilename)) {
        		LOG.error(FILE_NOT_FOUND + propertiesFilename + "-" + ex.getMessage());
        	}
        	props = getProperties(propertiesFilename);
        }
        catch (final IOException ex) {
        	// Other I/O errors, including malformed XML, are logged and thrown.
        	LOG.error(FILE_NOT_FOUND + propertiesFilename + "-" + ex.getMessage());
        	throw ex;
        } catch (final Exception exception) {
        	LOG.error("ERROR: " + exception.getMessage());
        	props = getProperties(propertiesFilename);
        }

        final HashMap<String, String> properties = convertPropertiesToMap(props);

        // Throws on the first key with a blank value, except for the listed optional keys.
        validatePropertyEntries(properties);

        return properties;
    }
    /**
     * 
     *@return
     *@throws FileNotFoundException,IOException,Exception
     *
     **/
    public HashMap<String, String> loadBundlerProperties() throws FileNotFoundException, IOException, Exception
    {
        Properties props = new Properties() ;
        try
        {
            if (confLocation!=null && !confLocation.equals("") && propertiesFilename!=null)
                props.loadFromXML( new FileInputStream( confLocation + propertiesFilename ) );
            else
                props = this.getProperties(propertiesFilename);
        }
        catch (final FileNotFoundException ex) {
        	// A missing external file falls back to the classpath copy.
        	props = this.getProperties(propertiesFilename);
        }
        catch (final IOException ex) {
            // Unlike loadProperty, an unreadable or malformed XML file is fatal here.
            throw new IOException ("Failed to load XML file "+propertiesFilename);
        } 
        catch (final Exception exception) { 
            props = this.getProperties(propertiesFilename);
        } 
      
        //Convert properties to a key=value map
        final HashMap<String, String> properties = convertBundlerPropertiesToMap(props);

        //Validate all the Mandatory Key Value Entries
        validateBundlerPropertyEntries(properties);

        return properties;
    }   

    /**
     * This function converts the properties object to a Map object for ease of access.
     * @params Properties props
     * @return Map
     * 
     */
    public static HashMap<String, String> convertBundlerPropertiesToMap(final Properties props)
    {
        final HashMap<String, String> properties = new HashMap<String, String>();

        //Get Enumeration object for iteration        
        final Enumeration<?> e = props.propertyNames();

        while (e.hasMoreElements())
        {
            final String key = (String)e.nextElement();
            // Values are trimmed, so whitespace-only values count as empty in validation.
            final String value = props.getProperty(key).trim();
            properties.put(key,value);
            // values may hold credentials, so only the key is traced
            final StringBuilder msg = new StringBuilder();
            msg.append("key=")
            .append(key);
            LOG.trace(msg.toString());
        }
        return properties;
    }


    /**
     * This function converts the properties object to a Map object for ease of access.
     * @params Properties props
     * @return Map
     *        
     */
    public static HashMap<String, String> convertPropertiesToMap(final Properties props)
    {
        final HashMap<String, String> properties = new HashMap<String, String>();

        //Get Enumeration object for iteration
        final Enumeration e = props.propertyNames();

        while (e.hasMoreElements())
        {
            final String key = (String)e.nextElement();
            final String value = props.getProperty(key).trim();
            properties.put(key,value);
            // values may hold credentials, so only the key is traced
            final StringBuilder msg = new StringBuilder();
            msg	.append("key=").append(key);
            LOG.trace(msg.toString());
        }
        return properties;
    }

    /**
     * This function loops thru all the entries of property file and checks that each key has a value.
     * @param objProperties
     * @return
     * @throws Exception
     */
    private boolean validateBundlerPropertyEntries(final HashMap<String, String> objProperties) throws Exception
    {

        boolean retValue = true;
        final Iterator<Map.Entry<String, String>> iterator = objProperties.entrySet().iterator();
        while (iterator.hasNext())
        {
            final Map.Entry<String, String> entry = iterator.next();

            final String key = entry.getKey().toString().trim();
            final String value = entry.getValue().toString().trim();
            //Check if each key has a value
            // If it doesn't allow to continue
            if(((! key.startsWith("DB_")) ||
                    ( objProperties.get("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE")== null) ||
                    ( !objProperties.get("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE").equalsIgnoreCase("false")))){

                // Reached for non-DB_ keys. DB_ keys are also checked unless
                // DB_DATA_CONSTRUCTION_BASED_ON_SOURCE is present and equals false in any case.
                // With it set to FALSE, a blank DB_NAME passes; with true, it throws.
                if(!(key.equals("SCM_SERVICE_PROPERTY")) && (value == null || value.length() == 0)){

                    retValue =false;
                    throw new Exception("Please provide a value for the following property " + key );
                }
            }

        }
        return retValue;
    }


    /**
     * This function loops thru all the entries of property file and checks that each key has a value.
     * @param objProperties
     * @return
     * @throws Exception
     */
    private boolean validatePropertyEntries(final HashMap<String, String> objProperties) throws Exception
    {

        boolean retValue = true;

        final Iterator<Map.Entry<String, String>> iterator = objProperties.entrySet().iterator();
        while (iterator.hasNext())
        {
            final Map.Entry<String, String> entry = iterator.next();

            final String key = entry.getKey().toString().trim();
            // Optional keys match case-insensitively. The first blank key found, in HashMap order,
            // is the one reported.
            final String value = entry.getValue().toString().trim();

            //Check if each key has a value
            // If it doesn't allow to continue
            if(( value == null || value.length() == 0) && !key.equalsIgnoreCase("REVERT_TO_VERSION") &&
               (!key.equalsIgnoreCase("DB_SCRIPT_SCHEMA")) &&
               (!key.equalsIgnoreCase("EXTRACT_SQL_LOCATION")) &&
               (!key.equalsIgnoreCase("SCM_SERVICE_PROPERTY")) &&
               (!key.equalsIgnoreCase("CUSTOM_PROPERTY_FILE_LOCATION")) &&
               (!key.equalsIgnoreCase("UPGRADE_SCRIPT_LOCATION")) &&
               (!key.equalsIgnoreCase("INSTALLATION_GROUP")) ) {

               retValue =false;
               throw new Exception("Please provide a value for the following property " + key );

            }
        }
        return retValue;
    }

    /**
     * 
     * @param propertyFile
     * @return
     * @throws IOException
     */
    private Properties getProperties(final String propertyFile) throws IOException{
    	
    	final Properties props = new Properties();
    	// Resolved through this class's own loader, not the context loader that
    	// FusionCastorSupport uses.
    	final InputStream inStream = getClass().getClassLoader().getResourceAsStream(propertyFile);
    	
    	if (inStream!=null){
    		props.loadFromXML(inStream);
    		inStream.close();
    		return props;
    	}else
    	 throw new FileNotFoundException(propertyFile);
    }
    
    /**
     * @param	String		path of the config.xml etc
     * @result	HashMap		properties map
     * @exception	Exception	Common exception  
     */
    public HashMap<String, String> loadProperty(final String configFilePath) throws FileNotFoundException, IOException, Exception
    {
        Properties props = new Properties() ;
        // A null path is only logged. It then ends in the generic catch and the classpath
        // fallback, while an empty path lands in the IOException branch and is thrown.
        if (configFilePath == null || configFilePath.equalsIgnoreCase("")) {
            try {
                throw new FileNotFoundException();
            } catch (final FileNotFoundException ex) {
                LOG.error(FILE_NOT_FOUND + configFilePath + "-" + ex.getMessage());
            }
        }
        try
        {
            props.loadFromXML( new FileInputStream( configFilePath ) );
        }
        catch (final IOException ex) {
            LOG.error(FILE_NOT_FOUND + configFilePath + "-" + ex.getMessage());
            throw ex;
        } catch (final Exception exception) {
            LOG.error("ERROR: " + exception.getMessage());
            // Falls back to the instance's propertiesFilename, not to configFilePath.
            props = this.getProperties(propertiesFilename);
        }
        
        final HashMap<String, String> properties = convertPropertiesToMap(props);
        // The key is the literal text "IConstants.INSTALL_TYPE". It does not overwrite
        // INSTALL_TYPE, which the check below reads from the file.
        properties.put("IConstants.INSTALL_TYPE", "InstallUpgrade");
        // RevertToPreviousVersion, in any case, selects the narrower workflow check. Every other
        // value uses the full check.
        if("RevertToPreviousVersion".equalsIgnoreCase(properties.get("INSTALL_TYPE"))) {
        	validateWorkFlowPropertyEntries(properties);
        }else {
        	validatePropertyEntries(properties);
        }        
        return properties;
    }
    /**
     * This function does early validation of keys needed for workflow
     * @param properties
     * @return
     * @throws Exception
     */
    private Boolean validateWorkFlowPropertyEntries(final HashMap<String, String> properties) throws Exception {
    	boolean retValue = true;
    	// Only keys in this list must be non-blank. Listed keys absent from the file pass, because
    	// only present entries are iterated.
    	final List<String> mainKeys = new ArrayList<String>();
    	mainKeys.add("INSTALL_HOST");
    	mainKeys.add("INSTALLATION_ROOT_LOCATION");
    	mainKeys.add("REVERT_TO_VERSION");
    	mainKeys.add("com.ibm.db2.jcc.DB2Driver");
    	mainKeys.add("jdbc:db2://<localhost>:<50000>/<platform>");
    	mainKeys.add("DB_DRIVER_NAME");
    	mainKeys.add("DB_NAME");
    	mainKeys.add("DB_PASSWORD");
    	mainKeys.add("DB_SCHEMA");
    	mainKeys.add("DB_TYPE");
    	mainKeys.add("DB_USER_ID");
    	mainKeys.add("ENABLE_PROVISION");
    	
    	for (final Map.Entry<String, String> entry : properties.entrySet()) {
    		String key = entry.getKey().toString().trim();
    		String value = entry.getValue().toString().trim();
    		if ((value == null || value.length() == 0) && mainKeys.contains(key)) {
    			retValue = false;
    			throw new Exception("Please provide a value for the following property " + key);
    		}
    	}
    	return retValue;
    }
}
