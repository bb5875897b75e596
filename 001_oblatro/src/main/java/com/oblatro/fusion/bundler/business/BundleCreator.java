package com.oblatro.fusion.bundler.business;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.CopyUtil;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.ManifestHandlerSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.Deflater;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <h1>Class : BundleCreator <h1> It will archive all the files within the
 *         resources folder to a jar version
 * 
 */
public class BundleCreator {

	/**
	 * @Variable - logger used to log the info.
	 */
	private static final transient Log LOG = LogFactory
			.getLog(BundleCreator.class);

	/**
	 * @Variable - jarOutputStream used to hold the streams after building the
	 *           jar
	 * 
	 */
	private JarOutputStream jarOutputStream = null;

	/**
	 * @Variable - tempDir used to hold the scripts to archive jar file
	 * 
	 */
	private String tempDir;

	/**
	 * @Variable - bundleLocation jar file will be stored in the output directory
	 * 
	 */
	private String bundleLocation;

	/**
	 * @Variable - holderDir jar file will be stored in the output directory
	 * 
	 */
	private String holderDir;

	/**
	 * @manifestHandle - Used for manifest handling
	 * 
	 */
	private final ManifestHandlerSupport manifestHandle = new ManifestHandlerSupport();

	/**
	 * @ManiFesto - Used to handle The manifest file
	 * 
	 */
	private Manifest manifest = null;

	/**
	 * @bundleRoot - Used to handle The bundleRoot file
	 * 
	 */
	private String bundleRoot;

	/**
	 * This will get the default property values
	 * 
	 */
	public BundleCreator() {
		this.tempDir = BundlerPropertySupport.getReleaseBundleFolder();
		this.bundleLocation = BundlerPropertySupport
				.getAbsolutePath("BUNDLE_LOCATION");
		// This constructor uses the bare BUNDLE_JAR_NAME and a bundleRoot without a trailing
		// separator.
		this.holderDir = bundleLocation + IConstants.FILE_SEPARATOR
				+ BundlerPropertySupport.
				getProperty("BUNDLE_JAR_NAME");
		this.bundleRoot = BundlerPropertySupport
				.getAbsolutePath("BUNDLE_ROOT")
				+ IConstants.FILE_SEPARATOR
				+ "BundleTemp"
				+ IConstants.FILE_SEPARATOR
				+ "ReleaseBundle";

	}
	/**
	 * This will set the default property values for the mentioned application
	 * @param application
	 */
	public BundleCreator(String application) {
		this.tempDir = BundlerPropertySupport.getReleaseBundleFolder();
		this.bundleLocation = BundlerPropertySupport
				.getAbsolutePath("BUNDLE_LOCATION");
		// The jar name becomes name_version.bfj, e.g. BUNDLE_JAR_NAME app with BUNDLE_VERSION 1.2
		// gives app_1.2.bfj; bundleRoot here ends with a separator.
		this.holderDir = bundleLocation + IConstants.FILE_SEPARATOR
				+ BundlerPropertySupport.
					getProperty("BUNDLE_JAR_NAME")+ "_"+BundlerPropertySupport.getProperty("BUNDLE_VERSION")+ IBundlerConstants.BUNDLE_JAR_EXTN;
		this.bundleRoot = BundlerPropertySupport
				.getAbsolutePath("BUNDLE_ROOT")
				+ IConstants.FILE_SEPARATOR
				+ application
				+ IConstants.FILE_SEPARATOR;
	}

	/**
	 * This method will call internal private methods to create a jar file
	 */

	public boolean createBundle() {

		try {

			File bundleTemp = new File(bundleRoot);

			if (!bundleTemp.exists()) {
				bundleTemp.mkdirs();
			}

			/*
			 * Copy the resources folder to a newly created folder
			 */
			CopyUtil.copyDirectory(this.tempDir, bundleRoot);
			// The jar is built from the copy under bundleRoot, not from tempDir, so bundleRoot
			// decides the entry names.

			if (!bundleTemp.isDirectory()) {
				throw new ApplicationException(
						"1008");
			}
			manifest = createManifest();
			this.jarOutputStream = new JarOutputStream(new FileOutputStream(
					this.holderDir), this.manifest);
			this.jarOutputStream.setLevel(Deflater.BEST_COMPRESSION);
			jarFiles(bundleTemp);
			// finish completes the archive before close; entries written after this point are not
			// allowed.
			this.jarOutputStream.finish();
			if (LOG.isInfoEnabled()) {
				LOG.info(LoggerResource
						.getMessage("1001",
								new Object[] { this.holderDir }));
			}

		} catch (Exception exception) {
			// Every failure becomes error 1024 naming the jar path, so this method either returns
			// true or throws; it never returns false.
			throw new ApplicationException(
					"1024", new Object[] { this.holderDir });

		} finally {
			// Runs on both the normal and the exception path, so the jar file is closed either
			// way.
			try {
				if (this.jarOutputStream != null) {
					jarOutputStream.close();
				}
			} catch (IOException exception) {
				if (LOG.isErrorEnabled()) {
					LOG.error(LoggerResource.getMessage(
							"1002",
							new Object[] { "jarstream",
									exception.getMessage()}));
				}

			}
		} 
		return true;
	}

	/**
	 * Builds the manifest of the bundle from the bundler properties
	 */
	private Manifest createManifest() {
		HashMap mapValues = new HashMap();
		// The manifest version comes from BUNDLE_VERSION, not a fixed value.
		mapValues.put(Attributes.Name.MANIFEST_VERSION, BundlerPropertySupport.getProperty("BUNDLE_VERSION"));
		String mode = BundlerPropertySupport.getProperty("BUNDLE_MODE");
		if(mode!=null && mode.equalsIgnoreCase("RELEASE")){
		mapValues.put("SCMVersion",BundlerPropertySupport.getProperty("SCM_SOURCE_TAG"));
		}
		if(mode!=null && mode.equalsIgnoreCase("PATCH")){
			
			String svnServiceProperty = BundlerPropertySupport.getProperty("SCM_SERVICE_PROPERTY");
			// In PATCH mode a non-empty service property selects the source tag as SCMVersion;
			// otherwise the target tag is used.
			if(null != svnServiceProperty && !svnServiceProperty.isEmpty()){
				mapValues.put("SCM_SERVICE_PROPERTY",svnServiceProperty);
				mapValues.put("SCMVersion",BundlerPropertySupport.getProperty("SCM_SOURCE_TAG"));
			}else{
				mapValues.put("SCMVersion",BundlerPropertySupport.getProperty("SCM_TARGET_TAG"));
			}
			mapValues.put("InstallationType",BundlerPropertySupport.getProperty("BUNDLE_MODE"));	
			
		}
		// Set again after the PATCH branch, so InstallationType is always BUNDLE_MODE in every
		// mode.
		mapValues.put("InstallationType",BundlerPropertySupport.getProperty("BUNDLE_MODE"));
		mapValues.put("HOTDEPLOYABLE", BundlerPropertySupport.getProperty("HOTDEPLOYABLE")); 
		this.manifest = manifestHandle.createManifestFile(mapValues);
		return this.manifest;
	}

	/**
	 * Adds the file, or the files under the directory, to the jar stream
	 * @param jarFile
	 */
	private void jarFiles(File jarFile) {

		String strAbsPath;
		String strJarEntryName;
		byte[] byteArray;
		int len;
		InputStream iStream = null;

		if (jarFile.isDirectory()) {

			// Directories named .svn and everything below them are left out of the jar.
			if (!jarFile.getName().equals(".svn")) {
				File[] fList = jarFile.listFiles();

				for (int i = 0; i < fList.length; i++) {
					jarFiles(fList[i]);
				}
			}

		} else {
			try {
				strAbsPath = jarFile.getAbsolutePath();

				// The entry name is the absolute path minus the bundleRoot prefix, so every file
				// must lie under bundleRoot. With root "/b/app/" and file "/b/app/x/y.sql" this
				// gives "x/y.sql"; a root without a trailing separator leaves a leading one.
				strJarEntryName = strAbsPath.substring(this.bundleRoot.length(),
						strAbsPath.length());
				iStream = new FileInputStream(jarFile.getAbsoluteFile());
				byteArray = new byte[1024];

				JarEntry jarEntry = new JarEntry(
						FileSupport.correctFilePath(strJarEntryName));
				this.jarOutputStream.putNextEntry(jarEntry);

				// Copies in 1 KB chunks until read returns -1 at end of file.
				len = iStream.read(byteArray);

				while (len > 0) {
					this.jarOutputStream.write(byteArray, 0, len);
					len = iStream.read(byteArray);
				}
				iStream.close();
				this.jarOutputStream.closeEntry();
				byteArray = null;

			} catch (Exception exception) {
				if (LOG.isErrorEnabled()) {
					LOG.error(LoggerResource
							.getMessage("1002",
									new Object[] { "jarstream",
											exception.getMessage()}));
				}
				throw new ApplicationException("1024", new Object[] { this.holderDir });

			} finally {
				try {
					if (iStream != null) {
						iStream.close();
					}
				} catch (IOException exception) {
					if (LOG.isErrorEnabled()) {
						LOG.error(LoggerResource
								.getMessage("1002",
										new Object[] { "FileInputStream",
												exception.getMessage()}));
					}
				}
			}
		}
	}

	public void setTempDir(String temporaryDir) {
		this.tempDir = temporaryDir;

	}

	public void setBundleLocation(String bundleTempLocation) {

		this.bundleLocation = bundleTempLocation;
	}

	public void setHoldDir(String holderDir) {

		this.holderDir = holderDir;

	}

	public void setBundleRootTemp(String bundleRootTemp) {

		this.bundleRoot = bundleRootTemp;

	}
	
	
	/**
	 * This method is used to get bundle definition file path
	 * 
	 * @throws Exception 
	 */
	public String getDefinitionPath() throws Exception {
		// Normalising here also changes the bundleRoot field that copyBundleDefinitionFile copies
		// into.
		bundleRoot = FileSupport.correctPath(bundleRoot);
		String definitionFilePath = "";
		if(null!=System.getProperty("configLocation")){
			definitionFilePath  = System.getProperty("configLocation")+"conf"+"/"+"bundleDefinition.xml";
			definitionFilePath = FileSupport.correctFilePath(definitionFilePath);
			File file = new File(definitionFilePath);
			// Falls back to the classpath when the external definition file does not exist.
			if(file!=null && !file.exists()){
				definitionFilePath = getfromClasspath();
			}
		}
		else{
			definitionFilePath = getfromClasspath();
		}
		return definitionFilePath;
	}

	/**
	 * Copies the bundle definition file to the bundle root
	 * @throws Exception 
	 */
	public void copyBundleDefinitionFile() throws Exception {
		FileSupport.copyFileToDirectory(getDefinitionPath(), bundleRoot);
	}
	/**
	 * If delete mapping file is present it copies to releaseBundleRoot
	 */
	public void copyDeleteMappingFileIfPresent(){
		String deleteMappingFileLocation = BundlerPropertySupport.getDeleteFileMappingLocation();
		// Nothing is copied when the location is not an existing regular file; a copy failure
		// becomes error 1073.
		if(new File(deleteMappingFileLocation).isFile()){
			try {
				FileSupport.copyFileToDirectory(BundlerPropertySupport.getDeleteFileMappingLocation(), bundleRoot);
			} catch (Exception e) {
				throw new ApplicationException(
						"1073");
			}		}
	}
	
	private String getfromClasspath(){
		URL url = getClass().getClassLoader().getResource("conf/bundleDefinition.xml");
		 // The resource is used without a null check, so the definition must be on the classpath
		 // when this is reached.
		 return FileSupport.correctFilePath(FileUtils.toFile(url).getPath());
	}

}
