package com.oblatro.fusion.bundler.business.utils;

import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.OSCommandMappingSupport;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.PropertyReaderModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * The Class BundlerPropertySupport.
 */
@SuppressWarnings("unchecked")
public class BundlerPropertySupport 
{
	
	/** The properties. */
	private static HashMap<String, String> properties;
	
	/**
	 * Load properties.
	 */
	public static void loadProperties() {
		
		final String location = IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION;
		
		// Create PropertyReaderModel with platform_bundler.xml file
		PropertyReaderModel propertyModel = new PropertyReaderModel(location);
		
		// FileNotFoundException must be caught before IOException because it is a subclass; every
		// failure, including in the OS-specific step, ends as an ApplicationException.
		try {
			
			// Load all properties from platform_bundler.xml file
			properties = propertyModel.loadBundlerProperties();
			
			// Since propertiesMap contains only bundler specific properties,
			// need to add platform specific properties
			new OSCommandMappingSupport().addOSSpecficProperties(properties);
			
		} catch (FileNotFoundException fileNotFoundException) {
			throw new ApplicationException("1020", new Object[] { location },
					fileNotFoundException);
		} catch (IOException ioException) {
			throw new ApplicationException("1026", new Object[] { location },
					ioException);
		} catch (Exception exception) {
			// Any other failure, such as a parse or mapping error, is reported without the file
			// location.
			throw new ApplicationException("1041", null, exception);
		}
		
	}

	/**
	 * Gets the property.
	 * 
	 * @param propKey
	 *            the prop key
	 * 
	 * @return the property
	 */
	public static String getProperty(final String propKey)
	{
		// loadProperties or setProperties must run before any getter. A key that is not present
		// gives null.
		if(properties.containsKey(propKey)) 
		{
			return properties.get(propKey);
		}
		return null;
	}

	/**
	 * This method is needed to get checkout location
	 * 
	 * @return String
	 */
	public static String getCheckoutLocation() {
		return getAbsolutePath("BUNDLE_ROOT");
	}

	/**
	 * This method is needed to get temp location
	 * 
	 * @return String
	 */
	public static String getTempJarLocation() {
		// Unlike the other locations, this joins the raw BUNDLE_ROOT value without resolving it
		// through getAbsolutePath.
		return getProperty("BUNDLE_ROOT") + IConstants.FILE_SEPARATOR
				+ "TempJars";

	}

	/**
	 * This method is needed to get release bundle location
	 * 
	 * @return String
	 */
	public static String getReleaseBundleFolder() {
		return getAbsolutePath("BUNDLE_ROOT") + IConstants.FILE_SEPARATOR
				+ "ReleaseBundle";
	}

	/**
	 * 
	 * This method is needed to create directory
	 * 
	 * @param dirPath
	 */
	public static boolean createDir(final String dirPath) {
		// An empty path returns false without touching the file system.
		if ("".equals(dirPath)) {
			return false;
		}
		final File file = new File(dirPath);
		// An existing directory counts as success. mkdirs returns false when creation fails,
		// including when a regular file already has that path.
		if (file.isDirectory() && file.exists()) {
			return true;
		} else {
			return file.mkdirs();
		}

	}

	/**
	 * This method is needed to set properties
	 * 
	 * @param propertiesMap
	 */
	public static void setProperties(final HashMap propertiesMap) {
		// The map is stored as given, so later changes by the caller show up in getProperty.
		properties = propertiesMap;
	}

	/**
	 * This method is needed to get delete file mapping location
	 * 
	 * @return String
	 */
	public static String getDeleteFileMappingLocation() {
		return getCheckoutLocation() + IConstants.FILE_SEPARATOR
				+ "DeleteFileMapping.xml";
	}

	/**
	 * This method is needed to get absolute path
	 * 
	 * @param pathValue
	 * @return String
	 */
	public static String getAbsolutePath(String pathValue) {
		return FileSupport.getAbsolutePath(getProperty(pathValue));
	}

}
