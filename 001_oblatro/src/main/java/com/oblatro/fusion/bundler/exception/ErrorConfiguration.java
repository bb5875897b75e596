/*
 * A lazily created singleton holding error texts from the error properties file. The private
 * constructor reads the file from the directory in the configLocation system property (default
 * "."). If no such file exists, it loads the same relative path from the classpath. Read failures
 * become a checked Exception with a fixed message. If loading throws, instance stays null and the
 * next getInstance call tries again.
 */
package com.oblatro.fusion.bundler.exception;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import com.oblatro.fusion.bundler.constants.IBundlerConstants;

public final class ErrorConfiguration {

	private final Properties errors = new Properties();
	private static ErrorConfiguration instance;

	private static final String FAILED_TO_LOAD = "Failed to load "+IBundlerConstants.ERROR_PROPERTY_FILE_LOCATION;
	private static final String FILE_NOT_FOUND = "Failed to load "+IBundlerConstants.ERROR_PROPERTY_FILE_LOCATION;
	
	/**
	 * @throws Exception
	 */
	private ErrorConfiguration() throws Exception {
		InputStream errorFileStream = null;
		try {
			// The property value and the relative path are joined with no separator added, so the
			// value must end with one.
			File file = new File(System.getProperty("configLocation", ".")
					+ IBundlerConstants.ERROR_PROPERTY_FILE_LOCATION);
			if (file.exists()) {
				errorFileStream = new FileInputStream(file);

			} else {

				URL url = getClass().getClassLoader().getResource(
						IBundlerConstants.ERROR_PROPERTY_FILE_LOCATION);

				errorFileStream = url.openStream();
			}

			errors.load(errorFileStream);
		} catch (FileNotFoundException fnfe) {

			throw new Exception(FILE_NOT_FOUND);
		} catch (final IOException ioe) {
			throw new Exception(FAILED_TO_LOAD);
		} finally {
			if (errorFileStream != null) {
				try {
					errorFileStream.close();
				} catch (final IOException ioe) {
					// A failure while closing replaces any exception already leaving the try
					// block.
					throw new Exception(FAILED_TO_LOAD);
				}
			}
		}
	}

	/**
	 * Method to get particular error configuration
	 * 
	 * @param errorID
	 * @return
	 */
	public String getErrorText(final String errorID) {

		// Returns null when the id is not present in the file.
		return errors.getProperty(errorID);
	}

	/**
	 * Factory method
	 * 
	 * @return
	 * @throws Exception
	 */
	public static synchronized ErrorConfiguration getInstance()
			throws Exception {

		// Because the method is synchronized, concurrent first callers load the file only once.
		if (null == instance) {
			instance = new ErrorConfiguration();
		}

		return instance;
	}

}
