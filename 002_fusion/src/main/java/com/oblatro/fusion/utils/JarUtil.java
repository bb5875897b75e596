/*
 * Builds jar archives from a directory tree and inspects bundle archives (jar or zip files) to
 * check their contents against expected paths, release components, manifest attributes and XML
 * descriptors. Most checks open the bundle with a JarInputStream, read entries in sequence,
 * normalise each name through FileSupport.correctFilePath and match by substring, so a pattern
 * matches anywhere inside an entry name. XML descriptors are read through ZipFile and parsed with
 * DOM or JAXB, with external entities turned off. validateBundleWithSvnDiff ties the pieces
 * together: it maps a diff summary onto expected bundle paths through the Component resource
 * mappings, checks each path in the bundle, and for compiled output it lists the class files
 * inside the bundled jars. No instance fields are kept, so the methods can be called in any order
 * and share only the logger.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.appcompatibility.Application;
import com.oblatro.fusion.utils.jaxb.appcompatibility.ApplicationCompatibility;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.ManifestHandlerSupport;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The JarUtil class is used to create the Jar File manually.
 * 
 */
public class JarUtil {

	/** The Constant EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE. */
	private static final String EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE = "Exception while opening the Bundle File ";

	/** The Constant EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE. */
	private static final String EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE = "Exception while reading files from Bundle ";

	/** The Constant LOG. */
	private static final transient Log LOG = LogFactory.getLog(JarUtil.class);

	/**
	 * Creates a Jar File with the Classes present at dirLocation and Writes the
	 * Jar File at jarOutputLoc path.
	 * 
	 * @param jarName
	 * @param dirLocation
	 * @param jarOutPutLoc
	 * @param jarExtension
	 * @return 
	 */
	public static boolean createJar(final String jarName, final String dirLocation, final String jarOutPutLoc,
			final String jarExtension) {
		JarOutputStream jarOutputStream = null;
		// Starts empty and only becomes the full output path once the directory check has passed;
		// the success log at the end prints it.
		StringBuffer holderDir = new StringBuffer("");
		final File file = new File(dirLocation);
		try {
			// A non-directory is turned into an exception so that it takes the same catch path as
			// I/O failures, which logs and returns false.
			if (!file.isDirectory()) {
				throw new Exception("INVALID Directory Location");
			}
			holderDir = new StringBuffer(jarOutPutLoc);
			// The output path is the normalised jarOutPutLoc with the name and extension appended
			// as given, so jarExtension carries its own dot, e.g. name "core" with ".jar" ends in
			// "core.jar".
			holderDir = FileSupport.correctPath(holderDir);
			holderDir.append(jarName).append(jarExtension);
			jarOutputStream = new JarOutputStream(new FileOutputStream(holderDir.toString()));
			// Highest deflate level, giving a smaller file at the cost of slower writing.
			jarOutputStream.setLevel(Deflater.BEST_COMPRESSION);
			// Recursion starts at the root directory and passes dirLocation along as the prefix to
			// strip from every entry name.
			jarFiles(file, dirLocation, jarOutputStream);

			jarOutputStream.flush();
			// finish() writes the zip central directory; without it the output cannot be opened as
			// a jar.
			jarOutputStream.finish();
			jarOutputStream.close();

		} catch (Exception e) {
			// Reached for an invalid directory or any I/O failure while writing, and the caller
			// only sees false.
			LOG.info("!!!!!!!!!!! Project does not have any binary folder for:-" + jarName);
			return false;
		}
		LOG.info("Jar is successfully created at :" + holderDir);
		return true;
	}

	/**
	 * Adds the Classes in the Jar File.
	 * 
	 * @param file
	 * @param dirLoc
	 * @param jarOutputStream
	 */
	private static void jarFiles(final File file, final String dirLoc, final JarOutputStream jarOutputStream) {

		InputStream inputStream = null;
		String strAbsPath;
		String strJarEntryName;
		// Directories are walked recursively and contribute no entries of their own; any directory
		// whose name ends in ".svn" is skipped together with everything below it.
		if (file.isDirectory()) {
			if (!file.getName().endsWith(".svn")) {
				final File[] fList = file.listFiles();
				for (int i = 0; i < fList.length; i++) {
					jarFiles(fList[i], dirLoc, jarOutputStream);
				}
			}
		} else {
			try {
				strAbsPath = file.getAbsolutePath();
				// Entry name is the absolute path with the first dirLoc.length() characters
				// removed, e.g. dirLoc "/work/bin" and file "/work/bin/a/B.class" give
				// "/a/B.class", keeping the leading separator.
				strJarEntryName = strAbsPath.substring(dirLoc.length(), strAbsPath.length());
				inputStream = new FileInputStream(file.getAbsoluteFile());
				byte[] byteArray = new byte[1024];
				final JarEntry jarEntry = new JarEntry(strJarEntryName);

				jarOutputStream.putNextEntry(jarEntry);
				// Copies in 1024-byte chunks until read() returns -1 at end of file.
				for (int len = inputStream.read(byteArray); len > 0; len = inputStream.read(byteArray)) {
					jarOutputStream.write(byteArray, 0, len);
				}
				jarOutputStream.closeEntry();
				inputStream.close();
				byteArray = null;
			} catch (Exception exception) {
				if (LOG.isErrorEnabled()) {
					LOG.error("ERROR :" + exception.getMessage());
				}
			} finally {
				// Closes the stream a second time so it is also released when the copy threw
				// before the normal close.
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException exception) {
					if (LOG.isErrorEnabled()) {
						LOG.error("Exception while closing the InputStream in " + exception.getMessage());
					}
				}
			}
		}
	}

	/**
	 * IsFileExistsinBundle jar.
	 * 
	 * @param bundlePath
	 * @param checkFile
	 * @return
	 */
	public boolean isFileExistsinBundle(final String bundlePath, final String checkFile) {
		FileInputStream fileInputStream = null;
		JarInputStream inputStream;
		ZipEntry entry;
		boolean isExists = false;
		try {
			// A null path skips the scan and the method returns false.
			if (bundlePath != null) {
				fileInputStream = new FileInputStream(bundlePath);
				inputStream = new JarInputStream(fileInputStream);

				for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
					if (entry.getName() != null) {
						final String entryName = FileSupport.correctFilePath(entry.getName());
						// Substring match on the normalised name, so "a/B" matches "x/a/B.class";
						// the scan stops at the first hit.
						if (entryName.contains(checkFile)) {
							isExists = true;
							break;
						}
					}
				}
			}
		} catch (FileNotFoundException exception) {
			// Open and read errors are logged and the method returns false, the same answer as
			// "not found".
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
			}
		} catch (IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
			}
		} finally {
			// Closing the underlying file stream ends the read of the bundle.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					if (LOG.isErrorEnabled()) {
						LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + e.getMessage());
					}
				}
			}
		}
		return isExists;
	}

	/**
	 * Validate Version Xml for artefact id present in version.xml against destination
	 * flag of artefact within bundle definition
	 * 
	 * Method yet to be implemented
	 * @param bundlePath
	 * @param checkFile
	 * @return
	 */
	public boolean validateVersionXmlInBundle (final String bundlePath, final String checkFile) {
		return false;		
	}
	
	/**
	 * Is Files Exists in Bundle identified by prefix string.
	 * 
	 * @param bundleLocation
	 * @param bundlePath
	 * @return
	 */
	public List<String> getFilesBundlePath(final String bundleLocation, final String bundlePath) {

		FileInputStream fileInputStream = null;
		JarInputStream inputStream;
		ZipEntry entry;
		// Collects every normalised entry name containing bundlePath, in archive order; stays
		// empty when the location is null or the bundle cannot be read.
		List<String> filesList = new ArrayList<String>();
		try {
			if (bundleLocation != null) {
				fileInputStream = new FileInputStream(bundleLocation);
				inputStream = new JarInputStream(fileInputStream);

				for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
					if (entry.getName() != null) {
						final String entryName = FileSupport.correctFilePath(entry.getName());
						if (entryName.contains(bundlePath)) {
							filesList.add(entryName);
						}
					}
				}
			}
		} catch (FileNotFoundException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
			}
		} catch (IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
			}
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					if (LOG.isErrorEnabled()) {
						LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + e.getMessage());
					}
				}
			}
		}
		return filesList;
	}
	
	/**
	 * Returns the base name of the file, without path and extension.
	 * @param file
	 * @return
	 */
	private static String getArtefactNameFromFile(final File file) {
		// Drops the directory and the last extension only, e.g. "/x/y/Foo.class" gives "Foo" and
		// "a.tar.gz" gives "a.tar".
		return FilenameUtils.getBaseName(file.getAbsolutePath());
	}

	/**
	 * Validates Bundle against SVN Diff details.
	 * 
	 * @param bundlePath
	 * @param extractionLocation
	 * @param summaryList
	 * @param releaseList
	 * @param isSourceEnabled
	 * @param bfCheckoutLoc
	 * @param privateArtefacts
	 * @return the first SVN diff element missing from the bundle, or null
	 */
	public static String validateBundleWithSvnDiff(final String bundlePath, final String extractionLocation,
			final List<String> summaryList, final List<Component> releaseList, final String isSourceEnabled,
			final String bfCheckoutLoc, final List<String> privateArtefacts) {

		// Holds class paths found inside the bundled jars; svnJarNames below makes sure each jar
		// name is expanded only once.
		final List<String> bundleElements = new ArrayList<String>();
		final List<String> svnJarNames = new ArrayList<String>();
		final JarUtil jarUtil = new JarUtil();

		boolean isBinaryBinFolder = false;
		boolean isFound = false;
		// Non-database diff entries, already rewritten to bundle paths through the release
		// components.
		final List<String> svnDiffElements = createClassesListFromSVNDiff(summaryList, releaseList, isSourceEnabled, bfCheckoutLoc);

		// Database diff entries; these are checked first and the first one missing from the bundle
		// is the result.
		final List<String> svnDiffElementsForDatabase = createDatabaseURLListFromSVNDiff(summaryList, releaseList, bfCheckoutLoc);

		for (String svnDiffElementForDatabase : svnDiffElementsForDatabase) {
			if (!jarUtil.isFileExistsinBundle(bundlePath, svnDiffElementForDatabase)) {
				return svnDiffElementForDatabase;
			}
		}

		final List<String> svnDiffElementsOfJar = new ArrayList<String>();

		for (final String svnDiffElement : svnDiffElements) {
			// The base name without extension is what privateArtefacts is compared with, so
			// excluded artefacts are never reported as missing.
			final String baseName = getArtefactNameFromFile(new File(svnDiffElement));

			// The first character of the mapped path is dropped before the lookup, so "/lib/x.jar"
			// is searched for as "lib/x.jar".
			if (!privateArtefacts.contains(baseName) &&  // is not an artefact excluded from bundling?
					!jarUtil.isFileExistsinBundle(bundlePath, svnDiffElement.substring(1))) {
					// see if the bundle contains an artefact
					// whose path begins
					// with the artefact as present in SVN
				 	// in which case it must be of the kind
					// '<svn path>/<artefact name.extension>' 
				if (svnDiffElement.contains("/target/classes")) {
					// class files are looked up later inside the bundled jars
					svnDiffElementsOfJar.add(svnDiffElement);
					continue;
				}
				// Checked after "/target/classes", so an element containing both takes the earlier
				// branch; this branch also switches the shared folder flag for every collected
				// element.
				if (svnDiffElement.contains("/bin")) {
					// classes files in bin folder
					svnDiffElementsOfJar.add(svnDiffElement);
					isBinaryBinFolder = true;
					continue;
				}
				// Any other missing element is not expected inside a jar and ends the validation
				// with that element as the result.
				return svnDiffElement;
			}
		}

		// choose the class file location within the extracted jar.
		final String binFolderName = isBinaryBinFolder ? "/bin/" : "/target/classes/";

		if (!svnDiffElementsOfJar.isEmpty()) {
			for (final String svnDiffElementOfJar : svnDiffElementsOfJar) {
				// Jar name is the text between bfCheckoutLoc + "/" and the binary folder, e.g.
				// bfCheckoutLoc "co" and "co/core/target/classes/a/B.class" give "core".
				final String svnJarName = svnDiffElementOfJar.substring(svnDiffElementOfJar.indexOf(bfCheckoutLoc + "/")
						+ bfCheckoutLoc.length() + 1, svnDiffElementOfJar.indexOf(binFolderName));

				if (!svnJarNames.contains(svnJarName)) {
					svnJarNames.add(svnJarName);
				} else {
					continue;
				}

				try {
					// The bundle is reopened and scanned from the start for each distinct jar
					// name.
					final FileInputStream fileStream = new FileInputStream(bundlePath);
					final JarInputStream inputStream = new JarInputStream(fileStream);
					ZipEntry entry;
					for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
						if (entry.getName() != null) {
							try {
								// An entry counts as the jar when its name contains both the jar
								// name and ".jar"; getClassNamesInJar then reads that jar from
								// extractionLocation, so the bundle must already be extracted
								// there.
								if (entry.getName().contains(svnJarName) && entry.getName().contains(".jar")) {
									bundleElements.addAll(getClassNamesInJar(extractionLocation,
											FileSupport.correctFilePath(entry.getName()), isBinaryBinFolder,
											binFolderName, bfCheckoutLoc));
								}
							} catch (final Exception exception) {
								if (LOG.isErrorEnabled()) {
									LOG.error("Exception while opening the Jar File " + exception.getMessage());
								}
							}
						}
					}
				} catch (final FileNotFoundException exception) {
					if (LOG.isErrorEnabled()) {
						LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
					}
				} catch (final IOException exception) {
					if (LOG.isErrorEnabled()) {
						LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
					}
				}
			}
		}

		// Each collected element must equal, or be a substring of, some class path built from the
		// jars; the first one with no match is returned.
		for (String svnDiffElement : svnDiffElementsOfJar) {
			if (!bundleElements.contains(svnDiffElement)) {
				isFound = false;
				for (final String bundleElement : bundleElements) {
					if (bundleElement.contains(svnDiffElement)) {

						isFound = true;
						break;
					}
				}
				if (!isFound) {
					return svnDiffElement;
				}
			}
		}

		// Null means every diff element was found in the bundle or excluded.
		return null;
	}

	/**
	 * Mirrors createClassesListFromSVNDiff, but keeps only database paths and only components
	 * whose group is "database".
	 */
	private static List<String> createDatabaseURLListFromSVNDiff(List<String> svnDiffSummary,
			List<Component> releaseList, String bfCheckoutLoc) {
		ArrayList<String> svnDiffElements = new ArrayList<String>();
		for (String svnElement : svnDiffSummary) {
			// Keeps the text from the last occurrence of bfCheckoutLoc + "/" onwards, so every
			// element starts with the checkout folder name.
			int index = svnElement.lastIndexOf(bfCheckoutLoc + "/");
			svnElement = svnElement.substring(index);
			
			// A dot is taken to mean a file rather than a folder; the version and compatibility
			// descriptors are never part of this check.
			if ((svnElement.contains("."))	&& !svnElement.contains("version.xml") && !svnElement.contains("compatibilitycheck.xml")) {
				if (svnElement.contains(bfCheckoutLoc + "/Database/") || svnElement.contains("/bin/Database/data/")	|| svnElement.contains("/bin/Database")) {
					svnDiffElements.add(svnElement);
				}

			}
		}
		ArrayList<String> svnDiffElementsTemp = new ArrayList<String>();
		if (releaseList != null && !releaseList.isEmpty()) {
			for (Component component : releaseList) {
				ResourceMapping mapping = component.getResourceMapping();
				ArrayList<Scmpath> scmList = mapping.getScmpath();
				if (component.getGroup().equalsIgnoreCase("database")) {
					if (scmList != null && !scmList.isEmpty()) {
						for (Scmpath path : scmList) {
							for (String svnDiffElement : svnDiffElements) {
								StringBuffer resourceloc = new StringBuffer(path.getResourceloc());
								// A leading slash is forced onto resourceloc so that it matches at
								// a path segment boundary inside the element.
								if (resourceloc.charAt(0) != '/') {
									resourceloc.insert(0, '/');
								}
								if (svnDiffElement.contains(resourceloc)) {
									// Folder mappings with a name replace the first match of
									// resourceloc with bundlepath/name; replaceFirst treats
									// resourceloc as a regular expression, so characters such as
									// '.' match any character.
									if (path.getClassifier().equalsIgnoreCase("folder") && path.getName() != null) {
										svnDiffElement = svnDiffElement.replaceFirst(resourceloc
												.toString(), FileSupport.correctFilePath(component.getBundlepath()
												+ "/" + path.getName()));
										// A leading slash left by the rewrite is removed, giving
										// the same form as bundle entry names.
										if (svnDiffElement.charAt(0) == '/') {
											svnDiffElement = svnDiffElement.substring(1);
										}
									}
									// Elements under other classifiers are added unchanged, and an
									// element is added once for each Scmpath that matches it.
									svnDiffElementsTemp.add(svnDiffElement);
								}
							}
						}
					}
				}
			}
		}
		return svnDiffElementsTemp;
	}
	

	/**
	 * The method is use to validate all the artefacts ie, store files present
	 * in Bundle PATH File with the .store files artefactPath List.
	 * 
	 * @param bundlePath
	 * @param artefactPath
	 * @return
	 */
	public boolean validateArtefactsinBundle(final String bundlePath, final List<String> artefactPath) {

		FileInputStream fileStream;
		JarInputStream inputStream;
		ZipEntry entry;
		final List<String> artefacts = new ArrayList<String>();
		boolean isValid = false;

		try {
			fileStream = new FileInputStream(bundlePath);
			inputStream = new JarInputStream(fileStream);

			 /* This block is used to get all the database artefacts present in
			 * bundle and add into the list
			  */
			for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
				// Only ".store" entries count as artefacts, and any entry whose name contains
				// "TABLE" is left out.
				if (entry.getName() != null && entry.getName().contains(".store")
						&& !entry.getName().contains("TABLE")) {
					artefacts.add(tokenize(entry.getName()));
				}
			}
			/*
			 * This block is used to check if all the artefacts of the
			 * artefactPath List are present in the bundle.
			 */
			isValid = artefacts.containsAll(artefactPath);
						
			if(!isValid){
				if (LOG.isWarnEnabled()) {
					LOG.warn(LoggerResource.getMessage("1059", new Object[] { artefactPath }));
				}

				if (LOG.isWarnEnabled()) {
					LOG.warn(LoggerResource.getMessage("1060", new Object[] { artefacts }));
				}
			}
			
			if (!isValid) {
				// With the system property "SVNArtefactDiffValidationRequired" set to true the
				// mismatch is final; otherwise the difference is recorded and the bundle is
				// accepted.
				boolean validationRequired = Boolean.parseBoolean(System.getProperty("SVNArtefactDiffValidationRequired"));
				if(validationRequired){
					return isValid;
				}
				// Records the bundle's extra artefacts when the bundle has more, otherwise the
				// expected ones that are missing; removeAll changes the list objects themselves,
				// so artefactPath is altered in the else branch.
				List<String> tempList = artefactPath;
				if(artefacts.size() > artefactPath.size()){
					tempList = artefacts;
					tempList.removeAll(artefactPath);
				}else{
					tempList.removeAll(artefacts);
				}
				writeToIgnoreListOfArtefactDuringBundlingToFile(tempList);
				return true;
			}
			// On success the caller's expected list is emptied.
			artefactPath.clear();
		} catch (final FileNotFoundException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
			}
		} catch (final IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
			}
		}

		return isValid;
	}

	private void writeToIgnoreListOfArtefactDuringBundlingToFile(List<String> tempList) throws IOException {
		final File file = new File(IConstants.IGNORE_LIST_OF_ARTEFACT_DURING_BUNDLING_FILE_NAME);
		// The list is written only when this call creates the file, so an existing file is left as
		// it is.
		if(file.createNewFile()){
			Util.writeToFile(file.getAbsolutePath(), tempList);
		}
	}

	/**
	 * This method returns true if a bundle contains at least one file of given
	 * extension
	 * 
	 * @param bundlePath
	 * @param listOfExtensions
	 * @return
	 */
	public static boolean bundleHasFilesOfExtension(final String bundlePath, final List<String> listOfExtensions) {
		FileInputStream fileStream = null;
		try {
			fileStream = new FileInputStream(bundlePath);
			final JarInputStream inputStream = new JarInputStream(fileStream);
			ZipEntry entry;
			// Returns true on the first entry whose name ends with any of the extensions; false
			// when none match or the bundle cannot be read.
			for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
				if (entry.getName() != null) {
					for (String extension : listOfExtensions) {
						if (entry.getName().endsWith(extension)) {
							return true;
						}
					}
				}
			}
			inputStream.close();
		} catch (final FileNotFoundException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
			}
		} catch (final IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
			}
		} finally {
			try {
				if (fileStream != null) {
					fileStream.close();
				}
			} catch (IOException e) {
				if (LOG.isErrorEnabled()) {
					LOG.error(e.getMessage());
				}
			}
		}

		return false;
	}

	/**
	 * Database data is recognised only by the ".store" suffix.
	 */
	public static boolean bundleHasDBData(final String bundlePath) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(".store");
		return bundleHasFilesOfExtension(bundlePath, list);
	}

	public static boolean bundleHasJars(final String bundlePath) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(".jar");
		return bundleHasFilesOfExtension(bundlePath, list);
	}

	/**
	 * Function is to Tokenize the string and return the Significant Content.
	 * 
	 * @param name
	 * @return
	 */
	private String tokenize(final String name) {
		String modName = name;
		if (modName != null) {
			// Strips directory and last extension, e.g. "db/x/ACC.store" gives "ACC"; the name
			// must contain a dot after its last slash, which holds for the ".store" names passed
			// in.
			final int index = modName.lastIndexOf("/");
			modName = modName.substring(index + 1, modName.length());
			modName = modName.substring(0, modName.lastIndexOf('.'));
		}
		return modName;
	}

	/**
	 * Function checks if a Manifest present in the bundle holder directory
	 * contains the attributes required for the Bundle Installation.
	 * 
	 * @param holderDir
	 * @return
	 */
	public boolean checkBundleContainsValidManifest(final String holderDir) {
		final ManifestHandlerSupport support = new ManifestHandlerSupport(holderDir);
		boolean containsManifest = true;

		final Map<String, String> manifestAttributes = support.getManifestAttributes();

		// Returns false only when the manifest has attributes but values for neither InstallationType
		// nor SCMVersion. A missing or empty attribute map counts as valid.
		if (null != manifestAttributes && !manifestAttributes.isEmpty()
				&& null == manifestAttributes.get(IConstants.MANIFEST_KEY_INSTALL_TYPE) && null == manifestAttributes.get(IConstants.MANIFEST_KEY_SCM_VERSION)) {
			containsManifest = false;
		}
		return containsManifest;
	}

	/**
	 * Gets the Manifest entry of the given property.
	 * 
	 * @param locationOfBundle
	 * @param property
	 * @return
	 */
	public String getManifestEntryFromBundle(final String locationOfBundle, final String property) {
		final ManifestHandlerSupport support = new ManifestHandlerSupport(locationOfBundle);
		final Map<String, String> manifestAttributes = support.getManifestAttributes();
		// Null when the manifest has no attributes or lacks the property.
		return (manifestAttributes != null && !manifestAttributes.isEmpty()) ? manifestAttributes
				.get(property) : null;
	}

	/**
	 * Checks if all the Components in the list of Component availble in
	 * Bunlde(Temp folder extracted contents). if the component is not present
	 * returns the component file name which is not present else null..
	 * 
	 * @param holderDir
	 * @param list
	 * @param isSourceEnabled
	 * @return
	 */
	public String checkComponentsAvailableInBundle(final String holderDir, final List<Component> list,
			final String isSourceEnabled) {

		final JarUtil jarUtil = new JarUtil();
		for (final Component component : list) {
			String path = component.getBundlepath();
			// charAt(0) requires a non-empty bundlepath; a leading slash is dropped because bundle
			// entry names are matched without one.
			final char firstchar = path.charAt(0);
			if (firstchar == '/') {
				path = path.substring(1);
			}
			final String groupName = component.getGroup();
			// && binds tighter than ||, so a "source" component passes without lookup when
			// isSourceEnabled contains "false"; every other component must have its path in the
			// bundle.
			if (groupName.equalsIgnoreCase("source") && isSourceEnabled.contains("false")
					|| jarUtil.isFileExistsinBundle(holderDir, path)) {
				final ResourceMapping resMapping = component.getResourceMapping();
				final List<Scmpath> scmPathList = resMapping.getScmpath();
				for (final Scmpath scmPath : scmPathList) {
					// Each jar-classified mapping must be present as path + separator + name +
					// ".jar", e.g. "lib" and "core" give "lib/core.jar" once normalised.
					if (scmPath.getClassifier() != null && scmPath.getClassifier().equalsIgnoreCase("jar")) {
						final String jarName = FileSupport.correctFilePath(path + IConstants.FILE_SEPARATOR
								+ scmPath.getName() + "." + scmPath.getClassifier());
						if (!jarUtil.isFileExistsinBundle(holderDir, jarName)) {
							return jarName;
						}
					}
				}

			} else {
				// The first component path missing from the bundle is returned; null below means
				// all were found.
				return path;
			}
		}
		return null;
	}

	public static List<String> getClassNamesInJar(final String extractionLocation, final String jarName,
			final boolean isBinaryBinFolder, final String binaryFolderName, final String bfCheckoutLoc)
			throws Exception {
		final List<String> classes = new ArrayList<String>();
		// extractionLocation and jarName are joined directly, so extractionLocation must end with
		// a separator.
		final JarFile jarFile = new JarFile(extractionLocation + jarName);

		try {
			for (Enumeration<JarEntry> enumerator = jarFile.entries(); enumerator.hasMoreElements();) {
				final JarEntry entry = enumerator.nextElement();

				final String name = entry.getName();
				// Entries with a dot outside META-INF are taken as files; directory entries
				// usually have no dot.
				if (name != null && name.contains(".") && !name.startsWith("META-INF")) {

					// Builds paths in the same form as the diff elements, e.g. "co",
					// "lib/core.jar", "/target/classes/" and "a/B.class" give
					// "co/core/target/classes/a/B.class".
					classes.add(FileSupport.correctFilePath(bfCheckoutLoc
							+ "/"
							+ jarName.substring(jarName.lastIndexOf('/') + 1, jarName.lastIndexOf('.'))
							+ binaryFolderName + name));
				}
			}
		} catch (Exception exception) {
			throw exception;

		} finally {
			// The jar is closed whether the scan finished or threw.
			jarFile.close();
		}
		return classes;
	}

	/*
	 * Method used for creating Classes List of SVN DiffSummary which includes
	 * only elements mapped by the components of the release list
	 */
	private static List<String> createClassesListFromSVNDiff(final List<String> svnDiffSummary, final List<Component> releaseList , final String isSourceEnabled, final String bfCheckoutLoc) {
		ArrayList<String> svnDiffElements = new ArrayList<String>();
		for (String svnElement : svnDiffSummary) {
			// Same trimming as the database list, so elements start at the checkout folder name.
			int index = svnElement.lastIndexOf(bfCheckoutLoc + "/");
			svnElement = svnElement.substring(index);
			if ((svnElement.contains(".")) && !svnElement.contains("version.xml") && !svnElement.contains("compatibilitycheck.xml")) {
				// Database paths are left to createDatabaseURLListFromSVNDiff and excluded here.
				if (!svnElement.contains(bfCheckoutLoc + "/Database/") && !svnElement.contains("/bin/Database/data/") && !svnElement.contains("/bin/Database")) {
					svnDiffElements.add(svnElement);
				}
			}
		}
		// new list for holding classes of svn diff.
		ArrayList<String> svnDiffElementsTemp = new ArrayList<String>();
		if (releaseList != null && !releaseList.isEmpty()) {
			for (Component component : releaseList) {
				ResourceMapping mapping = component.getResourceMapping();
				ArrayList<Scmpath> scmList = mapping.getScmpath();
				// Source components are ignored when sources are disabled, so their files never
				// need to be in the bundle.
				if (component.getGroup().equalsIgnoreCase("source") && isSourceEnabled.equalsIgnoreCase("false")) {
					continue;
				}
				if (scmList != null && !scmList.isEmpty()) {
					for (Scmpath path : scmList) {
						for (String svnDiffElement : svnDiffElements) {
							StringBuffer resourceloc = new StringBuffer(path.getResourceloc());
							if (resourceloc.charAt(0) != '/') {
								resourceloc.insert(0, '/');
							}
							if (svnDiffElement.contains(resourceloc)) {
								// Jar mappings keep the diff path unchanged, since those classes
								// are later looked up inside the bundled jar; folder mappings with
								// a name map to bundlepath/name, and all other mappings map
								// straight to bundlepath.
								if (path.getClassifier().equalsIgnoreCase("jar")) {
									svnDiffElementsTemp.add(svnDiffElement);
								} else if (path.getClassifier().equalsIgnoreCase("folder") && path.getName() != null) {
									svnDiffElement = svnDiffElement.replaceFirst(resourceloc.toString(), FileSupport
											.correctFilePath(component.getBundlepath() + "/" + path.getName()));
									svnDiffElementsTemp.add(svnDiffElement);
								} else {
									svnDiffElement = svnDiffElement.replaceFirst(resourceloc.toString(), component
											.getBundlepath());
									svnDiffElementsTemp.add(svnDiffElement);
								}
							}
						}
					}
				}
			}

		}
		return svnDiffElementsTemp;
	}

	/**
	 * Returns true if the array contains the given URL Value.
	 */
	private static boolean containsURL(final URL[] urls, final URL url) {
		for (int i = 0; i < urls.length; i++) {
			final URL element = urls[i];
			// Comparing external-form strings avoids URL.equals, which can resolve host names.
			final String elementStr = element.toExternalForm();
			final String urlStr = url.toExternalForm();
			if (elementStr.equals(urlStr)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * Read Version.xml
	 * 
	 */
	public static String getVersionInputStream(final String bundlePath, final String xmlName) {
		final FileInputStream fileStream;
		JarInputStream inputStream;
		ZipEntry entry;
		ZipFile zipFile = null;
		try {
			// Two handles on the same archive: the JarInputStream supplies entries in order, and
			// the ZipFile reads the matching entry's bytes.
			fileStream = new FileInputStream(bundlePath);
			zipFile = new ZipFile(bundlePath);
			inputStream = new JarInputStream(fileStream);
			for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
				if (entry.getName() != null) {
					final String entryName = FileSupport.correctFilePath(entry.getName());
					// The first entry whose normalised name ends with xmlName wins.
					if (entryName.endsWith(xmlName)) {
						final InputStream inStream = zipFile.getInputStream(entry);
						final BufferedInputStream bis = new BufferedInputStream(inStream);
						final ByteArrayOutputStream buf = new ByteArrayOutputStream();
						// Reads byte by byte into memory; toString decodes with the platform
						// default charset.
						for (int result = bis.read(); result != -1; result = bis.read()) {
							buf.write(result);
						}
						return buf.toString();
					}
				}
			}
		} catch (Exception e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(e.getMessage());
			}
			// Any failure, including a missing bundle, is logged and rethrown unchecked.
			throw new RuntimeException(e);
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					if (LOG.isWarnEnabled()) {
						LOG.warn(LoggerResource.getMessage("5453"));
					}
				}
			}
		}

		// Null when no entry name ends with xmlName.
		return null;
	}

	public static void addJarToClasspath(final URL url) throws Exception {
		final ClassLoader classLoader = JarUtil.class.getClassLoader();
		// Only a URLClassLoader can be extended; on runtimes whose application class loader is not
		// one, this always throws.
		if (!(classLoader instanceof URLClassLoader)) {
			throw new IllegalArgumentException("Cannot add '" + url
					+ "' to classloader because it's not an URL classloader");
		} else {
			final URLClassLoader urlClassLoader = (URLClassLoader) classLoader;
			// A URL already on the class path is not added a second time.
			if (!containsURL(urlClassLoader.getURLs(), url)) {
				try {
					// addURL is protected on URLClassLoader, hence the reflective call with
					// setAccessible.
					final Method addURL = URLClassLoader.class.getDeclaredMethod("addURL", new Class[] { URL.class });
					addURL.setAccessible(true);
					addURL.invoke(urlClassLoader, new Object[] { url });
				} catch (Exception exception) {
					throw exception;
				}
			}
		}

	}

	/**
	 * Is Files Exists in Bundle
	 * 
	 * @param bundlePath
	 * @param files
	 * @return
	 */
	public List<String> doFilesExistsInBundle(final String bundlePath, final List<String> files) {
		FileInputStream fileStream;
		JarInputStream inputStream;
		ZipEntry entry;
		// Patterns found in the bundle are removed from the caller's list, so what is returned,
		// the same list object, holds only the paths not found.
		int count = files.size();
		Iterator<String> iter = files.iterator();
		try {
			if (bundlePath != null) {
				fileStream = new FileInputStream(bundlePath);
				inputStream = new JarInputStream(fileStream);
				for (entry = inputStream.getNextEntry(); null != entry; entry = inputStream.getNextEntry()) {
					if (entry.getName() != null) {
						final String entryName = FileSupport.correctFilePath(entry.getName());
						iter = files.iterator();
						while (iter.hasNext()) {
							final String file = iter.next();
							// One entry removes at most one pattern, even if it contains several.
							if (entryName.contains(file)) {
								iter.remove();
								count--;
								break;
							}
						}
					}
					// The scan stops early once every pattern has been found.
					if (count == 0) {
						break;
					}
				}
				fileStream.close();
				inputStream.close();
			}
		} catch (FileNotFoundException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
			}
		} catch (IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
			}
		}
		return files;
	}
	
	/**
	 * Check if each of the foldersWithoutLeadingSlash exists and is non empty.
	 * If a folder is identified to be empty, it is ignored using ignoreSet.
	 * 
	 * @param bundleLocation
	 * @param foldersWithoutLeadingSlash
	 * @param ignoreSet
	 * @return Set of folders which could not be found or are empty 
	 */
	public Set<String> listNonEmptyFoldersExistingInBundle(final String bundleLocation, 
			final Set<String> foldersWithoutLeadingSlash, final Set<String> ignoreSet) {
		FileInputStream fileStream = null;
		JarInputStream inputStream;
		ZipEntry zipEntry;
		int foldersCount = foldersWithoutLeadingSlash.size();
		Iterator<String> iter = foldersWithoutLeadingSlash.iterator();
		try {
			if (bundleLocation != null) {
				fileStream = new FileInputStream(bundleLocation);
				inputStream = new JarInputStream(fileStream);
				for (zipEntry = inputStream.getNextEntry(); null != zipEntry; zipEntry = inputStream.getNextEntry()) {
					if (zipEntry.getName() != null) {
						final String entryName = FileSupport.correctFilePath(zipEntry.getName());
						iter = foldersWithoutLeadingSlash.iterator();
						// Entries named in ignoreSet never count, so ignoring a folder's own entry
						// keeps that folder from looking non-empty.
						if (!ignoreSet.contains(entryName)) {
							while (iter.hasNext()) {
								final String folder = iter.next();
								// Substring match, so any other entry under the folder, including
								// its own directory entry, marks it as found.
								if (entryName.contains(folder)) {
									// we have something inside the folder.
									// this means folder is non empty. 
									iter.remove();
									foldersCount--;
									break;
								}
							}
						}
					}
					if (foldersCount == 0) {
						break;
					}
				}
			}
		} catch (FileNotFoundException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
			}
		} catch (IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
			}
		} finally {
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					if (LOG.isErrorEnabled()) {
						LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + e.getMessage());
					}
				}
			}
		}
		// The caller's set, now holding only folders with no qualifying entry.
		return foldersWithoutLeadingSlash;
	}

		
	/**
	 * 
	 * Reads the given attribute of all elements with the given tag name
	 * from an XML file inside the bundle.
	 * 
	 */
	private List<String> readValuesFromXml(final String bundlePath, final String checkFile,String tagName, String attributeName) {
		List<String> destinationDetails = new ArrayList<String>();	
		ZipFile zip = null;
		try {
			
			zip = new ZipFile(bundlePath);
			// ZipFile looks the entry up by name only, so a freshly built ZipEntry works; a
			// missing file yields a null stream and an empty list.
			InputStream xmlInputStream = readFileFromZipFile(zip, new ZipEntry(checkFile));

			if (null != xmlInputStream) {
				
				final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// external entities and DTDs are not resolved
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);
				final DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
				final Document doc = documentBuilder.parse(xmlInputStream);
				final NodeList nList = doc.getElementsByTagName(tagName);

				for (int temp = 0; temp < nList.getLength(); temp++) {
					final Node nNode = nList.item(temp);
					// getAttribute returns an empty string when the attribute is absent, so such
					// elements add "" to the list.
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						final Element eElement = (Element) nNode;
						destinationDetails.add(eElement.getAttribute(attributeName));
					}
				}
			}
		} catch (FileNotFoundException exception) {
			// The null return sits inside the logging check, so with error logging off the method
			// falls through and returns the list built so far.
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
				return null;
			}
		} catch (IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
				return null;
			}
		} catch (Exception e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + e.getMessage());
				return null;
			}
		}
		// Closed on the normal and fall-through paths.
		if (zip != null) {
			try {
				zip.close();
			} catch (IOException e) {
				if (LOG.isWarnEnabled()) {
					LOG.warn(LoggerResource.getMessage("5453"));
				}
			} 
		}

		return destinationDetails;		
	}
	
	/**
	 * 
	 * Read Version Groups
	 * 
	 */
	public List<String> readVersionGroupDestinationFromBundleDefinition(final String bundlePath, final String checkFile) {
		List<String> destinationDetails = new ArrayList<String>();	
		ZipFile zip = null;
		try {

			zip = new ZipFile(bundlePath);
			InputStream xmlInputStream = readFileFromZipFile(zip, new ZipEntry(checkFile));

			if (null != xmlInputStream) {
				
				final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// external entities and DTDs are not resolved
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);
				final DocumentBuilder documentBuilder = dbf.newDocumentBuilder();
				final Document doc = documentBuilder.parse(xmlInputStream);
				// Unlike readValuesFromXml, only "component" elements with group "Version" (any
				// case) contribute their destination.
				final NodeList nList = doc.getElementsByTagName("component");

				for (int temp = 0; temp < nList.getLength(); temp++) {
					final Node nNode = nList.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						final Element eElement = (Element) nNode;
						if("Version".equalsIgnoreCase(eElement.getAttribute("group"))) {
							String destination = eElement.getAttribute("destination");
							if(destination != null) {
								destinationDetails.add(destination);
							}
						}
					}
				}
			}
		} catch (FileNotFoundException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_OPENING_THE_BUNDLE_FILE + exception.getMessage());
				return null;
			}
		} catch (IOException exception) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + exception.getMessage());
				return null;
			}
		} catch (Exception e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(EXCEPTION_WHILE_READING_FILES_FROM_BUNDLE + e.getMessage());
				return null;
			}
		}
		if (zip != null) {
			try {
				zip.close();
			} catch (IOException e) {
				if (LOG.isWarnEnabled()) {
					LOG.warn(LoggerResource.getMessage("5453"));
				}
			} 
		}

		return destinationDetails;		
	}
	
	/**
	 * If a given file, comprising of a zip entry and a ZipFile
	 * successfully exists on filesystem, returns its contents as
	 * an inputStream, otherwise returns null.
	 * @param zipFile
	 * @param zipEntry
	 * @return
	 * @throws IOException
	 */
	private InputStream readFileFromZipFile(final ZipFile zipFile, final ZipEntry zipEntry) throws IOException {
		
		InputStream inputStream = null;
		try {
			// Returns null when the archive has no entry with that name; I/O errors are logged and
			// rethrown with a message taken from LoggerResource.
			inputStream = zipFile.getInputStream(zipEntry);
		} catch (IOException e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(LoggerResource.getMessage("5399", new Object[] { e.getMessage() }));
			}
			throw new IOException(LoggerResource.getMessage("5399", new Object[] { e.getMessage() }));

		}	
		
		return inputStream;
	}
	
	
	/**
	 * Validates the destination flags of the bundle definition against the
	 * component ids present in version.xml.
	 * @param bundleLocation
	 * @param fileName
	 * @return boolean
	 */
	public boolean valiadateBundleDefinitionAgainstVersionXml(final String bundleLocation,final String fileName) {
		
		// Destinations from the bundle definition are compared with the component ids in the
		// bundle's fixed-path version.xml.
		List<String> bundleDefinitionList = readValuesFromXml(bundleLocation,fileName,"component","destination");
		List<String> versionDetailsList = readValuesFromXml(bundleLocation, "bin/version/version.xml","component","id");
		List<String> versionGroupDestination = readVersionGroupDestinationFromBundleDefinition(bundleLocation, fileName);
		if (null != bundleDefinitionList && null != versionGroupDestination) {
			// Destinations of Version-group components are left out of the comparison.
			bundleDefinitionList.removeAll(versionGroupDestination);		
		}
		Util util = new Util();
		List<String> resultantList = null;
		// If either read failed and returned null, nothing is compared and the method returns
		// true.
		if (null != bundleDefinitionList && null != versionDetailsList) {
			resultantList = util.compareLists(bundleDefinitionList,	versionDetailsList);
		}
		// Any entry in the result of Util.compareLists fails the validation.
		if (null != resultantList && !resultantList.isEmpty()) {
			if (LOG.isErrorEnabled()) {
				LOG.error("destination flags present in bundleDefinition.xml"
						+ resultantList + " not present in version.xml file");
			}
			return false;
		}
		return true;
	}
	
	
	/**
	 * valiadateCompatibilityCheckXmlAgainstVersionXml
	 * @param bundleLocation
	 * @return boolean
	 */
	public boolean valiadateCompatibilityCheckXmlAgainstVersionXml(final String bundleLocation) {
		List<String> versionDetailsList = readValuesFromXml(bundleLocation,	"bin/version/version.xml", "component", "id");
		List<String> compatibilityDetailsList = readValuesFromXml(bundleLocation,"bin/version/compatibilitycheck.xml", "dependency","componentId");
		List<String> resultantList = null;
		Util util = new Util();
		// As in the bundle definition check, a failed read leaves nothing to compare and the
		// method returns true.
		if (null != versionDetailsList && null != compatibilityDetailsList) {
			resultantList = util.compareLists(versionDetailsList,
					compatibilityDetailsList);
		}
		if (null != resultantList && !resultantList.isEmpty()) {
			if (LOG.isErrorEnabled()) {
				LOG.error("componentId present in compatibilityCheck.xml "
						+ resultantList
						+ " not compatible with component id present in version.xml file");
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns the Application Name that the Bundle belongs to.
	 * @param bundleFilePath Full Path To Bundle
	 * @return The Application Name
	 */
	public String getApplicationNameFrom(String bundleFilePath) {
		String applicationName = null;
		try {
			// A read failure is logged and the name stays null.
			applicationName = BundleDefinitionUtil.getApplicationIDFromBundle(bundleFilePath);
		} catch (IOException e) {
			LOG.error(LoggerResource.getMessage(e.getMessage()));
		}
		return applicationName;
	}

	/**
	 * Returns true if the bundle is a release, false for patch. Uses InstallationType attribute 
	 * of bundle MANIFEST.MF to determine this. Throws a RuntimeException if attribute does not exist.
	 * @param fullPathToBundle
	 * @return
	 */
	public boolean isReleaseBundle(String fullPathToBundle) {
		String installationTypeProperty = getManifestEntryFromBundle(fullPathToBundle, 
				IConstants.MANIFEST_KEY_INSTALL_TYPE);
		if(installationTypeProperty == null) {
			throw new RuntimeException("Could not determine if bundle is release or patch, cannot proceed.");
		}
		// Any value other than "RELEASE" (any case) is treated as a patch.
		return installationTypeProperty.equalsIgnoreCase("RELEASE");
	}
	
	/**
	 * Returns the list of applications on which an application is dependent.
	 * @param file Full path to the bundle to check in
	 * @param applicationName The Application which is being checked in.
	 * @return The list of applications which baseApplication is dependent on.
	 * @throws IOException 
	 */
	public List<Application> getApplicationsDependencies(String file, String applicationName) throws IOException {
		InputStream inputStream = null;
		ZipFile zipFile = null;

		try {
			zipFile = createZipFileObject(file);
			// createZipFileObject logs and returns null on failure; this turns that into an
			// IOException for the caller.
			if (zipFile == null) {
				throw new IOException("Cannot open the bundle " + file);
			}
			inputStream = getApplicationCompatibilityFileFrom(zipFile);

			if (inputStream == null) {
				// Only this one application name may lack the compatibility file and gets an empty
				// list; every other application fails.
				if (applicationName.equalsIgnoreCase("BANKFUSION")) {
					return new ArrayList<Application>();
				}
				throw new RuntimeException("Application compatibility file is missing from " + applicationName + " release bundle at " + file);
			}

			ApplicationCompatibility applicationCompatibility = getApplicationCompatibilityContentsFromStream(inputStream);
			// Null here means JAXB or the XML reader failed; the cause was already logged.
			if (applicationCompatibility == null) {
				throw new RuntimeException("Application compatibility file of " + applicationName + " release bundle at " + file + " cannot be read");
			}
			return applicationCompatibility.getApplication();
		} finally {

			// Both the stream and the archive are closed on every path, including the early
			// returns and throws above.
			if (inputStream != null) {
				inputStream.close();
			}

			if (zipFile != null) {
				zipFile.close();
			}

		    
		}
	}

	private InputStream getApplicationCompatibilityFileFrom(ZipFile zipFile) {
		InputStream inputStream = null;
		try {
			// Read errors are logged and reported as null, the same as a missing file.
			inputStream = BundleDefinitionUtil.extractFileFromBundle(zipFile, IConstants.APP_COMPATIBILITY_XML_FILE);
		} catch (IOException e) {
    		LOG.error(LoggerResource.getMessage(e.getMessage()));
		}
		return inputStream;
	}

	private ZipFile createZipFileObject(String fileName) {
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(fileName);
		} catch (IOException e) {
    		LOG.error(LoggerResource.getMessage(e.getMessage()));
		}
		return zipFile;
	}

	private ApplicationCompatibility getApplicationCompatibilityContentsFromStream(InputStream inputStream) {
		ApplicationCompatibility applicationCompatibility = null;
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(IConstants.APP_COMPATIBILITY_CONTEXT);
			Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			// external entities are not resolved
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			// External entities are turned off on the StAX reader that JAXB unmarshals from.
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(inputStream);
			applicationCompatibility = (ApplicationCompatibility) jaxbUnmarshaller.unmarshal(xmlStreamReader);
		} catch (JAXBException | XMLStreamException e) {
    		LOG.error(LoggerResource.getMessage(e.getMessage()));
		}
		return applicationCompatibility;
	}
}
