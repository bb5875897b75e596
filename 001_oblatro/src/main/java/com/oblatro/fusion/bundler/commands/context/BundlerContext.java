package com.oblatro.fusion.bundler.commands.context;

import com.oblatro.fusion.utils.logger.LoggerResource;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.chain.impl.ContextBase;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides a bundle context class.
 * 
 */
public class BundlerContext extends ContextBase implements IContext {

	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created once and never replaced. getProperties hands out this same map, so changes made by
	 * callers are seen by the context.
	 */
	private final HashMap<String, String> bundleProp;
	
	private List<String> privateArtefacts   = null;
	
	private static final transient Log LOG = LogFactory
			.getLog(BundlerContext.class.getName());

	/**
	 * Default Constructor
	 */
	public BundlerContext() {
		bundleProp = new HashMap<String, String>();
	}

	/**
	 * Stub Method
	 */
	@Override
	public URL getPropertFileURL() {
		return null;
	}

	/**
	 * This method is used to retrieve the properties from the
	 * {@link BundlerContext} instance.
	 * 
	 * @return the properties map
	 */
	@Override
	public HashMap<String, String> getProperties() {
		return bundleProp;
	}

	/**
	 * stub method
	 */
	@Override
	public String getPropertyFile() {
		return null;
	}

	/**
	 * This method sets the property for the {@link BundlerContext} instance.
	 * 
	 * @param loadedProperties properties to add
	 */
	@Override
	public void setProperties(HashMap<String, String> loadedProperties) {
		// Merges into the existing properties rather than replacing them. Keys not in
		// loadedProperties are kept, and keys that are in it are overwritten.
		bundleProp.putAll(loadedProperties);
	}

	/**
	 * This method is used to retrieve the value of key from the
	 * {@link BundlerContext} instance.
	 * 
	 * @param key property key
	 * @return value of key
	 */
	@Override
	public String getProperty(String key) {
		String value = bundleProp.get(key);
		// A missing or blank value is logged as message 1007, pointing at
		// conf/platform_bundler.xml. The value is still returned unchanged, so callers may receive
		// null or blank.
		if ((value == null || value.trim().length() == 0) && LOG.isInfoEnabled()) {
			LOG.info(LoggerResource.getMessage("1007", new Object[] { key, "conf/platform_bundler.xml" }));
		}
		return value;
	}

	/**
	 * This method is used to store the value of key in the {@link BundlerContext} instance.
	 * 
	 * @param key property key
	 * @param value property value
	 */
	public void setProperty(String key, String value) {
		bundleProp.put(key, value);
	}

	
	/**
	 * This method returns the private artefacts
	 * @return Private artefacts
	 */
	public List<String> getPrivateArtefacts() {
		return privateArtefacts;
	}

	public void setPrivateArtefacts(List<String> privateArtefacts) {
		this.privateArtefacts = privateArtefacts;
	}

	
	
}
