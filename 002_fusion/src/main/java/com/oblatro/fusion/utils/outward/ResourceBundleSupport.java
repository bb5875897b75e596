/*
 * Serves single values from properties files, loading each file once into a static map keyed by
 * its path and reading it from memory after that. getProperty looks in the cache first and calls
 * hashProperties only on a miss. Files are opened through FusionCastorSupport, so a path may be a
 * classpath resource or a file.
 */
package com.oblatro.fusion.utils.outward;

import java.util.HashMap;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @description  class supports for reading property file
 *
 */
public class ResourceBundleSupport {

    private static final transient Log logger = LogFactory.getLog
    ( ResourceBundleSupport.class.getName() ) ;

    public static final String PROP_INFO = "conf/bundle/info.properties";

    public static final String PROP_ERROR= "conf/bundle/error.properties";

    public static final String PROP_SCREEN = "conf/bundle/screen.properties";

    private static final String READ_ERROR = "Failed to load configuration file: ";

    /**
     * Only files that loaded successfully are stored, so a file that failed is tried again on each
     * later lookup.
     */
    private static HashMap<String, Properties> propertyHash=
    	new HashMap<String, Properties>();


    private static Properties hashProperties(final String file)
    {
    	Properties prop = new Properties();
        try
        {
            // A missing resource gives a null stream, and loading a null stream throws, which
            // lands in the catch below.
            prop.load(
                    FusionCastorSupport.getLoader().getInputStreamResource(file)
            );

            propertyHash.put(file, prop);
        }
        catch(final  Exception e)
        {
        	logger.error(READ_ERROR + file);

        	prop = null;
        }

        return prop;

    }


    public static String getProperty(final String file, final String key)
    {
    	return getProperty(file, key, null);
    }


    public static String getProperty(final String file, final String key, final String defaultValue)
    {
        Properties prop = propertyHash.get(file);

        if(prop == null)
        {
            prop = hashProperties(file);

            if(prop==null) {
				// For example, an unreadable file with the default "none" gives "none", while the
				// two-argument form gives null.
				return defaultValue;
			}
        }

        return prop.getProperty(key, defaultValue);
    }
}
