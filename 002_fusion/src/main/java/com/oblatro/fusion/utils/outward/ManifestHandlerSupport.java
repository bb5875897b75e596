package com.oblatro.fusion.utils.outward;

import com.oblatro.fusion.utils.constants.IConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @description  Helper class to write a parse manifest files
 */
public class ManifestHandlerSupport {

	/**
	 * Logging section-APACHE
	 */
	private static final transient Log logger = LogFactory
	.getLog(ManifestHandlerSupport.class);

	/**
	 *  Contains attributes available in the manifest file
	 */
	private HashMap<String, String> manifestAttributes = new HashMap<String, String>();

	public ManifestHandlerSupport(){

	}

	/**
	 * Invokes readManifestFile function with the file name
	 * @param fileContainingManifestFile
	 */
	public ManifestHandlerSupport(final String fileContainingManifestFile){
		// Read errors are only logged, so a bad path leaves the attribute map empty.
		readManifestFile(fileContainingManifestFile);
	}

	/**
	 * Creates a manifest file with the specified list of attributes
	 * @param attrMap
	 * @return
	 */
	public Manifest createManifestFile(final HashMap attrMap) {
		Manifest manifest = null;
		try {
			manifest = new Manifest();

			final Attributes attributes = manifest.getMainAttributes();

			// Copy key, values from hashmap
			if (attrMap!=null && attrMap.size()>0){
				final Iterator iter = attrMap.keySet().iterator();
				while (iter.hasNext()) {
					final Object key = iter.next();
					// Null keys and values become empty strings. Attributes.putValue rejects
					// invalid header names such as "", and the catch below then returns the
					// manifest with only the entries added so far.
					attributes.putValue(key==null?"":key.toString(), attrMap.get(key)==null?"":attrMap.get(key).toString());
				}
			}
		} catch (final Exception exception) {
			logger.error("Exception while creating the manifest file "
					+ exception.getMessage());
		}
		return manifest;
	}

	/**
	 * Reads the manifest file content as hashmap
	 * @param fileName
	 */
	private void readManifestFile(final String fileName) {
		JarFile jarFile= null;
		try {
			jarFile = new JarFile(fileName);
			Manifest manifest = jarFile.getManifest();
			// getManifest returns null for a jar without a manifest. The resulting exception is
			// logged like any other.
			java.util.jar.Attributes entries = manifest.getMainAttributes();
			parseContents(entries);
		} catch (final Exception exception) {
			logger.error("Exception while reading manifest file "
					+ exception.getMessage());
		}finally {
			if (null != jarFile){
				try {
					jarFile.close();	
				}
				catch (final Exception e) {
					if(logger.isWarnEnabled()){
						logger.warn("Error while closing jarFile "+fileName);
					}
				}
			}
		}
	}

	/**
	 * Parse the attribute entries to map
	 * @param entries
	 */
	private void parseContents(final Attributes entries) {
		// Store the values in a key-value format for later usage
		manifestAttributes = new HashMap<String, String>(IConstants.MANIFEST_KEY_SET.length);
		// Only keys in MANIFEST_KEY_SET are kept, and a key absent from the manifest maps to null.
		// The map is replaced, not merged.
		for (final String key : IConstants.MANIFEST_KEY_SET) {
			manifestAttributes.put(key, entries.getValue(key));
		}
	}

	/**
	 * Returns the attributes taken from manifest file
	 * @return
	 */
	public Map<String, String> getManifestAttributes(){
		// Returns the live map rather than a copy, so callers' changes show here.
		return manifestAttributes;
	}
}
