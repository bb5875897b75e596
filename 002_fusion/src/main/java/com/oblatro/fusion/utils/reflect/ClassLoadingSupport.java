/*
 * Builds an isolated class loader over the jar files found at a path. getClassLoader resolves the
 * location to absolute file paths, converts them to URLs and wraps them in a URLClassLoader with a
 * null parent. That loader sees only the bootstrap classes and the given jars.
 */
package com.oblatro.fusion.utils.reflect;

import com.oblatro.fusion.utils.StringSupportUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClassLoadingSupport {
	private static final Log LOG = LogFactory.getLog(ClassLoadingSupport.class);

	public URLClassLoader getClassLoader(String filesLocation) throws FileNotFoundException, MalformedURLException,
			SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {

		List<String> absolutePathOfFiles = this.checkAndGetFiles(filesLocation);
		// convert the file paths to URLs

		List<URL> jarUrls = new StringSupportUtility().convertStringToUrlFormat(absolutePathOfFiles);
		// Returns null rather than an empty loader when nothing was found, so callers must check
		// the result.
		if (jarUrls.isEmpty()) {
			LOG.warn("No Jars to be added in the ClassPath So returning");
			return null;
		}
		return this.createNewClassLoader(jarUrls);

	}

	private URLClassLoader createNewClassLoader(List<URL> jarUrls) {

		URL[] urls = new URL[jarUrls.size()];
		int counter = 0;

		for (URL url : jarUrls) {
			urls[counter] = url;
			counter++;
		}

		// A null parent sends delegation straight to the bootstrap loader, skipping the
		// application class path.
		return new URLClassLoader(urls, null);
	}

	/**
	 * A missing path throws FileNotFoundException. A single existing file is taken as it is,
	 * without the .jar check that applies to directory contents.
	 */
	private List<String> checkAndGetFiles(String filesLocation) throws FileNotFoundException {
		File classLocation = new File(filesLocation);
		if (!classLocation.exists()) {
			throw new FileNotFoundException("Unable to find location of the Of the folder " + filesLocation);
		}

		List<String> absolutePathOfFiles = new ArrayList<String>();
		if (classLocation.isDirectory()) {
			absolutePathOfFiles = this.getAllFilesFromFolder(classLocation);
		} else if (classLocation.isFile()) {
			absolutePathOfFiles.add(classLocation.getAbsolutePath());
		}
		return absolutePathOfFiles;
	}

	private List<String> getAllFilesFromFolder(File classLocation) {

		// TrueFileFilter for directories makes the listing recurse into every subfolder, so nested
		// jars are included too.
		List<File> listFiles = (List<File>) FileUtils.listFiles(classLocation, TrueFileFilter.INSTANCE,
				TrueFileFilter.INSTANCE);

		// remove all elements which does not end with .jar

		Iterator<File> i = listFiles.iterator();
		while (i.hasNext()) {
			String filePath = i.next().getAbsolutePath();
			if (!filePath.endsWith(".jar")) {
				i.remove();
			}
		}

		// Now create a list of String which will be absolute Path OF all jars
		List<String> absoluteFileList = new ArrayList<String>();
		for (File file : listFiles) {

			absoluteFileList.add(file.getAbsolutePath());
		}

		return absoluteFileList;

	}

}
