/*
 * Exports database data for the bundle through the DBLoader export. It skips the export when
 * database construction is switched off or when bundleDefinition.xml names no database resource
 * location. Otherwise it builds the export Arguments from the static BundlerPropertySupport map
 * and the context map, and runs the export. It then deletes Resources.xml, the file
 * CreateResourcesXml writes at the same path. It also stores APPLICATION_ID in the context, the
 * key ConstructBFJ reads.
 */
package com.oblatro.fusion.bundler.commands;

import com.oblatro.bankfusion.subsystem.dbloader.common.config.Arguments;
import com.oblatro.bankfusion.subsystem.dbloader.dbexport.IDBLoaderExport;
import com.oblatro.bankfusion.subsystem.dbloader.dbexport.impl.DBLoaderExportImpl;
import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class will call Export Data and perform actual export by calling the
 * exportData() with the arguments set
 * 
 * 
 */
public class ExportDBCommand extends AbstractBundlerCommand {

	/** Logger instance */

	private static final transient Log LOG = LogFactory
			.getLog(ExportDBCommand.class);

	public void preProcess() {
		super.preProcess();
	}

	public boolean execute(Context context) throws Exception {
		BundlerContext cliContext = (BundlerContext) context;
		HashMap<String, String> hmap=cliContext.getProperties();
		String dbEnabled = hmap.get("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE");
		// Only an explicit non-true value skips; a missing key goes ahead. For example "yes"
		// parses to false, so the export is skipped.
		if (null != dbEnabled && !Boolean.parseBoolean(dbEnabled)) {
			return false;
		}
		
		
		ReleaseBundle releaseBundle = getReleaseBundle();
		
		String resourceLocation = getResourceLocation(releaseBundle);
		// Null means no component has group "database" and activity "db", or that component has no
		// scm path.
		if (null == resourceLocation) {
			return false;
		}
		if (resourceLocation.trim().isEmpty()) {
			// A blank location falls back to FILE_SEPARATOR + "Database_Checkout". It is appended
			// to BUNDLE_ROOT later, so a root of "/work/root" becomes
			// "/work/root/Database_Checkout".
			resourceLocation =IConstants.FILE_SEPARATOR+"Database_Checkout";
		}
		
		Arguments dbArguments = setDBArgumentsToExportData(resourceLocation,hmap);
		// When IGNORE_APPLICATION_ID is true the export gets no application id, but the context
		// still receives it below.
		if (Boolean.parseBoolean(BundlerPropertySupport
				.getProperty("IGNORE_APPLICATION_ID"))) {}
		else {
			dbArguments.setApplicationId(releaseBundle.getApplication());}
		cliContext.setProperty("APPLICATION_ID",releaseBundle.getApplication());
		IDBLoaderExport exportContents = new DBLoaderExportImpl();
		exportContents.exportData(dbArguments);
		final File resourcesXmlFile = new File(System.getProperty("configLocation") + "conf/dbloader/export/Resources.xml");
		if (resourcesXmlFile.exists()) {
			// Remove the export directory as well when Resources.xml is the only file left in it
			if (resourcesXmlFile.getParentFile().listFiles().length == 1) {
				// If Resources.xml is the only file in export, and export is the only entry in
				// dbloader, the whole dbloader directory goes. Otherwise just the export directory
				// goes.
				String directoryToDelete = resourcesXmlFile.getParentFile()
						.getParentFile().listFiles().length == 1 ? resourcesXmlFile
						.getParentFile().getParent() : resourcesXmlFile.getParent();
				FileSupport.deleteDirectory(directoryToDelete);
			} else {
				// Other files share the export directory, so only Resources.xml is removed.
				resourcesXmlFile.delete();
			}
		}
		return super.execute(context);
	}

	/**
	 * Reads the static properties map directly, so BundlerPropertySupport must be loaded or set
	 * before this runs.
	 */
	private Arguments setDBArgumentsToExportData(String resourceLocation,HashMap<String,String> hmap) {
		Arguments dbArguments = new Arguments();
		dbArguments.setConnectionString(BundlerPropertySupport
				.getProperty("DB_URL"));
		dbArguments.setDatabaseProvider(BundlerPropertySupport
				.getProperty("DB_TYPE"));
		dbArguments.setDriverClass(BundlerPropertySupport
				.getProperty("DB_DRIVER_NAME"));
		// A missing PRODUCTION_MODE parses to false.
		dbArguments.setProductionMode(Boolean.parseBoolean(BundlerPropertySupport
				.getProperty("PRODUCTION_MODE")));
		setExportMode(dbArguments,hmap);
		// NO_OF_THREADS and PROCESS_RECORDS come from the context, where PropertyReader puts
		// their defaults.
		dbArguments.setNoOfThreads(Integer.parseInt(hmap.get("NO_OF_THREADS")));
		dbArguments.setPassword(BundlerPropertySupport
				.getProperty("DB_PASSWORD"));
		// A missing or non-numeric value makes Integer.parseInt throw NumberFormatException.
		dbArguments.setProcessRecords(Integer.parseInt(hmap.get("PROCESS_RECORDS")));
		dbArguments.setPublishedResources(BundlerPropertySupport
				.getProperty("BUNDLE_ROOT")+ resourceLocation);
		dbArguments.setSchemaName(BundlerPropertySupport
				.getProperty("DB_SCHEMA"));
		dbArguments.setUserName(BundlerPropertySupport
				.getProperty("DB_USER_ID"));
		// No prompt is made; the password comes only from DB_PASSWORD.
		dbArguments.setPromptForPassword("false");
		return dbArguments;
	}
	

	/**
	 * PATCH always exports by ARTEFACT. Any other mode uses ARTEFACT only when
	 * CREATE_RELEASE_BUNDLE_IN_ARTEFACT_MODE is "true", and TABLE otherwise.
	 */
	private void setExportMode(Arguments dbArguments,HashMap<String, String> hmap) {
		final String artefactMode = "ARTEFACT";
		final String tableMode = "TABLE";
		final boolean isPatch= isPatchMode(hmap);
		isReleaseMode(hmap);
		final boolean createReleaseBundleInArtefactMode = isCreateReleaseBundleInArtefactMode(hmap);
		String exportmode = null;
		
		if (isPatch) {
			exportmode = artefactMode;
		} else {
			if (createReleaseBundleInArtefactMode) {
				exportmode = artefactMode;
			}
			else {
				exportmode = tableMode;
			}
		}
		dbArguments.setExportMode(exportmode);
	}

	private boolean isReleaseMode(HashMap<String, String> hmap) {
		// BUNDLE_MODE must be present, or this call throws NullPointerException; case is ignored.
		return hmap.get("BUNDLE_MODE").equalsIgnoreCase("RELEASE");
	}

	private boolean isPatchMode(HashMap<String, String> hmap) {
		return hmap.get("BUNDLE_MODE").equalsIgnoreCase("PATCH");
	}

	private boolean isCreateReleaseBundleInArtefactMode(HashMap<String, String> hmap) {

		final String createReleaseBundleInArtefactMode = hmap.get("CREATE_RELEASE_BUNDLE_IN_ARTEFACT_MODE");
		return (createReleaseBundleInArtefactMode == null) ?false:Boolean.parseBoolean(createReleaseBundleInArtefactMode);
	}

	public void postProcess() {
		super.postProcess();
	}

	/**
	 * This method will return ReleaseBundle object which is built from the
	 * bundleDefinition.xml
	 * 
	 * @return ReleaseBundle
	 */
	private ReleaseBundle getReleaseBundle() {

		// Used as a relative path when configLocation is unset.
		String bundlDefinitionFilePath = "conf/bundleDefinition.xml";
		if (null != System.getProperty("configLocation")) {
			// configLocation is joined without a separator, so it must end in one: "/opt/app/"
			// gives "/opt/app/conf/bundleDefinition.xml".
			bundlDefinitionFilePath = System.getProperty("configLocation")
					+ "conf" + "/" + "bundleDefinition.xml";
			bundlDefinitionFilePath = FileSupport
					.correctFilePath(bundlDefinitionFilePath);
		}
		
		return (ReleaseBundle) FusionCastorSupport
				.getLoader().loadProfile(
						"conf/bundleDefinitionMapping.xml",
						bundlDefinitionFilePath);
	}

	/**
	 * This method returns the resource location for the scm path
	 * 
	 * @param releaseBundle
	 *            -object of the ReleaseBundle
	 * @return String of the resource location
	 */
	private String getResourceLocation(ReleaseBundle releaseBundle) {
		String sourceLocation = null;
		List<Component> list = releaseBundle.getComponents();
		boolean locationFound = false;
		if (list != null && !list.isEmpty()) {
			for (Component component : list) {
				// Stops the scan at the first component that supplied a location. A matching
				// component with an empty scm list keeps the scan going.
				if (locationFound == true) {
					break;
				}
				String group = component.getGroup();
				if (group.equalsIgnoreCase("database")
						&& component.getActivity().equalsIgnoreCase("db")) {
					ResourceMapping mapping = component.getResourceMapping();
					ArrayList<Scmpath> scmList = mapping.getScmpath();
					// Only the first scm path of the database component is used
					for (Scmpath path : scmList) {
						// Only the first scm path of the first matching component is used, even if
						// its resourceloc is null.
						sourceLocation = path.getResourceloc();
						locationFound = true;
						break;
					}
				}
			}
		}
		return sourceLocation;
	}
}
