package com.oblatro.fusion.utils.outward;

import com.oblatro.fusion.utils.constants.IConstants;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static file support routines
 */
public final class FileSupport {

    /**
     * FRONT_SLASH holds a single backslash and BACK_SLASH a forward slash; the code below relies
     * on these values, not on the names.
     */
    public static final String FRONT_SLASH = "\\";
    public static final String BACK_SLASH = "/";

    private FileSupport() {
        
    }
	
	/**
	 * Shared by updateJarContents and jarFiles, so two jar builds must never run at the same time.
	 */
	private static JarOutputStream jarOutputStream;
	
	private static final transient Log LOG = LogFactory
			.getLog(FileSupport.class);

	// Extracts the bundler into the extraction location, or into the source folder if none is given
	public static boolean unZipBundler(String sourceFolder,
			String bundlerFullName, String extractionLocation, String osFamily)
			throws IOException {
		boolean isZipFileExtracted = false;
		try {
			String rootFolder = null;
			if (null != extractionLocation && !"".equals(extractionLocation)) {
				rootFolder = extractionLocation;
			} else {
				rootFolder = sourceFolder;
			}
			
			
			// The zip path is sourceFolder + bundlerFullName with no separator added, so
			// sourceFolder must end with one.
			// doUnzipFiles returns false when a needed directory could not be created.
			isZipFileExtracted = doUnzipFiles(rootFolder, sourceFolder + bundlerFullName, osFamily,true);
			if (isZipFileExtracted)
				LOG.debug("unzipping of bunder is successful..");
			return isZipFileExtracted;

		} catch (IOException ex) {
			throw ex;
		}
	}
	
	public static boolean doUnzipFiles(String root, String fileName,
			String osFamily,boolean copyManifest) throws IOException {

		// Stores a sorted set of directories created.
		// We dont want to call File.mkdirs()
		// with the same value, for performance reasons
		SortedSet directoriesCreated = new TreeSet();

		ZipFile zipFile = null;
		boolean compressionStatus = true;
		try {
			zipFile = new ZipFile(fileName);

			// get all of the names of the files in the zip bundle
			// and add them to a list.
			Enumeration all = zipFile.entries();
			List zipFileComponents = Collections.list(all);
			Iterator iterator = zipFileComponents.iterator();

			while (iterator.hasNext()) {
				ZipEntry zipEntry = (ZipEntry) iterator.next();
				// With copyManifest false, every entry whose name ends in MANIFEST.MF is skipped,
				// whatever folder it is in.
				if (!copyManifest && zipEntry.toString().endsWith("MANIFEST.MF")){
				} else {
					compressionStatus = getFile(root, zipFile, zipEntry, directoriesCreated, osFamily);
					// Extraction stops at the first entry whose directory could not be created or
					// that could not be written, and false is returned.
					if (!compressionStatus) {
						break;
					}
				} 
			}
			return compressionStatus;
		}

		catch (IOException err) {
			// Only the text of the cause is kept; the original exception is not chained.
			throw new IOException("Error Occured during UnCompressing the Bundle: " + err);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
	}

	// converts filepath to /
	public static String correctPath(String path) {
		// For example, "C:\dir" and "C:\dir\" both become "C:/dir/". The trailing "/" is always
		// added before doubled slashes are collapsed.
		path = path.replace('\\', '/');
		path = path.concat("/");
		Pattern objPattern = Pattern.compile("//");
		Matcher matcher = objPattern.matcher(path);
		path = matcher.replaceAll("/");
		return path;
	}

	// converts the filepath
	public static String correctFilePath(String path) {
		// Same as correctPath but adds no trailing slash. For example, "conf/" + "/a.xml" becomes
		// "conf/a.xml".
		path = path.replace('\\', '/');
		Pattern objPattern = Pattern.compile("//");
		Matcher matcher = objPattern.matcher(path);
		path = matcher.replaceAll("/");
		return path;
	}

	public static StringBuffer correctPath(StringBuffer apath) {
		return new StringBuffer(correctPath(apath.toString()));
	}
	
	

	public static StringBuilder correctPath(StringBuilder apath) {
		return new StringBuilder(correctPath(apath.toString()));
	
	}
	
	public static StringBuffer correctFilePath(StringBuffer apath) {
		return new StringBuffer(correctFilePath(apath.toString()));
	}
	

	public static String correctFileNetWorkPath(String path){
		// Each backslash becomes four forward slashes. For example, "\\host\dir" becomes
		// "////////host////dir".
		path = path.replace("\\","////");
		Pattern objPattern = Pattern.compile("//");
		Matcher matcher = objPattern.matcher(path);
		path = matcher.replaceAll("//");
		return path;
	}

	// ****************************************************************************
	// Unzip a single specified entry of the zip file into the root location.
	// @param root the extraction location within the FileSystem
	// @param fileToExtract entry name to be extracted
	// @throws java.io.IOException on error
	/**
	 * @return the extraction status
	 */
	public static boolean unzipSpecificFile(String root, String zipFileName , String fileToExtract, String osFamily) throws IOException {

		// Stores a sorted set of directories created.
		// We dont want to call File.mkdirs()
		// with the same value, for performance reasons
		SortedSet directoriesCreated = new TreeSet();

		ZipFile zipFile = null;
		boolean compressionStatus = true;

		try {
			// open the archive.
			zipFile = new ZipFile(zipFileName);

			// get all of the names of the files in the archive
			// and add them to a list.
			Enumeration all = zipFile.entries();
			List zipFileComponents = Collections.list(all);
			Iterator iterator = zipFileComponents.iterator();

			while (iterator.hasNext()) {
				ZipEntry zipEntry = (ZipEntry) iterator.next();
				String zipEntryName = zipEntry.getName().replace('\\', '/');
				// Only an exact name match counts, after backslashes become "/". If no entry
				// matches, the method returns true without extracting anything.
				if (fileToExtract.equals(zipEntryName)) {
					compressionStatus = getFile(root, zipFile, zipEntry, directoriesCreated, osFamily);
					break;
				}
			}

			return compressionStatus;
		}

		catch (IOException err) {
			throw new IOException("Error occured during uncompressing the Bundle: " + err);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
	}

	// ****************************************************************************
	// Extract a single file from zipfile and read it content.
	// @param zipFileName the zip file location within the FileSystem
	// @param fileToExtract filename to be extracted.
	// @throws java.io.IOException on error
	/**
	 * @return the content of the file, or null if it is not found
	 */
	public static String getZipFileContent(String zipFileName , String fileToExtract) throws IOException {

		ZipFile zipFile = null;
		String content = null;

		try {
			// open the archive.
			zipFile = new ZipFile(zipFileName);

			// get all of the names of the files in the archive
			// and add them to a list.
			Enumeration all = zipFile.entries();
			List zipFileComponents = Collections.list(all);

			for (Object obj : zipFileComponents) {
				ZipEntry zipEntry = (ZipEntry) obj;
				String zipEntryName = zipEntry.getName().replace('\\', '/');
				// A suffix match also counts, so "a.xml" matches "data.xml" too. The first entry
				// in archive order wins, and null is returned when none match.
				if (fileToExtract.equals(zipEntryName) || zipEntryName.endsWith(fileToExtract)) {
					content = readZipFile(zipFile, zipEntry);
					break;
				}
			}
			return content;
		} catch (IOException err) {
			throw new IOException("Error Occured during UnCompressing the Bundle: " + err);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
	}


	/** Get a list of items, with the namePrefix, from the zipfile.
	 *  removes the prefix from the items.
	 * @param zipFileName
	 * @param namePrefix
	 * @throws IOException
	 */
	public static ArrayList<String> getItemsFromZip(String zipFileName , String namePrefix) throws IOException {
		ZipFile zipFile = null;
		ArrayList<String> itemList = new ArrayList<String>();

		try {
			// open the archive.
			zipFile = new ZipFile(zipFileName);

			// get all of the names of the files in the archive
			// and add them to a list.
			Enumeration all = zipFile.entries();
			List zipFileComponents = Collections.list(all);

			for (Object obj : zipFileComponents) {
				ZipEntry zipEntry = (ZipEntry) obj;
				String zipEntryName = zipEntry.getName().replace('\\', '/');

				// Prefix "conf/" with entries "conf/" and "conf/x.xml" gives ["x.xml"]. The folder
				// entry itself trims to "" and is dropped; deeper paths such as "sub/y.xml" are
				// kept.
				if(zipEntryName.contains(namePrefix)&& zipEntryName.startsWith(namePrefix)){
					zipEntryName = zipEntryName.substring(namePrefix.length()).trim();
					if (!zipEntryName.equals("")){
						itemList.add(zipEntryName);
					}
				}
			}
		} catch (IOException err) {
			throw new IOException("Error Occured during UnCompressing the Bundle: " + err);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
		return itemList;
	}

	// ****************************************************************************
	// Utility to return a string of the contents of the file.
	private static String readZipFile(ZipFile zipFile, ZipEntry zipEntry)
			throws IOException {
		InputStream iStream = zipFile.getInputStream(zipEntry);
		StringWriter writer = new StringWriter();
		// Bytes are decoded with the platform default charset.
		IOUtils.copy(iStream, writer);
		iStream.close();
		return writer.toString();
	}

	/**
	 * @param root
	 * @param zipFile
	 * @param zipEntry
	 * @param directoriesCreated 
	 * @param osFamily
	 * @return false if a needed directory could not be created or the entry could not be written
	 */
	public static boolean getFile(String root, ZipFile zipFile, ZipEntry zipEntry, SortedSet directoriesCreated, String osFamily) throws IOException {

		String zipName = zipEntry.getName();
		// Any entry with a ".." segment, split on either slash, is refused before anything is
		// written, so no entry can land outside root.
		if (hasParentSegment(zipName)) {
			throw new IOException("Invalid zip entry name: " + zipName);
		}
		if (zipName.startsWith(FRONT_SLASH)) {
			zipName = zipName.substring(1);
		}
		// Dont do nuffin if it's just a directory
		if (zipName.endsWith(FRONT_SLASH)) {
			return true;
		}

		int index = zipName.lastIndexOf(BACK_SLASH);
		if (index == -1) {
			index = zipName.lastIndexOf(FRONT_SLASH);
		}
		// An index above 0 means the entry sits in a folder. An index of 0 or -1 writes the file
		// straight under root. Root is concatenated without a separator, so it must already end
		// with one.
		if (index > 0) {
			// On "Unix", correctPath followed by supressPath turns backslashes into "/" and
			// collapses doubled slashes. For example, "a\b\c.txt" becomes "a/b/c.txt".
			if (osFamily.equals(IConstants.OS_FAMILY_UNIX)) {
				zipName = correctPath(zipName);
				zipName = supressPath(zipName);
			}			
			// determine if there is a folder structure to create
			String dirName = root + zipName.substring(0, index);
			// if it hasnt been created already, created and store in a sorted
			// set
			boolean dirCreationFlag = createDirectoryIfNotCreated(dirName, directoriesCreated);
			if (!dirCreationFlag){
				return false;
			}
		}

		// Write file to the destination
		try {
			// A name ending in "/" is a directory entry; its folder was already made above, so
			// nothing is written.
			if (!(root + zipName).endsWith("/")) {
				File file = new File(root + zipName);
				file.createNewFile();
				if (!file.isDirectory()) {
					FileOutputStream outStream = new FileOutputStream(file);
					InputStream iStream = zipFile.getInputStream(zipEntry);
					int data = 0;
					byte[] byteArray = new byte[8092];
					data = iStream.read(byteArray);
					// read returns -1 at end of entry; the copy uses an 8092-byte buffer.
					while (data > 0) {
						outStream.write(byteArray, 0, data);
						data = iStream.read(byteArray);
					}
					iStream.close();
					outStream.close();
				}
			}
		}catch (FileNotFoundException e){
		    String errMessage = e.getMessage();
			 if (errMessage != null && errMessage.endsWith("(Access is denied)")){
				 //does nothing	
			 } else {
			    LOG.error(e);
			    return false;
			 }
        } catch (IOException e){
            LOG.error(e.getMessage());
            return false;
        }
		return true;
	}

	private static boolean hasParentSegment(String name) {
		for (String segment : name.split("[/\\\\]")) {
			if ("..".equals(segment)) {
				return true;
			}
		}
		return false;
	}

	private static boolean createDirectoryIfNotCreated(String dirName,
			SortedSet directoriesCreated) {
		// The cache is keyed by the exact string, so the same folder spelled two ways is checked
		// twice.
		if (!directoriesCreated.contains(dirName)) {
			if (!createDirAndUpdateSet(dirName, directoriesCreated)){
				return false;
			}
		}
		return true;
	}

	private static boolean createDirAndUpdateSet(String dirName,
			SortedSet directoriesCreated) {
		File dir = new File(dirName);
		// If the path exists as a plain file, mkdirs fails and false is returned.
		if (!dir.exists() || !dir.isDirectory()) {
			boolean dirMakeResult = dir.mkdirs();
			if (!dirMakeResult){
				LOG.error("Unable to create Directory: " + dirName);
				return false;
			}
		}
		directoriesCreated.add(dirName);
		return true;
	}

	/**
	 * Copy the directory and the sub-directory to the target location
	 * @param sourceDirectory Source Directory location
	 * @param destinationDirectory - Destination Directory location
	 * @throws Exception 
	 */
	public static void copyDirectory(String sourceDirectory,String destinationDirectory) throws Exception{
		try {
			File srcDir = new File(sourceDirectory);
			File destDir = new File(destinationDirectory);
			// FileUtils.copyDirectory copies the contents of srcDir into destDir, which is created
			// first.
			if (!destDir.exists()){
				destDir.mkdirs();
			}
			FileUtils.copyDirectory(srcDir, destDir);
		} catch (IOException e) {
			LOG.error(e.getMessage());
			throw new IOException("Error while copying the directory " + sourceDirectory+ " Reason: " + e.getMessage());
		}
	}
	
	/**
	 * Copy the file to the destination directory
	 * @param sourceFile - source file name with the full path
	 * @param destinationDirectory - Destination Directory location
	 * @throws Exception 
	 */
	public static void copyFileToDirectory(String sourceFile,String destinationDirectory) throws Exception{
		try {
			File srcFile = new File(sourceFile);
			File destDir = new File(destinationDirectory);
			if (!destDir.exists()){
				destDir.mkdirs();
			}
			FileUtils.copyFileToDirectory(srcFile, destDir);
		} catch (IOException exception) {
			throw new IOException("Failed to copy the files to destination directory");
		}
		
	}
	
	/**
	 * Method to delete a file
	 * @param fileLocation - location of the file to be deleted
	 * @throws Exception if the file cannot be deleted
	 * */
	public static void deleteFile(String fileLocation) throws Exception{
		File deletableFile = null;
		try {
			deletableFile = new File(fileLocation);
			// A missing file is not an error, and the result of delete is ignored.
			if(deletableFile.exists()){
				deletableFile.delete();
			}		
		} catch (Exception e) {
			LOG.error(e.getMessage());
			throw new IOException("Error While Deleting the file " + deletableFile.getName());
		}
	}
	
	/**
	 * Method deletes the directory and all of its contents
	 * @param dirPath directory to be deleted
	 * @throws Exception if the directory does not exist or cannot be deleted
	 */
	public static void deleteDirectory(String dirPath) throws Exception{
		try {
			File directory = new File(dirPath);
			// A missing directory is treated as an error.
			if (!directory.exists()) {
				throw new Exception("Error while deleting the directory " + dirPath
						+ ". Reason: The directory may be in use ");
			}
			FileUtils.deleteDirectory(directory);
		} catch (IOException e) {
			LOG.error(e.getMessage());
			throw new Exception("Error While Deleting the Directory " + dirPath
					+ ". Reason: The File or Directory may be in Use ");
		}

	}
	
	/**
	 * Method copies the source directory contents to the destination jar file.
	 * The jar file is created or overwritten at the given file name
	 * @param srcDir source directory whose contents need to be updated
	 * @param fileName Filename
	 */
	public static void updateJarContents(String srcDir, String fileName) throws Exception{
		File file = new File(srcDir);
		if (!file.isFile() && !file.isDirectory()){
			return;
		}
		// Any existing file at fileName is overwritten. Level 9 is the strongest Deflater
		// compression.
		jarOutputStream = new JarOutputStream(new FileOutputStream(fileName));
		jarOutputStream.setLevel(9);
		jarFiles(file, srcDir);
		jarOutputStream.finish();
		jarOutputStream.close();
	}
	
	private static void jarFiles(File jarFile, String srcDir){
		InputStream iStream = null;
		if (jarFile.isDirectory()) {
			File[] fList = jarFile.listFiles();
			for (int i = 0; i < fList.length; i++) {
				jarFiles(fList[i], srcDir);
			}
		} else {
			try {
				String strAbsPath = jarFile.getAbsolutePath();
				// Entry names are the absolute path minus the first srcDir.length() characters, so
				// srcDir must be given in the same absolute form. For example, srcDir "/tmp/x" and
				// file "/tmp/x/a/b.txt" give "/a/b.txt".
				String strJarEntryName = strAbsPath.substring(srcDir.length(),
						strAbsPath.length());
				iStream = new FileInputStream(jarFile.getAbsoluteFile());
				// The buffer holds the whole file. An empty file still gets an entry, because the
				// first read returns 0 and nothing is written.
				byte[] byteArray = new byte[(int) jarFile.length()];
				JarEntry jarEntry = new JarEntry(strJarEntryName);
				jarOutputStream.putNextEntry(jarEntry);
				int len = iStream.read(byteArray);
				while (len > 0) {
					jarOutputStream.write(byteArray, 0, len);
					len = iStream.read(byteArray);
				}
				jarOutputStream.closeEntry();
				iStream.close();
			} catch (Exception exception) {
				// A failing file is logged and left out, and the jar is still finished with the
				// remaining files.
				LOG.error("ERROR :" + exception.getMessage());
			} finally {
				try {
					if (iStream != null){
						iStream.close();
					}
				} catch (IOException exception) {
					LOG.error("Exception while closing the InputStream in "
							+ exception.getMessage());
				}
			}
		}
	}
	
	
	/**
	 * Method to check for whether the file exists or not
	 * @param filePath
	 * @return boolean value
	 */
	public static boolean checkFileExists(String filePath) {
		File newFile = new File(filePath);
		if (newFile.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Method checks, read and write permission for the Directory. If the
	 * Directory is Not found and the createIfDirNotExist is true then the method
	 * creates the Directory	
	 * @param filePath Path whose permission to be checked
	 * @param createIfDirNotExist Directory creation flag
	 * @return boolean value as true - If it has Permission or the directory was created
	 *                         false - If the Directory doesn't exist or the
	 *                                     directory doesn't have permission.
	 */
	public static boolean checkFilePermission(String filePath,
			boolean createIfDirNotExist) {
		try {
			File fileLocation = new File(filePath);
			if (fileLocation.isDirectory()) {
				if (fileLocation.canRead() && fileLocation.canWrite()) {
					return true;
				} else {
					return false;
				}
			} else {
				// A missing path with the flag set reports true whatever mkdirs returns. An
				// existing plain file always gives false.
				if (!fileLocation.exists() && createIfDirNotExist) {
					LOG
							.warn("Installer Target Location folders are not present->Installer is creating the Target folders-> "
									+ filePath);
					new File(filePath).mkdirs();
					return true;
				} else
					return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Method to write the contents of the given resource into a temp location
	 * @param source resource to be written
	 * @return the destination path
	 * @throws Exception
	 */
	public static String writeFile(String source) throws Exception{
		// The temp subfolder is fixed; every call writes under the same tree and may overwrite
		// earlier output.
		String destinationFolder = IConstants.TEMP_LOCATION + IConstants.FILE_SEPARATOR + IConstants.OBLATRO_ROOT;
		InputStream iStream = FusionCastorSupport.getLoader().getInputStreamResource(source);
		destinationFolder = correctPath(destinationFolder);
		// correctPath leaves a trailing "/", so source is appended directly. Parent folders are
		// made from the last "/" in the result.
		String destination = destinationFolder + source;
		int index = destination.lastIndexOf(BACK_SLASH);
		if (index != -1) {
			destinationFolder = destination.substring(0, index);
			new File(destinationFolder).mkdirs();
		}
		FileOutputStream out = new FileOutputStream(destination);
		byte[] buf = new byte[1024];
		int len = iStream.read(buf);

		// Copy input stream to output stream.
		while (len > 0) {
			out.write(buf, 0, len);
			len = iStream.read(buf);
		}
		// Close the streams
		out.close();
		iStream.close();
		return destination ;
	}

	
	/**
	 * Get text from file
	 * @param filePath
	 * @return String text of the file, empty if cannot read file
	 */
	public static String getTextFromFile(String filePath) {
		InputStream iStream = FusionCastorSupport.getLoader()
				.getInputStreamResource(filePath);
		return getTextFromInputStream(iStream);
	}
	
	/**
	 * Get text from InputStream
	 * @param iStream
	 * @return String
	 */
	public static String getTextFromInputStream(InputStream iStream) {
		StringWriter writer = new StringWriter();
		try {
			IOUtils.copy(iStream, writer);
			return writer.toString();
		} catch (Exception e) {
			// Any read failure yields "" instead of an exception. Both the writer and the stream
			// are closed either way.
			return "";
		} finally {
			IOUtils.closeQuietly(writer);
			IOUtils.closeQuietly(iStream);
		}
	}
	
	
	/**
	 * Method to create a new File instance for the given file name
	 * @param fileName
	 * @return
	 */
	public static File createFileInstance(String fileName){
		return new File(fileName);
	}
	
	/**
	 * Method to create a new File based on File instance
	 * @param file
	 * @return
	 */
	public static boolean createNewFile(File file){
		try {
			return file.createNewFile();
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Method to create a new Directory using directory name
	 * @param directoryName
	 * @return
	 */
	public static boolean createNewDirectory(String directoryName){
		return createNewDirectory(createFileInstance(directoryName));
	}
	
	/**
	 * Method to create a new Directory for the given File instance
	 * @param directory
	 * @return
	 */
	public static boolean createNewDirectory(File directory){
		// Returns false for any existing path, even if it is already a directory.
		if(directory.exists()){
			return false;
		}
		return directory.mkdirs();
	}
	
	/**
	 * Method to create BufferedOutputStream
	 * @param file
	 * @param append
	 * @return
	 */
	public static BufferedOutputStream createBufferedOutputStream(File file, boolean append){
		return new BufferedOutputStream(createFileOutputStream(file,append));
	}
	
	/**
	 * Method to create FileOutputStream
	 * @param file
	 * @param append
	 * @return
	 */
	public static FileOutputStream createFileOutputStream(File file, boolean append) {
		try {
			return new FileOutputStream(file,append);
		} catch (FileNotFoundException e) {
			LOG.error("Exception while creating FileOutputStream:" + e.getMessage());

		}
		// null means the file could not be opened; the cause is only logged.
		return null;

	}
	
	/**
	 * Method to write bytes to a file
	 * @param fileBytes	bytes to be written
	 * @param fileName file name
	 * @param append to be appended or not
	 */
	public static void writeToFile(byte[] fileBytes, String fileName, boolean append){
		FileOutputStream fos = createFileOutputStream(fileName,append);
		FileSupport.writeBytes(fileBytes, fos, true);
	}
	
	private static FileOutputStream createFileOutputStream(String fileName, boolean append){
		try {
			return new FileOutputStream(fileName,append);
		} catch (FileNotFoundException e) {
			// Returns null without logging when the file cannot be opened.
			return null;
		}
	}
	
	/**
	 * Method to write bytes to an outputStream
	 * @param message message to be written to the outputStream
	 * @param outputStream may be file output stream
	 * @param close whether the output stream should be closed or not
	 */
	public static void writeBytes(byte[] message, OutputStream outputStream, boolean close) {
		
		try {
			outputStream.write(message);
			outputStream.flush();
			if (close) {
				outputStream.close();
			}
		} catch (IOException e) {
			LOG.error(e.getMessage());
		}

		
	}
	
	/**
	 * Method to write bytes to a file
	 * @param file to which bytes are written
	 * @param data bytes to be written
	 */
	public static void writeStringToFile(File file, String data) throws Exception {
		FileUtils.writeStringToFile(file, data);
	}
	
	/**
	 * Method to write Data to a file
	 * @param fileName to which data needs to be written
	 * @param data data to be written
	 * @param append to append data to existing file
	 */
	public static void writeStringToFile(String fileName, String data, boolean append) throws Exception {
		FileOutputStream fos = createFileOutputStream(fileName,append);
		// getBytes uses the platform default charset.
		FileSupport.writeBytes(data.getBytes(), fos, true);
	}
	
	/*
	 *   Removes a trailing slash from the file path
	 *   Ex: "D/" = "D"
	 *
     */

	public static String supressPath(String path){
		// Only one trailing "/" is removed. "D/" gives "D", but "D//" gives "D/", and a trailing
		// backslash stays.
		if (path.endsWith(BACK_SLASH)) {
			path = path.substring(0, path.length() -1);
		}
		return path;
	}
	
	public static StringBuffer supressPath(StringBuffer apath){
		String path = apath.toString();
		if (path.endsWith(BACK_SLASH)) {
			path = path.substring(0, path.length() -1);
		}
		return new StringBuffer(path);
	}

	/**
	 * Checks if the keystore file exists
	 * 
	 * @param keyStoreFileLoc
	 * @return
	 */
	public static boolean isValidKeyStore(String keyStoreFileLoc) {
		boolean fileExists = false;

		// Null or empty gives false; only existence is checked, not the content.
		if (null == keyStoreFileLoc || "".equals(keyStoreFileLoc)) {
			return fileExists;
		} else {
			File file = new File(keyStoreFileLoc);
			if (file.exists()) {
				fileExists = true;
			}
			return fileExists;
		}
	}
	
	
	/**
	 * Checks if file exists in External Config Location
	 * 
	 * @param configLocation
	 * @param file
	 * @return
	 */
	public static boolean checkFileExistsInExternalConfigLocation(String configLocation,
			String file) {

		String filePath = configLocation + file;
		filePath = correctFilePath(filePath);
		if (LOG.isInfoEnabled()) {
			LOG.info("Loading File : " + filePath);
		}
		File path = new File(filePath);

		if (path.exists()) {
			if (LOG.isInfoEnabled()) {
				LOG.info("Loaded File:" + path);
			}
			return true;
		} else {
			LOG.info("NOT FOUND : " + filePath + "- Trying as Resource...");
			return false;
		}
	}

	/**
	 * Method to calculate the checksum of a particular file
	 * @param fileName for which the checksum is calculated
	 * @return long value of the checksum
	 * @throws Exception
	 */
	public static long checkSumCalculation(String fileName) throws Exception {

		FileInputStream fis = null;
		CheckedInputStream cis = null;
		long checkSum = 0;
		try {
			fis = new FileInputStream(fileName);
			CRC32 crc = new CRC32();
			cis = new CheckedInputStream(fis, crc);
			byte[] buffer = new byte[8192];
			try {
				// The CRC32 value is refreshed after each read, so it covers the whole file when
				// the loop ends. An empty file gives 0, and the value is always in 0 to 2^32-1.
				while ((cis.read(buffer)) >= 0) {
					checkSum = cis.getChecksum().getValue();
				}
			} catch (IOException e) {
				throw new IOException("Error Occured during reading the file: "
						+ fileName);
			}
		} catch (FileNotFoundException e) {
			throw new FileNotFoundException(
					"Error Occured during reading the file: " + fileName);
		} finally {
			if (fis != null)
				fis.close();

			if (cis != null)
				cis.close();
		}
		return checkSum;
	}
	
	/**
	 * Creates a File in the given directory based on the filename of the file
	 * present in the zipFile. 
	 * @param zipFilePath zip file path
	 * @param fileToBeCopied name of the file which need to be copied
	 * @param destinationDir where the file needs to be copied.
	 * @return true if the file was copied
	 */
	public static boolean copyFileFromZipFile(String zipFilePath,
			String fileToBeCopied, String destinationDir) throws IOException {

		ZipFile zipFile = null;
		boolean result = false;
		try {
			// open the archive.
			zipFile = new ZipFile(zipFilePath);

			// get all of the names of the files in the archive
			// and add them to a list.
			Enumeration all = zipFile.entries();
			List zipFileComponents = Collections.list(all);

			for (Object obj : zipFileComponents) {
				ZipEntry zipEntry = (ZipEntry) obj;
				String zipEntryName = zipEntry.getName().replace('\\', '/');
				// The first entry whose normalized name contains the given text is copied. If a
				// write fails, later matching entries are still tried.
				if (zipEntryName.contains(fileToBeCopied)) {
					// fileToBeCopied must contain a "/". The target name keeps that slash:
					// "conf/app.xml" gives "/app.xml", and correctFilePath collapses the doubled
					// separator this creates.
					String fileNameToBeCopied = fileToBeCopied
							.substring(fileToBeCopied.lastIndexOf('/'));
					FileOutputStream outStream = null;
					InputStream iStream = null;
					try {
						File file = new File(correctFilePath(destinationDir
								+ IConstants.FILE_SEPARATOR + fileNameToBeCopied));
						file.createNewFile();
						if (!file.isDirectory()) {
							outStream = new FileOutputStream(file);
							iStream = zipFile.getInputStream(zipEntry);

							int data = 0;
							byte[] byteArray = new byte[8092];

							data = iStream.read(byteArray);
							while (data > 0) {
								outStream.write(byteArray, 0, data);
								data = iStream.read(byteArray);
							}
							result = true;
							break;
						}
					} catch (FileNotFoundException e) {
						String errMessage = e.getMessage();
						if (errMessage != null
								&& errMessage.endsWith("(Access is denied)")) {
							// does nothing
						} else {
							LOG.error(e);
						}
					} catch (IOException e) {
						LOG.error(e.getMessage());
					} finally {
						if (null != outStream) {
							outStream.close();
						}
						if (null != iStream) {
							iStream.close();
						}
					}
				}
			}
		} catch (IOException err) {
			throw new IOException("Error Occured during file extraction: "
					+ err);
		} finally {
			try {
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				throw e;
			}
		}
		// false when no entry matched or no matching entry could be written.
		return result;
	}
	
	
	/**
	 * Method to get the Absolute path of the given path
	 * @param pathName
	 * @return
	 */
	public static String getAbsolutePath(String pathName) {
		File filePath = new File(pathName);
		// A path that does not exist is returned unchanged, not made absolute.
		if (filePath.exists()) {
			return filePath.getAbsolutePath();
		} else {
			return pathName;
		}
	}

	/**
	 * Library method to delete and create the file
	 * 
	 * @param logFile
	 * @throws IOException
	 * @throws SecurityException
	 */
	public static void deleteCreate(File logFile) throws IOException,
			SecurityException {
		if (logFile.exists()) {
			Boolean isDeleted = logFile.delete();
			// When delete fails, for example on a locked file, the file is truncated to empty
			// instead. Either way an empty file remains.
			if (!isDeleted) {
				BufferedWriter bwriter = new BufferedWriter(new FileWriter(
						logFile.getAbsolutePath()));
				bwriter.write("");
				bwriter.flush();
				bwriter.close();
			}
			if (isDeleted) {
				logFile.createNewFile();
			}
		} else {
			logFile.createNewFile();
		}
	}
	
	/**
	 * Delete a folder and all of its contents. Then creates a new folder with the same name.
	 * 
	 * @param tempLocalDir
	 * @throws IOException
	 */
	public static void deleteAndRecreateDirectory(String tempLocalDir)
			throws IOException {
		File tempLocalFile = new File(tempLocalDir);

		if (tempLocalFile.exists()) {
			// forceDelete removes a file or a whole directory tree; the result of mkdirs is not
			// checked.
			FileUtils.forceDelete(tempLocalFile);
		}
		tempLocalFile.mkdirs();

	}

	/**
	 * @param srcFile
	 * @throws IOException
	 */
	/* 
	 * jacl,properties,xml files should be deleted
	 * */
	public static void fileDelete(File srcFile)
			throws FileNotFoundException, IOException, SecurityException {
		if (srcFile.isDirectory()) {
			File[] files = srcFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				fileDelete(files[i]);
			}
		} else {
			// Only .jacl, .properties and .xml files are deleted; directories stay, even when
			// emptied.
			if (srcFile.getName().endsWith(".jacl")
				|| srcFile.getName().endsWith(".properties")
				|| srcFile.getName().endsWith(".xml")) {
				FileUtils.forceDelete(srcFile);
			}
		}
	}

	/**
	 *  Method to check the path is Absolute or not
	 * @param fileName
	 * @return
	 */
	public static boolean isAbsolutePath(String fileName) {
		return new File(fileName).isAbsolute();
	}
	
	
	/**
	 * Method to get the file name from the given path
	 * @param filePath
	 * @return fileName
	 */
	public static String getFileName(String filePath){
		String fileName = filePath;
		// Only "/" separates names, and one trailing "/" is ignored. For example, "a/b/" gives
		// "b", while "a\b" is returned unchanged.
		if(filePath.endsWith("/")){
		fileName = filePath.substring(0,filePath.length()-1);
		}
		int index = fileName.lastIndexOf("/");
		if(index!=-1){
		fileName = fileName.substring(index+1);
		}
		return fileName;
	}

	/**
	 * Method to check directory from the given path
	 * @param filePath
	 * @return boolean
	 */
	public static boolean isDirectory(String filePath) {
		return isDirectory(new File(filePath));
	}
	/**
	 * Method to check file existence
	 * @param filePath
	 * @return boolean
	 */
	public static boolean isFileExists(String filePath){
		return new File(filePath).exists();
	}

	/**
	 * Method to check directory from the given path
	 * @param filePath
	 * @return boolean
	 */
	public static boolean isDirectory(File filePath) {
		return filePath.isDirectory();
	}

	
	/**
	 * Method to check file existence and create install location
	 * @param installLocation
	 * @param createIfMissing whether the folder should be created if it does not exist
	 * @return boolean
	 */
	public static boolean validateAndCreateFolder(String installLocation,boolean createIfMissing){
		boolean fileExists=isFileExists(installLocation);
		if(fileExists){
			return true;
		}else if(createIfMissing){
			// mkdir makes only the last level, so it fails when the parent is missing. An existing
			// plain file also counts as true.
			return new File(installLocation).mkdir();
		}
		return false;
	}

	/**
	 * Method to add path separator at the end 
	 * @param path
	 * @return path
	 */

	public static String addSeperatorPath(String path){
		// The check is for "/" only, so a path ending in a backslash still gets FILE_SEPARATOR
		// appended.
		if (!path.endsWith(BACK_SLASH)) {
			path = path + IConstants.FILE_SEPARATOR;
		}
		return path;
	}


}
