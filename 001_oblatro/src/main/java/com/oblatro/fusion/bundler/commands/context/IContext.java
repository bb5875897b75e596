package com.oblatro.fusion.bundler.commands.context;

import java.net.URL;
import java.util.HashMap;

/**
 * This class provides the context interface.
 * 
 */
public interface IContext {

	
	/**
	 * This method returns the {@link URL} of the property file.
	 * @return URL of the property file
	 */
	public URL getPropertFileURL();
	
	/**
	 * This method is used to retrieve the location of property file.
	 * @return location of property file
	 */
	public String getPropertyFile();
	
	
	/**
	 * This method is used to retrieve the properties related to the context. 
	 * @return the properties map
	 */
	public HashMap<String,String> getProperties();
	
	/**
	 * This method is used to set the properties
	 * @param loadProperties properties to set
	 */
	public void setProperties(HashMap<String,String> loadProperties);
	
	/**
	 * This method is used to get the value from Map which is corresponding
	 * to the key
	 * @param key property key
	 * @return argument value
	 */
	public String getProperty(String key);
}
