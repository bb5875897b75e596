package com.oblatro.fusion.bundler.business;

import com.oblatro.exportresources.utils.FileUtil;
import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.bundler.headless.BundlerMain;
import com.oblatro.fusion.utils.RangeValidationUtil;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.XMLValidationUtils;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.db.ConnectionFactory;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This SanityCheckReader class is responsible for checking the all necessary things to execute the bundler
 *
 *
 */
public class SanityCheckReader {

	/** initialize logger */
	private static final transient Log	LOG	= LogFactory.getLog(SanityCheckReader.class);

	/**
	 * Verifies the existence of the specified directory. If it does not exist, it creates the directory.
	 *
	 * @param path physical dir
	 * @return boolean
	 */
	private boolean checkandCreateRootDir(String path) {
		return BundlerPropertySupport.createDir(path);

	}

	/**
	 * This method is doing the sanity checks based on the properties loaded into memory
	 *
	 * @param propertyMap property map
	 *
	 * @return the boolean
	 * @throws ApplicationException the application exception
	 */
	public boolean doSanityCheck(HashMap<String, String> propertyMap) throws ApplicationException {

		/**
		 * Validate conf/bundleDefinition.xml content and throw exception if
		 * content is incorrect
		 */
		validateBundleDefinitionContent();
		// Both directories are created before any mode, version or tag check, so they may already
		// exist on disk when a later check throws.
		if (!checkandCreateRootDir(propertyMap.get("BUNDLE_ROOT"))) {
			throw new ApplicationException("1010", new Object[] { propertyMap.get("BUNDLE_ROOT") });

		}
		if (!checkandCreateRootDir(propertyMap.get("BUNDLE_LOCATION"))) {
			throw new ApplicationException("1010", new Object[] { propertyMap.get("BUNDLE_LOCATION") });
		}
		if (!checkBundleMode()) {
			throw new ApplicationException("1016", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		if (!checkBundleModeAndCommandArgument()) {
			throw new ApplicationException("1017", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		if (!checkBundleVersion()) {
			throw new ApplicationException("1018", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		// validateTags returns true when the source and target tags are equal, so in patch mode
		// identical tags fail with 1019. A missing or empty tag throws 1038 or 1039 before that
		// comparison.
		if (BundlerPropertySupport.getProperty("BUNDLE_MODE").equalsIgnoreCase("Patch")) {
			if (validateTags()) {
				throw new ApplicationException("1019", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
			}
		}

		if (!Util.validateBooleanInput(propertyMap.get("HOTDEPLOYABLE"))) {
			throw new ApplicationException("1047", new Object[] { "HOTDEPLOYABLE" });
		}
		if (!Util.validateBooleanInput(propertyMap.get("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE"))) {
			throw new ApplicationException("1047", new Object[] { "DB_DATA_CONSTRUCTION_BASED_ON_SOURCE" });

		}

		if (!Util.validateBooleanInput(propertyMap.get("INCLUSION_OF_SOURCE_IN_BUNDLE"))) {
			throw new ApplicationException("1047", new Object[] { "INCLUSION_OF_SOURCE_IN_BUNDLE" });

		}

		if (!Util.validateBooleanInput(propertyMap.get("PRODUCTION_MODE"))) {
			throw new ApplicationException("1047", new Object[] { "PRODUCTION_MODE" });

		}

		if (!checkKeyStoreCertificateDetails()) {
			throw new ApplicationException("1042", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		if ("".equals(propertyMap.get("BUNDLE_JAR_NAME"))) {
			throw new ApplicationException("1030", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		String isDataBaseReq = propertyMap.get("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE");
		// The database is tested here only when the construction flag is "true" in any case. The
		// block below covers the other case: a DB resource location is set but the flag is not
		// true, so the connection is still tested after logging 1058.
		if (Boolean.parseBoolean(isDataBaseReq)) {
			checkDBconnection(propertyMap);
			FileUtil.checkForResourceLocation();
		}
		String dbResourceLoc = FileUtil.getDBResourceLocation();
		if (dbResourceLoc != null) {
			// Skipping when the flag parses as true avoids testing the connection a second time
			// after the block above.
			if (!Boolean.parseBoolean(isDataBaseReq)) {
				if (LOG.isInfoEnabled()) {
					LOG.info(FileUtil.getMessage("1058", new Object[] { isDataBaseReq }));
				}
				checkDBconnection(propertyMap);
				
			}
		}
		if (!checkScmType(propertyMap.get("SCM_TYPE"))) {
			throw new ApplicationException("1049", new Object[] { "SCM_TYPE", 1, 2, IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}

		// The source repository is checked only when source is included in the bundle. Its path is
		// SCM_SOURCE_PATH with SCM_SOURCE_QUALIFIER_PATH appended directly, with no separator
		// added.
		if (propertyMap.get("INCLUSION_OF_SOURCE_IN_BUNDLE").equalsIgnoreCase("true")) {
			final String reposPath = propertyMap.get("SCM_SOURCE_PATH")
			        + propertyMap.get("SCM_SOURCE_QUALIFIER_PATH");
			final String userName = propertyMap.get("SCM_SOURCE_USER");
			final String passWord = propertyMap.get("SCM_SOURCE_PASSWORD");
			checkSvnAvailability(reposPath, userName, passWord);
		}
		validateRepoTypeForSource();
		final String reposPath = propertyMap.get("SCM_REPOSITORY_PATH");
		final String userName = propertyMap.get("SCM_USERNAME");
		final String passWord = propertyMap.get("SCM_PASSWORD");
		// checkSvnAvailability either returns true or throws, so whenever this method returns, it
		// returns true.
		boolean checkBundler = checkSvnAvailability(reposPath, userName, passWord);
		
		final String scmServiceProperty= propertyMap.get("SCM_SERVICE_PROPERTY");
		// A non-empty SCM_SERVICE_PROPERTY is allowed only in patch mode. This check reads
		// BUNDLE_MODE from the map, not from BundlerPropertySupport.
		if(null!=scmServiceProperty && !scmServiceProperty.isEmpty() && !propertyMap.get("BUNDLE_MODE").equalsIgnoreCase("PATCH")){
			throw new ApplicationException("1065");
		}

		return checkBundler;

	}

	/**
	 * Ensures that every component of the "source" group with a repo type uses the source repo type
	 */
	private void validateRepoTypeForSource() {
		final DeleteDiffBizLogic deleteDiffSupport = new DeleteDiffBizLogic();
		final ReleaseBundle bundleDefinition = deleteDiffSupport.getReleaseBundle();
		final List<Component> components = bundleDefinition.getComponents();
		// Only components in the "source" group (case-insensitive) are checked. Such a component
		// with no repo type is skipped, but any other repo type fails with
		// IllegalArgumentException rather than ApplicationException.
		for (final Component component : components) {
			final String group = component.getGroup();
			final boolean isSourceGroup = "source".equalsIgnoreCase(group);
			if (isSourceGroup) {
				final String repoType = component.getRepoType();
				if (repoType == null) {
					continue;
				}
				final String sourceRepo = IBundlerConstants.REPOTYPE.SOURCEREPO.toString();
				final boolean isSourceRepotype = sourceRepo.equalsIgnoreCase(repoType);
				if (!isSourceRepotype) {
					throw new IllegalArgumentException("source group should have repo type as "
					        + sourceRepo);
				}
			}
		}
	}

	/**
	 * checking the repository type for SVN in property file
	 * @param scmtype
	 * @return true if the type is in range and supported, false if it is out of range
	 */
	private boolean checkScmType(final String scmtype) {

		// Outcomes: "1" returns true; "2" passes the range check but throws 1048; anything else,
		// such as "3" or "abc", returns false and the caller reports 1049.
		if (!RangeValidationUtil.isValidPositiveIntegerInRange(scmtype, 1, 2)) {

			return false;
		} else {
			final int type = Integer.parseInt(scmtype);
			if (type == 2) {
				throw new ApplicationException("1048", new Object[] { "SCM_TYPE", IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
			} else {
				return true;
			}
		}

	}

	/**
	 * this is to checkKeyStoreCertificateDetails
	 * @return true if the key store location exists
	 */
	private boolean checkKeyStoreCertificateDetails() {
		boolean keyStoreCertificateDetails = false;
		final String keyStoreLocation = BundlerPropertySupport.getProperty("KEYSTORE_LOCATION");

		// Only existence is checked; the file's content and type are not inspected.
		final File keyStoreLoc = new File(keyStoreLocation);
		if (keyStoreLoc.exists()) {
			keyStoreCertificateDetails = true;
		}
		return keyStoreCertificateDetails;
	}

	/**
	 * Runs "svn info" against the repository path to check that it is reachable with the given credentials
	 */
	private boolean checkSvnAvailability(String reposPath, String userName, String passWord)
	        throws ApplicationException {

		// Each value is one argument of svn itself, with no interpreter to parse it; the password
		// goes to svn's standard input, so it stands in no command line.
		final String[] command;
		// A null or blank repository path throws 1021 instead of returning false.
		if (reposPath != null && !reposPath.trim().equals("")) {
			command = new String[] { "svn", "info", reposPath, "--username", userName, "--password-from-stdin",
			        "--non-interactive" };

			if (LOG.isInfoEnabled()) {
				LOG.info(LoggerResource.getMessage("1024", new Object[] { String.join(" ", command) }));
			}

			final CommandExecuter commandExecute = new CommandExecuter();
			commandExecute.setInputStream(new ByteArrayInputStream((passWord + "\n").getBytes(StandardCharsets.UTF_8)));
			final String errorMessage = commandExecute.execute(command);
			// Any non-null result from the executer is treated as failure text and wrapped in
			// 1022.
			if (errorMessage != null) {
				throw new ApplicationException("1022", new Object[] { errorMessage });
			} else {
				return true;
			}
		} else {
			throw new ApplicationException("1021", new Object[] { reposPath });
		}

	}

	/**
	 * This method is checking bundle mode whether it is Patch or Release
	 *
	 * @return checked value
	 */
	private boolean checkBundleMode() {

		boolean check = false;
		final String bundleMode = BundlerPropertySupport.getProperty("BUNDLE_MODE");
		if (bundleMode.equalsIgnoreCase("patch") || bundleMode.equalsIgnoreCase("release")) {
			check = true;
		}
		return check;
	}

	/**
	 * This method is checking bundle mode & commandargument is valid or not
	 *
	 * @return checked value
	 */
	private boolean checkBundleModeAndCommandArgument() {
		boolean check = false;
		final String bundleMode = BundlerPropertySupport.getProperty("BUNDLE_MODE");
		// The command argument must match the mode. For example, CreatePatchBundle with
		// BUNDLE_MODE "release" leaves check false, and the caller reports 1017.
		if (BundlerMain.commandArgument.equalsIgnoreCase(IBundlerConstants.EXECUTE_CHAIN_CREATERELEASEBUNDLE)
		        && bundleMode.equalsIgnoreCase("release")) {
			check = true;

		}
		if (BundlerMain.commandArgument.equalsIgnoreCase(IBundlerConstants.EXECUTE_CHAIN_CREATEPATCHBUNDLE)
		        && bundleMode.equalsIgnoreCase("patch")) {
			check = true;

		}

		return check;
	}

	/**
	 * This methos is checking the pattern for the bundle version
	 *
	 * @return the boolean
	 */
	private boolean checkBundleVersion() {
		boolean check = false;
		final String bundleVersion = BundlerPropertySupport.getProperty("BUNDLE_VERSION");
		// Allows only letters, digits, dots and hyphens, 1 to 30 characters. For example,
		// "1.2.0-RC1" passes, while "1.2 beta" (space) or a 31-character value fails. Because
		// matches() already excludes whitespace, trimming does not change the length here.
		final Pattern bundlePattern = Pattern
		        .compile("[a-zA-Z0-9\\.-]+");
		final Matcher majorMatcher = bundlePattern.matcher(bundleVersion);
		if (majorMatcher.matches() && (bundleVersion.trim().length() >= 1)
		        && (bundleVersion.trim().length() <= 30)) {
			check = true;
		}
		return check;
	}

	/**
	 * This method is validating source tag and target tag value for patch bundle generation
	 *
	 * @return the boolean
	 */
	private boolean validateTags() {
		boolean checkTag = false;
		final String sourceTag = BundlerPropertySupport.getProperty("SCM_SOURCE_TAG");
		final String targetTag = BundlerPropertySupport.getProperty("SCM_TARGET_TAG");
		if (isValueEmpty(sourceTag)) {
			throw new ApplicationException("1038", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		if (isValueEmpty(targetTag)) {
			throw new ApplicationException("1039", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
		if (sourceTag.equalsIgnoreCase(targetTag)) {
			checkTag = true;
		}
		return checkTag;
	}

	/**
	 * This method is for checking db connection is availble or not for the dbproperty values
	 *
	 * @return the result of the connection test
	 */
	private boolean checkDBconnection(HashMap<String, String> configProperties) {

		// Required fields and ranges are validated first, so a missing value fails with 1043 or
		// 1044 before any connection attempt.
		validateDatabaseConnectionDetails(configProperties);

		try {

			ConnectionFactory connectionFactory = ConnectionFactory.getInstance();
			return connectionFactory.testConnection(configProperties);
		} catch (final ClassNotFoundException ex) {
			LOG.error(LoggerResource.getMessage("1055", new Object[] { ex.getMessage() }));
			throw new ApplicationException("1046", new Object[] { ex.getMessage() });
		} catch (final SQLException e) {
			LOG.error(LoggerResource.getMessage("1054", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION }));
			throw new ApplicationException("1045", new Object[] { IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });

		}

	}

	/**
	 * This method is validating the validation like null check and range data
	 *
	 * @param configProperties
	 */
	private void validateDatabaseConnectionDetails(HashMap<String, String> configProperties) {

		isValidDatabaseInfo(configProperties.get("DB_USER_ID"), "DB_USER_ID");
		isValidDatabaseInfo(configProperties.get("DB_PASSWORD"), "DB_PASSWORD");
		isValidDatabaseInfo(configProperties.get("DB_URL"), "DB_URL");
		isValidDatabaseInfo(configProperties.get("DB_DRIVER_NAME"), "DB_DRIVER_NAME");
		isValidDatabaseInfo(configProperties.get("DB_TYPE"), "DB_TYPE");
		isValidDatabaseInfo(configProperties.get("PRODUCTION_MODE"), "PRODUCTION_MODE");
		isValidDatabaseInfo(configProperties.get("DB_SCHEMA"), "DB_SCHEMA");
		// Accepted ranges are inclusive: 1 to 20 threads and 1 to 1000 records. A value such as
		// "0" or "21" fails with 1044.
		validateRange(configProperties.get("NO_OF_THREADS"), "NO_OF_THREADS", 1, 20);
		validateRange(configProperties.get("PROCESS_RECORDS"), "PROCESS_RECORDS", 1, 1000);

	}

	/**
	 * This method is validating the database property information
	 *
	 * @param databasePropertyValue
	 * @param databasePropertyKey
	 */
	private void isValidDatabaseInfo(String databasePropertyValue, String databasePropertyKey) {
		// Whitespace-only values are rejected here. By contrast, isValueEmpty does not trim, so
		// there "  " counts as non-empty.
		if (null == databasePropertyValue || "".equals(databasePropertyValue.trim())) {
			throw new ApplicationException("1043", new Object[] { databasePropertyKey,
			        IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
	}

	/**
	 * Checks if the value for a given property is empty.
	 *
	 * @param property for which the check has to be performed
	 * @return true, if the value for the property is empty.
	 */
	private boolean isValueEmpty(String property) {
		if (property == null || property.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * This method validates if the value for a property lies between {@code min} and {@code max} range.
	 *
	 * @param propertyValue
	 * @param propertyName
	 * @param min
	 * @param max
	 */
	private void validateRange(final String propertyValue, final String propertyName, final int min,
	        final int max) {
		final boolean result = RangeValidationUtil.isValidPositiveIntegerInRange(propertyValue, min, max);

		if (!result) {
			throw new ApplicationException("1044",
			        new Object[] { propertyName, Integer.toString(min), Integer.toString(max),
			                IBundlerConstants.BUNDLER_PROPERTY_FILE_LOCATION });
		}
	}

	/***
	 * This method is to validate bundleDefinition file against xsd
	 *
	 * @throws ApplicationException the application exception
	 */
	public void validateBundleDefinitionContent() {

		final InputStream bundleDefinitionContent = loadFileContent("conf/bundleDefinition.xml");
		final InputStream bundleDefinitionSchemaContent = loadFileContent("conf/bundleDefinition.xsd");
		// Both streams are closed when the check ends, on success or on error.
		try (bundleDefinitionContent; bundleDefinitionSchemaContent) {
			boolean validXMLFlag = XMLValidationUtils.isValidXML(bundleDefinitionContent,
			        bundleDefinitionSchemaContent);

			if (!validXMLFlag) {
				throw new ApplicationException("1061", new Object[] { LoggerResource
				        .getMessage("1053") });
			}

		} catch (Exception e) {
			// Rethrown as is so that the 1061 raised above is not wrapped inside a second 1061.
			if (e instanceof ApplicationException) {
				throw (ApplicationException) e;
			}
			throw new ApplicationException("1061", new Object[] { e.getMessage() });
		}
	}

	/**
	 *
	 * @param fileName
	 * @return File Input Stream
	 *
	 */
	public InputStream loadFileContent(String fileName) {
		// A file in the external config location takes precedence over the classpath copy. On the
		// classpath path, a missing resource makes getResourceAsStream return null.
		if (new Util().checkFileExistsInExternalConfigLocation(fileName)) {
			try {
				return new FileInputStream(new File(FileSupport.correctFilePath(System.getProperty(
				        "configLocation", ".")
				        + IConstants.FILE_SEPARATOR + fileName)));
			} catch (FileNotFoundException e) {

				throw new RuntimeException("File " + fileName + " not found : " + e.getMessage());
			}
		} else {
			return getClass().getClassLoader().getResourceAsStream(fileName);
		}

	}

	/**
	 * This method is converting relative path value to the absolute path for the following properties BUNDLE_ROOT,
	 * BUNDLE_LOCATION & KEYSTORE_LOCATION
	 *
	 * @param cliContext the bundler context
	 */

	public void relativeToAbsolutePathConversion(final BundlerContext cliContext) {
		checkandSetProperty("BUNDLE_ROOT", cliContext);
		checkandSetProperty("BUNDLE_LOCATION", cliContext);
		checkandSetProperty("KEYSTORE_LOCATION", cliContext);
	}

	private void checkandSetProperty(final String pathString, final BundlerContext cliContext) {
		// Only paths that already exist are rewritten, resolved against the working directory. A
		// relative path that does not exist is left unchanged.
		final File pathFile = new File(cliContext.getProperty(pathString));
		if (pathFile.exists()) {
			cliContext.setProperty(pathString, pathFile.getAbsolutePath());
		}
	}
}
