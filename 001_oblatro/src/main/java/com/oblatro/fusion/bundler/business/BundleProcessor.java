/*
 * Builds a release bundle from checked-out sources as described by a bundle definition XML.
 * execute loads the definition, taking the config location first and the classpath otherwise,
 * prepares the temporary jar directory and the checkout root, and then passes the model to
 * initBundlingProcess. That method first deletes checked-out files of artefacts that the database
 * marks private and stores the private list on the context. It then walks each component: file
 * paths are copied when present; otherwise SCM paths are jarred, copied as files or copied as
 * folders under BUNDLE_ROOT/application/bundlepath. Jars are signed on request, using keystore
 * settings read from the bundler properties.
 */
package com.oblatro.fusion.bundler.business;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.DBUtil;
import com.oblatro.fusion.utils.JarHelper;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.FilePath;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;
import com.oblatro.fusion.utils.outward.SignBundleModelSupport;

import java.io.File;
import java.io.FileFilter;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each execute call overwrites checkoutLocation and application, and later steps read those
 * fields. One instance therefore holds the state of the bundle it processed last.
 */
public class BundleProcessor {
	
	/** Log instance for this class */
	private static final transient Log LOG = LogFactory
			.getLog(BundleProcessor.class);
	
	/** Holds the path where the source is checked out */
	private String checkoutLocation = null;
	
	/** Used to hold application information */
	private String application = null;
	
	/** Helper used to create jars */
	private final JarHelper jarHelper = new JarHelper();

	/**
	 * Entry point. The definition is looked up under the config location first. The classpath copy
	 * is used only when that lookup returns null, and then it is parsed from its URL rather than
	 * from a file path.
	 */
	public void execute(BundlerContext bundlerContext) throws Exception {
		/** Load bundle definition */

		String bundleDefinitionFilePath = "conf/bundleDefinition.xml";
		
		URL resUrl = null;
		bundleDefinitionFilePath = new Util().checkFileExistsInConfigLocation(bundleDefinitionFilePath);
		if(null == bundleDefinitionFilePath) {
			resUrl = this.getClass().getClassLoader()
				.getResource("conf/bundleDefinition.xml");
		
			bundleDefinitionFilePath = resUrl.getPath();
			if(LOG.isInfoEnabled())
			{
				LOG.info("Loaded resource : bundleDefinition.xml");
			}
		}
		
		
		/* Error condition */
		if (null == bundleDefinitionFilePath && null == resUrl) {
			throw new ApplicationException("1020", new Object[] { bundleDefinitionFilePath });
		}

		if (LOG.isInfoEnabled()) {
			LOG.info(LoggerResource.getMessage("1003", new Object[] { bundleDefinitionFilePath }));
		}
		
		ReleaseBundle releaseBundle = null;
		
		// resUrl is non-null exactly when the classpath copy was chosen, so it decides which
		// Castor loader call parses the definition. Both calls use the same mapping file.
		if(resUrl != null) {
			releaseBundle = (ReleaseBundle)FusionCastorSupport.getLoader().loadProfilefromURL("conf/bundleDefinitionMapping.xml",
				resUrl);	
		} else {
			releaseBundle = (ReleaseBundle)FusionCastorSupport.getLoader().loadProfile("conf/bundleDefinitionMapping.xml",
				bundleDefinitionFilePath);
		}

		// Create TempJar location
		BundlerPropertySupport.createDir(BundlerPropertySupport.getTempJarLocation());
		
		// getting checkout location
		checkoutLocation = BundlerPropertySupport.getCheckoutLocation();

		// checkoutLocation must be set before this call, because every SCM path is resolved
		// against it. The temp jar directory created above is where createJarAction builds its
		// jars.
		initBundlingProcess(releaseBundle,bundlerContext);
		
	}
	/**
	 * This method is used to initialize the bundling process based on the release bundle model
	 * 
	 * @param releaseBundle
	 *            the release bundle application
	 * @param bundlerContext
	 *            the bundler context
	 * @throws Exception 
	 */
	private void initBundlingProcess(ReleaseBundle releaseBundle,BundlerContext bundlerContext ) throws Exception 
	{

		// A null or empty component list skips both loops below, leaving only the private-artefact
		// query and the context update.
		List<Component> list = releaseBundle.getComponents();
		
		// Queried once for the whole run. A database error stops the run when source is included,
		// otherwise the list is empty and bundling goes on.
		List<String> privateArtefacts = selectPrivateArtefacts();
		if (list != null && !list.isEmpty()) {			
            // Boolean.valueOf yields true only for the text "true", in any case. A missing
            // property gives false, so no pruning happens.
            final Boolean canIncludeSource = Boolean.valueOf(bundlerContext.getProperty("INCLUSION_OF_SOURCE_IN_BUNDLE"));

			for (Component component : list) {				
				// Only components whose group equals "source" exactly are pruned, and only when
				// source goes into the bundle. Other groups keep their private files.
				if(component.getGroup().equals("source") && canIncludeSource) {
					final ResourceMapping resourceMapping = component.getResourceMapping();
					final ArrayList<Scmpath> listScmpath = resourceMapping.getScmpath();
					
					//remove the checked-out files of private artefacts
					
					for (Scmpath scmpath : listScmpath) {
						final String checkedoutPath = FileSupport.correctFilePath(checkoutLocation + IConstants.FILE_SEPARATOR + scmpath.getResourceloc());
						final File checkedOutPathFileObject = new File(checkedoutPath);
						if(!checkedOutPathFileObject.exists())
							continue;
						
						// The pattern matches every name, and DirectoryFileFilter.DIRECTORY makes
						// the listing recurse, so every regular file under the checkout path is
						// visited.
						final Collection<File> files = FileUtils.listFiles(new File(checkedoutPath), new RegexFileFilter("^(.*?)"), DirectoryFileFilter.DIRECTORY);
						for (File file : files) {
							// Matching is by base name without extension, so both
							// "com/x/Ledger.java" and "Ledger.xml" match an artefact id "Ledger".
							if(privateArtefacts.contains(getArtefactNameFromFile(file)))
							{
								FileUtils.deleteQuietly(file);
							}
						}
						
					}
				}
			}
		}
		
		// The list is stored even when nothing was pruned, so later steps can read it from the
		// context.
		bundlerContext.setPrivateArtefacts(privateArtefacts);	
		
		application = releaseBundle.getApplication();
		if (list != null && !list.isEmpty()) {
			for (Component component : list) {
				// For application "app" and bundlepath "lib" this gives "app" + separator + "lib",
				// which the copy steps later append to BUNDLE_ROOT.
				final String bundlePath = application + IConstants.FILE_SEPARATOR
						+ component.getBundlepath();
				final boolean signRequired = component.isSignRequired();
				final String scriptType = component.getScriptType();
				final String group = component.getGroup();
				final ResourceMapping mapping = component.getResourceMapping();
				final ArrayList<Scmpath> scmList = mapping.getScmpath();
				final ArrayList<FilePath> fileList = mapping.getFilepath();
				boolean useScmPaths = true;
				// Explicit file paths take priority: once any FilePath entry has been processed,
				// the component's SCM paths are ignored.
				if (fileList != null && !fileList.isEmpty()) {
					for (FilePath path : fileList) {
						processActions(bundlePath, path, scriptType, signRequired);
						useScmPaths=false;
					}
				}
				// SCMPATH processing
				if (useScmPaths && scmList != null && !scmList.isEmpty()) {
					for (Scmpath path : scmList) {
                        processActions(bundlePath, path, scriptType,
                                signRequired, group);
					}
				}
			}
		}

		

	}
    /**
     * Strips the directory and only the last extension: "/co/src/Foo.java" gives "Foo", and
     * "a.tar.gz" gives "a.tar".
     */
    private String getArtefactNameFromFile(File file) {
        return FilenameUtils.getBaseName(file.getAbsolutePath());
    }
	
	/**
	 * FilePath entries are used as given and are not resolved against checkoutLocation. A folder
	 * classifier copies the folder. The file step that follows acts only for the file classifier,
	 * so each entry takes at most one of the two branches.
	 */
	private void processActions(final String bundlePath,
			final FilePath path,
			final String scriptType, final boolean isSigned) throws Exception {
		final String checkedoutPath = path.getResourceloc();
		if (path == null) {

			// unmapped : throw the exception
			throw new ApplicationException("1024",
					new Object[] { checkedoutPath });
		}

		if (path.getClassifier().equals(
				"folder")) {
			// Copy folder as it is
			copyFolderAction(bundlePath, checkedoutPath, path.getName(),
					isSigned);

		}
		performCopyFileAction(bundlePath, path, scriptType, isSigned,
				checkedoutPath);

	}

    /**
     * This method performs the file copy action
     * 
     * 
     */
	private void performCopyFileAction(final String bundlePath, final FilePath path,
			final String scriptType, final boolean isSigned, String checkedoutPath)
			throws Exception {
		// For ddl or custom scripts, a file whose name has no ".jar" is renamed in place with the
		// entry name as a prefix: name "V2" and file "create.sql" give "V2_create.sql". Files.move
		// replaces any file already at the new name. Other script types and jars are copied under
		// their own names.
		if (path.getClassifier().equals(
				"file")) {
			checkedoutPath = FileSupport.correctFilePath(checkedoutPath);
			File file = new File(checkedoutPath);
			if (null != scriptType) {
				if(scriptType.equalsIgnoreCase("ddl") || scriptType.equalsIgnoreCase("custom"))
				{
					if ( !file.getName().contains(".jar")){
						File renameFile = new File(checkedoutPath.replace(file.getName(),
								(path.getName() + "_" + file.getName())));
						Files.move(file.toPath(), renameFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
						if (file.exists())
							file.delete();
						file = renameFile;
					}
				}				
			}
			// The renamed file, not the original path, is the one that gets signed and copied.
			copyFileAction(bundlePath, file, isSigned);
		}
	}

	/**
	 * This method will process the actions of an SCM path configured for a component
	 * 
	 * @param bundlePath
	 *            the bundle path
	 * @param path
	 *            the SCM path to process
	 * @param scriptType
	 * 			  the type of the script
	 * @param isSigned
	 *            the flag to indicate if the JAR needs to be signed
	 * @param group
	 *            the group of the component
	 */
	private void processActions(final String bundlePath, final Scmpath path,
			final String scriptType, final boolean isSigned, String group)
			throws Exception {

		String resourceloc= path.getResourceloc();
		
		// A database component with an empty resource location falls back to the fixed checkout
		// folder "Database_Checkout".
		if(resourceloc.isEmpty()&&group.equalsIgnoreCase("database"))
		{
			resourceloc="Database_Checkout";
		}
		

		String checkedoutPath = FileSupport.correctFilePath(checkoutLocation
				+ IConstants.FILE_SEPARATOR + resourceloc);
		final String mode=BundlerPropertySupport.getProperty("BUNDLE_MODE");
		final String inclusionSrc=BundlerPropertySupport.getProperty("INCLUSION_OF_SOURCE_IN_BUNDLE");
		
		// && binds tighter than ||, so this reads: (source group and inclusion "false") or the
		// path exists or the mode is not RELEASE. Only in RELEASE mode does a missing checkout
		// path fail with 1036, and excluded source is exempt.
		if (group
						.equalsIgnoreCase("source")&& inclusionSrc.equalsIgnoreCase("false")||new File(checkedoutPath).exists()||!mode.equalsIgnoreCase("RELEASE"))
		{
					
		if (path == null) {

			// unmapped : throw the exception
			throw new ApplicationException("1024",
					new Object[] { checkedoutPath });
		}
		// Source groups with inclusion "false" pass the check above but are skipped here, so they
		// add nothing to the bundle.
		if (!group.equalsIgnoreCase("source") || !inclusionSrc.equalsIgnoreCase("false")){

		performAction(bundlePath, path, scriptType, isSigned, checkedoutPath);
		}
		}
		else {
		 
		 throw new ApplicationException("1036",
				 new Object[]{checkedoutPath});
	
		}

	}

    /**
     * This method performs the jar, file and folder actions of an SCM path
     * 
     * 
     */
	private void performAction(final String bundlePath, final Scmpath path,
			final String scriptType, final boolean isSigned,
			String checkedoutPath) throws Exception {

		// The classifier is compared case-sensitively against "jar", "file" and "folder". Any
		// other value does nothing.
		if (path.getClassifier().equals("jar")) {
			// Create JAR with Classes : use Jar Helper
			createJarAction(bundlePath, checkedoutPath, path.getName(),
					isSigned);
		}		
		if (path.getClassifier().equals(
				"file")) {
			checkedoutPath = FileSupport.correctFilePath(checkedoutPath);
			File file = new File(checkedoutPath);
			if (null != scriptType) {
				// Unlike the FilePath variant, the jar script type is also renamed here, and jar
				// file names are not exempt. A failed renameTo throws 1059 and a missing file
				// throws 1060, each logged first, so a missing script stops the run.
				if( 	scriptType.equalsIgnoreCase("ddl") || 
						scriptType.equalsIgnoreCase("custom") ||
						scriptType.equalsIgnoreCase("jar")		)
				{
					File renameFile = new File(checkedoutPath.replace(file.getName(),
							(path.getName() + "_" + file.getName())));
					if(file.exists())
					{
						boolean renameTo = file.renameTo(renameFile);
						if (!renameTo) {
							if (LOG.isErrorEnabled()) {
								LOG.error(LoggerResource.getMessage("1051", new Object[] {renameFile.getAbsoluteFile() }));
							}
							throw new ApplicationException("1059",new Object[] { renameFile.getAbsoluteFile() });
						}
					} else {
						if (LOG.isErrorEnabled()) {
							LOG.error(LoggerResource.getMessage("1052", new Object[] { file.getAbsoluteFile() }));
						}
						throw new ApplicationException("1060",new Object[] { file.getAbsoluteFile() });
					}
					if (file.exists())
						file.delete();
					file = renameFile;
					
				}				
			}
			copyFileAction(bundlePath, file, isSigned);
		}

		if (path.getClassifier().equals(
				"folder")) {
			// Copy folder as it is
			copyFolderAction(bundlePath, checkedoutPath, path.getName(),
					isSigned);

		}

	}
    /**
     * This method performs the folder copy action
     * 
     * 
     */
	private void copyFolderAction(String bundlePath, String checkedoutPath,
			String nameOfFolder, boolean isSigned) throws Exception {

		String bundlerRoot = "";
		File file = new File(checkedoutPath);

		// With a folder name the contents land in BUNDLE_ROOT/bundlePath/name; otherwise they land
		// directly in BUNDLE_ROOT/bundlePath.
		if ((nameOfFolder) != null) {
			bundlerRoot = BundlerPropertySupport
					.getProperty("BUNDLE_ROOT")
					+ IConstants.FILE_SEPARATOR
					+ bundlePath
					+ IConstants.FILE_SEPARATOR
					+ nameOfFolder;

		} else {
			bundlerRoot = BundlerPropertySupport
					.getProperty("BUNDLE_ROOT")
					+ IConstants.FILE_SEPARATOR
					+ bundlePath;

		}
		 
	    bundlerRoot = FileSupport.correctPath(bundlerRoot);


		if (null != file && file.isDirectory()) {
			// Only jars directly inside the folder are signed, not those in subfolders. Signing
			// happens in the checkout before the copy, so the bundle receives the signed jars.
			File[] fileList = file.listFiles(new JarFileFilter());
			if (fileList != null && fileList.length > 0) {

				for (File jarFile : fileList) {
					if (isSigned) {
						// Removing the name from the path leaves the parent directory with its
						// trailing separator, and that is passed to signJar as the jar location.
						String dir = jarFile.getPath().replace(
								jarFile.getName(), "");
						signJar(dir, jarFile.getName());

					}
				}
			}

		}

		// A folder that does not exist is skipped without error.
		if (file.exists()) {
			FileSupport.copyDirectory(file.getAbsolutePath(), bundlerRoot);
			file = null;
		}

	}
    /**
     * This method performs the file copy action
     * 
     * 
     */
	private void copyFileAction(String bundlePath, File file, boolean isSigned)
			throws Exception {

		if (isSigned) {			
			// For "lib/core.jar" this gives dir "lib/", and the name passed to signJar is "core.jar".
			String dir = file.getPath().replace(file.getName(),"");			
			// Only names containing ".jar" are signed. Other files are copied unsigned even when
			// signing is requested.
			if(null != file && file.getName().contains(".jar")){
				signJar(dir, file.getName());
			}
		}
		String bundlerRoot = BundlerPropertySupport
				.getProperty("BUNDLE_ROOT")
				+ IConstants.FILE_SEPARATOR
				+ bundlePath;


	    bundlerRoot = FileSupport.correctPath(bundlerRoot);

		// A file that does not exist is skipped without error.
		if (file.exists()) {
			FileSupport.copyFileToDirectory(file.getAbsolutePath(), bundlerRoot);
		}
	}
    /**
     * This method creates a JAR and copies it into the bundle
     * 
     * 
     */
	private void createJarAction(String bundlePath, String checkedoutPath,
			String nameOfJar, boolean isSigned) throws Exception {

		File file = new File(checkedoutPath);

		String bundlerRoot = BundlerPropertySupport
				.getProperty("BUNDLE_ROOT")
				+ IConstants.FILE_SEPARATOR
				+ bundlePath;
				
	    bundlerRoot = FileSupport.correctPath(bundlerRoot);

		// The jar is built in the temporary jar directory as nameOfJar.jar, signed there, copied
		// into the bundle and then deleted, so the temp directory does not keep it.
		String jarLocation = BundlerPropertySupport.getTempJarLocation()			
				+ IConstants.FILE_SEPARATOR + nameOfJar + ".jar";
				
	    jarLocation = FileSupport.correctFilePath(jarLocation);

		// A missing checkout directory produces neither a jar nor an error.
		if (file.exists()) {
			boolean success = jarHelper.createJar(jarLocation, file.getAbsolutePath());

			// When createJar reports failure, message 1005 is logged, nothing is copied and the
			// run goes on.
			if (success) {
				if (isSigned) {
					signJar(BundlerPropertySupport.getTempJarLocation(),
							nameOfJar + ".jar");

				}
				FileSupport.copyFileToDirectory(jarLocation, bundlerRoot);
				if (LOG.isInfoEnabled()) {
					LOG.info(LoggerResource.getMessage("1004", new Object[] {
							nameOfJar, file.getAbsolutePath(), bundlerRoot }));
				}
				FileSupport.deleteFile(jarLocation);
			} else {
				if (LOG.isInfoEnabled()) {
					LOG.info(LoggerResource.getMessage("1005"));
				}
			}
			
			file = null;
		}
	}
    /**
     * This method signs JAR
     * 
     * 
     */
	private void signJar(String jarLocation, String jarName)
			throws ApplicationException {
		// Builds the signing settings from the bundler properties and hands them, together with
		// the command interpreter and its prefix, to SignBundleModelSupport, which signs jarName
		// inside jarLocation.
		final HashMap<String, String> signMap = new HashMap<String, String>();
		/* Get Keystore and set the property in signMap */
		String keyStoreFileLoc = FileSupport.correctFilePath(BundlerPropertySupport
				.getProperty("KEYSTORE_LOCATION"));
		// If the corrected keystore path is null, no signing is attempted and 1014 is thrown.
		if (null != keyStoreFileLoc) {

			signMap.put("KEYSTORE_LOCATION",
					keyStoreFileLoc);

			String storePass = BundlerPropertySupport.getProperty("STORE_PASS");
			signMap.put("STORE_PASS", storePass);

			String keyPass = BundlerPropertySupport.getProperty("KEY_PASS");
			signMap.put("KEY_PASS", keyPass);
			String keyAlias = BundlerPropertySupport.getProperty("KEY_ALIAS");
			signMap.put("KEY_ALIAS", keyAlias);

			SignBundleModelSupport signModel = new SignBundleModelSupport(
					signMap);
			try {
				
				signModel.signBundleJar(jarLocation, jarName,BundlerPropertySupport.getProperty("CMD_INTERPRETOR"),BundlerPropertySupport.getProperty("CMD_INTERPRETOR_PREFIX"));
			
			} catch (Exception exception) {
				if (LOG.isErrorEnabled()) {
					LOG.error(exception.getMessage());
				}
				throw new ApplicationException("1028",new Object[] {jarName});
			}

		} else {

			if (LOG.isDebugEnabled()) {

				LOG.debug(LoggerResource.getMessage("1006",
						new Object[] { keyStoreFileLoc }));
			}
			throw new ApplicationException("1014");

		}
	}


	/**
	 * Null until execute has reached initBundlingProcess. After that it holds the application of
	 * the last bundle processed.
	 */
	public String getApplication() {
		return application;
	}		

	/**
	 * Only jars are accepted, not directories. The extension check ignores case, so "A.JAR"
	 * matches.
	 */
	private class JarFileFilter implements FileFilter {

		public boolean accept(File file) {
			if (file.isDirectory()) {
				return false;
			}
			// Lowercasing the name makes the extension check case-insensitive.
			String name = file.getName().toLowerCase();
			return name.endsWith(".jar");
		}
	}
	
	/**
	 * Reads the artefact ids marked private from the database. SQL and driver-loading errors are
	 * logged; with source in the bundle they throw 1045 or 1046, else the ids read so far
	 * (possibly none) are returned.
	 */
	private List<String> selectPrivateArtefacts(){
		List<String> privateArtefacts = new ArrayList<String>();
		Connection connection = null;
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		
		
		String dburl = BundlerPropertySupport.getProperty("DB_URL");
		String driverName = BundlerPropertySupport.getProperty("DB_DRIVER_NAME");
		String password = BundlerPropertySupport.getProperty("DB_PASSWORD");
		String userName = BundlerPropertySupport.getProperty("DB_USER_ID");
		String schema = BundlerPropertySupport.getProperty("DB_SCHEMA");
		// Without the list, private sources would be shipped, so an error stops the run when
		// source goes into the bundle.
		boolean isSourceIncluded = Boolean.valueOf(BundlerPropertySupport.getProperty("INCLUSION_OF_SOURCE_IN_BUNDLE"));
		try {
			connection = DBUtil.getConnection(userName, password, dburl, driverName);
			// The query text, with its SCHEMA_STRING token, is passed with the configured schema
			// to DBUtil.getSQLStatement, and the result of that call is what gets prepared.
			String sql = DBUtil.getSQLStatement("select BFARTEFACTID from SCHEMA_STRING.BFTB_RESOURCE WHERE BFARTFACCESSMODIFIER ='private'", schema);
			psmt = connection.prepareStatement(sql);
			resultSet = psmt.executeQuery();
			while (resultSet.next()) {
				// Each row adds its first column, and duplicate ids are kept.
				privateArtefacts.add(resultSet.getString(1));
			}
		} catch (SQLException e) {
			if(LOG.isErrorEnabled()) LOG.error(e.getMessage());		
			if(isSourceIncluded) throw new ApplicationException("1045", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		} catch (ClassNotFoundException e) {
			if(LOG.isErrorEnabled()) LOG.error(e.getMessage());
			if(isSourceIncluded) throw new ApplicationException("1046", new Object[] { e.getMessage() });
		}finally{
			// Cleanup errors are only logged, so they never change the returned list or the
			// outcome. The connection is committed before it is closed.
			try {
				if(null != psmt)psmt.close();
				if(null != resultSet)resultSet.close();
				if(null != connection) {
					connection.commit();
					connection.close();
				}
			} catch (SQLException e) {
				if(LOG.isErrorEnabled()) LOG.error(e.getMessage());
			}
		}
		
		
		// With source excluded, an SQL or driver error returns the rows read before it, possibly
		// none.
		return privateArtefacts;
		
	}
	
	

	
}
