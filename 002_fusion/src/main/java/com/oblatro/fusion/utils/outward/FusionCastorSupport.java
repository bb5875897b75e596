/*
 * Reads XML into Java objects and writes objects back to XML with Castor, driven by a mapping file
 * looked up by name. Each loadProfile variant opens the mapping stream and wraps its data source
 * (a classpath name, URL, string or stream) in an InputSource. It then hands both to load, which
 * unmarshals them with the context class loader, while getXML goes the other way through marshall.
 * Streams come from the classpath first and the file system second. Lookup failures are logged and
 * turn into null, while unmarshalling failures become RuntimeExceptions.
 */
package com.oblatro.fusion.utils.outward;

import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.constants.IConstants;

import java.io.BufferedWriter;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

/**
 * @description  Castor support methods
 *               
 */
public class FusionCastorSupport {

	private static final transient Log LOG = LogFactory
	.getLog(FusionCastorSupport.class);

	/**
	 * Shared instance, created by the first getLoader call and reused afterwards; the class keeps
	 * no other instance state, so every method works only on its arguments.
	 */
	private static FusionCastorSupport loader = null;

	public static FusionCastorSupport getLoader() {
		if (loader == null) {
			loader = new FusionCastorSupport();
		}
		return loader;
	}
	/**
	 * 
	 * @param configMapping
	 * @param config
	 * @return
	 */
	public Object loadProfile(final String configMapping, final String config) {
		// Both names go through getInputStreamResource, so each may be a classpath resource or a
		// file path.
		final InputStream isMap = getInputStreamResource(configMapping);
		final InputSource isConfig = new InputSource(getInputStreamResource(config));
		return load(isMap, isConfig);
	}
	/**
	 * 
	 * @param configMapping
	 * @param url
	 * @return
	 */
	public Object loadProfilefromURL(final String configMapping, final URL url) {
		final InputStream isMap = getInputStreamResource(configMapping);
		final InputSource isConfig = new InputSource(getInputStreamResourceURL(url));
		return load(isMap, isConfig);
	} 
	/**
	 * 
	 * @param configMapping
	 * @param xmlContents
	 * @return
	 */
	public Object loadProfileFromXML(final String configMapping,
			final String xmlContents) {
		final InputStream isMap = getInputStreamResource(configMapping);
		// The XML is read from the string itself, not from a file named by it.
		final InputSource isConfig = new InputSource(new StringReader(xmlContents));
		return load(isMap, isConfig);
	}
	/**
	 * 
	 * @param isMap
	 * @param isConfig
	 * @return
	 * @throws RuntimeException
	 */
	private Object load(final InputStream isMap, final InputSource isConfig) throws RuntimeException {
		Object returnObject = null;
		try {
			final ClassLoader clazzLoader = getDefaultClassLoader();
			// The mapping gets the same class loader as the unmarshaller below, so the classes it
			// names and the classes created are resolved by one loader.
			final Mapping mapping = new Mapping(clazzLoader);
			mapping.loadMapping(new InputSource(new InputStreamReader(isMap)));
			final Unmarshaller unmar = new Unmarshaller(mapping);
			unmar.setClassLoader(clazzLoader);
			returnObject = unmar.unmarshal(isConfig);
		} catch (MarshalException e) {
			// Each Castor failure is logged and rethrown as an unchecked exception that carries
			// only the message; the original exception is not attached as the cause.
			LOG.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
		} catch (ValidationException e) {
			LOG.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
		} catch (MappingException e) {
			LOG.error(e.getMessage());
			throw new RuntimeException(e.getMessage());
		}
		return returnObject;
	}
	/**
	 * Get the context classloader
	 * @return ClassLoader : a classLoader object
	 */
	private ClassLoader getDefaultClassLoader() {
		// get the context classloader
		final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();

		// The context loader is preferred because, in a container, it may see application
		// resources that this class's own loader cannot; the defining loader is used when no
		// context loader is set.
		if (null != contextClassLoader) {
			// a non-null value was found. return it
			return contextClassLoader;
		}
		return getClass().getClassLoader();
	}
	/**
	 * 
	 * @param file
	 * @return
	 */
	public InputStream getInputStreamResource(final String file) {
		InputStream inputStream = null;
		try {
			final ClassLoader clazzLoader = getDefaultClassLoader();
			inputStream = clazzLoader.getResourceAsStream(file);
			// A name not found on the classpath is tried as a file path, absolute or relative to
			// the working directory; if that also fails, the error is logged and null is returned.
			if(inputStream == null){
				// try to load from the absolute location
				inputStream = new FileInputStream(file);
			}
		} catch (Exception e) {
			LOG.error(e.getMessage());
		}
		return inputStream;	
	} 
	/**
	 * 
	 * @param file
	 * @return
	 */
	public InputStream getInputStreamResourceURL(final URL file) {
		InputStream inputStream = null;
		try { 
			// An unreachable URL is logged and gives null rather than an exception.
			inputStream = file.openStream();
		} catch (Exception e) { 
			LOG.error(e.getMessage());
		} 
		return inputStream;	
	} 
	/**
	 * 
	 * @param file
	 * @return
	 */
	public URL getInputStreamURL(final String file) {
		URL url = null;
		try {
			final ClassLoader clazzLoader = getDefaultClassLoader();
			// Returns null when the resource is not on the classpath or the lookup throws.
			url = clazzLoader.getResource(file);
		} catch (Exception e) {
			LOG.error(e.getMessage());
		} 
		return url;	
	}
	/**
	 * 
	 * @param object
	 * @param configMapping
	 * @return
	 */
	public String getXML(final Object object, final String configMapping) {
		// The marshaller writes through the buffered writer into this in-memory array, whose
		// contents are returned as the XML string.
		final CharArrayWriter out = new CharArrayWriter();
		final BufferedWriter bufferedOut = new BufferedWriter(out);
		final InputStream isMap = getInputStreamResource(configMapping);
		// marshall only logs its failures, so this method returns the array's current text rather
		// than throwing.
		marshall(object, isMap, bufferedOut);
		return out.toString();
	}
	/**
	 * 
	 * @param object
	 * @param isMap
	 * @param xmlWriter
	 */
	private void marshall(final Object object, final InputStream isMap,
			final Writer xmlWriter) {
		final Mapping mapping = new Mapping(getDefaultClassLoader());
		mapping.loadMapping(new InputSource(new InputStreamReader(isMap)));
		final Marshaller mar = new Marshaller();
		try {
			mar.setMapping(mapping);
			mar.setWriter(xmlWriter);
			// Namespace declarations are left out of the generated XML.
			mar.setSuppressNamespaces(true);
			mar.marshal(object);
		} catch (MarshalException e) {
			LOG.error(e.getMessage());
		} catch (ValidationException e) {
			LOG.error(e.getMessage());
		} catch (MappingException e) {
			LOG.error(e.getMessage());
		} catch (IOException e) {
			LOG.error(e.getMessage());
		}
	}
	/**
	 * 
	 * @param configMapping
	 * @param config
	 * @return
	 */
	public Object loadProfile(final String configMapping, final InputStream config) {
		final InputStream isMap = getInputStreamResource(configMapping);
		// Same flow as the other variants, but it reads from a stream the caller has already
		// opened.
		final InputSource isConfig = new InputSource(config);
		return load(isMap, isConfig);
	}
	
	/**
	 * Function to read a specific file from cfg location if exists else it
	 * reads from the JAR
	 * 
	 * @param fileName
	 * @return
	 * @throws RuntimeException
	 */
	public InputStream loadFileContent(final String fileName) {
		// A copy in the external configuration location, as decided by Util, takes precedence over
		// the one packaged on the classpath.
		if (new Util().checkFileExistsInExternalConfigLocation(fileName)) {
			try {
				// The path is configLocation, or "." when that is unset, plus the separator
				// constant and the name, passed through correctFilePath; for example, with
				// configLocation unset and name conf/a.xml it starts as "." + separator +
				// "conf/a.xml".
				return new FileInputStream(new File(FileSupport.correctFilePath(System
						.getProperty("configLocation", ".")
						+ IConstants.FILE_SEPARATOR + fileName)));
			} catch (final FileNotFoundException e) {
				// A file that passed the check but cannot be opened is rethrown unchecked, with
				// its name in the message.
				throw new RuntimeException("File " + fileName + " not found : "
						+ e.getMessage());
			}
		} else {
			// May return null when the resource is not packaged either.
			final ClassLoader clazzLoader = getDefaultClassLoader();
			return clazzLoader.getResourceAsStream(fileName);
		}
	}
	
}
