package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.constants.IProperty;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.FileUtilExt;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.DB_TYPE;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.chain.Context;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to CreateDbSpecificScripts to create platform specific consolidated script
 * 
 */
public class UpgradeSQLCommand extends AbstractBundlerCommand {
	/**
	 * Upgrade folders come from the "dbupgrade" DDL components in bundleDefinition.xml. Each
	 * folder's per-database scripts are merged into one script per database type, then its
	 * subfolders are deleted.
	 */
	private static final transient Log LOG = LogFactory
			.getLog(UpgradeSQLCommand.class);

	/**
	 * Preprocessing steps
	 */
	@Override
	public void preProcess() {
		
		super.preProcess();
	}

	/*
	 * Method to create Database specific consolidated script
	 */
	public void createDBSpecificConsolidatedScript(String srcPath, String destPath, String seqNo_ModuleName) {
		
		
		// First create a HashMap<DB_Type,ArrayList<String>> to aggregate the
		// file names based on Database types
		final Map<String, List<String>> map = new HashMap<String, List<String>>();

		// Create array list for different database types
		map.put(DB_TYPE.DB2.getName(), new ArrayList<String>());
		// Every database type needs a list here, even an empty one, because createConsolidatedSQL
		// fetches each list by name and calls isEmpty() without a null check.
		map.put(DB_TYPE.ORACLE.getName(), new ArrayList<String>());
		map.put(DB_TYPE.MSSQL.getName(), new ArrayList<String>());
		map.put(DB_TYPE.AS400.getName(), new ArrayList<String>());
		map.put(DB_TYPE.SYBASE.getName(), new ArrayList<String>());

		// First get list of upgrade folders and delete them once files in them
		// are consolidated
		List<String> nameOfDirectories = FileUtilExt.getSubDirectories(srcPath);

		// create the dest folder if not already present
		try {
			// In execute, destPath is the same folder as srcPath. The consolidated scripts are
			// therefore written into the upgrade folder itself, and survive because only the
			// subdirectories listed above are deleted.
			new File(destPath).mkdirs();

			// traverse through all the files in the folder to aggregate them
			// based on Database type
			FileUtilExt.aggregateFileNamesByDBType(map, nameOfDirectories,
					srcPath);

		} catch (RuntimeException e) {
			// The invalid-file-name failure becomes error 1053, which reports the expected
			// _<DB_TYPE>_<SEQ_NO>.sql pattern; any other failure is raised as it is.
			if (IConstants.FILE_NAME_FORMAT_INVALID.equals(e.getMessage())) {
				throw new ApplicationException("1053", new Object[] {"_<DB_TYPE>_<SEQ_NO>.sql"});
			}
			throw e;
		}

		// Now the HashMap is there with list of file names based on their DB
		// type. now create consolidated sql script
		createConsolidatedSQL(destPath, map, nameOfDirectories, seqNo_ModuleName);

		// Delete all the folders in the upgrade folder in each component
		deleteUpgradeFolders(srcPath, nameOfDirectories);
	}

	/*
	 * Method to create consolidated SQL based on DB Types
	 */

	private void createConsolidatedSQL(String path, final Map<String, List<String>> map, List<String> nameOfDirs, String seqNo_ModuleName) {

		// Create sqls based on the database type
		String database = DB_TYPE.DB2.getName();
		// database is reassigned before each step so that error 1051 names the type whose write
		// failed.
		try {

			// DB2 specific scripts
			List<String> list = map.get(database);
			// A type with no collected files produces no consolidated script.
			if (!list.isEmpty()) {
				FileUtilExt.createAndAppendFileContents(list, database, path, nameOfDirs, seqNo_ModuleName);
			}

			// Oracle specific scripts
			database = DB_TYPE.ORACLE.getName();
			list = map.get(database);
			if (!list.isEmpty()) {
				FileUtilExt.createAndAppendFileContents(list, database, path, nameOfDirs, seqNo_ModuleName);
			}

			// MSSQL specific scripts
			database = DB_TYPE.MSSQL.getName();
			list = map.get(database);
			if (!list.isEmpty()) {
				FileUtilExt.createAndAppendFileContents(list, database, path, nameOfDirs, seqNo_ModuleName);
			}

			// AS400 specific scripts
			database = DB_TYPE.AS400.getName();
			list = map.get(database);
			if (!list.isEmpty()) {
				FileUtilExt.createAndAppendFileContents(list, database, path, nameOfDirs, seqNo_ModuleName);
			}

			// SYBASE specific sql
			database = DB_TYPE.SYBASE.getName();
			list = map.get(database);
			if (!list.isEmpty()) {
				FileUtilExt.createAndAppendFileContents(list, database, path, nameOfDirs, seqNo_ModuleName);
			}

		} catch (IOException e) {
			throw new ApplicationException("1051", new Object[] {database});
		}
	}

	/*
	 * Method to delete upgrade folders after all the scripts from them being
	 * consolidated
	 */
	private void deleteUpgradeFolders(String path,
			List<String> nameOfDirectories) {

		// The directory names were captured before consolidation, so every source subfolder is
		// removed only after all scripts are written. The first failure stops the remaining
		// deletions.
		for (String dirName : nameOfDirectories) {
			try {
				FileUtils.deleteDirectory(new File(path
						+ IProperty.FILE_SEPARATOR + dirName));
			} catch (IOException e) {
				throw new ApplicationException("1052", new Object[] {path});
			}
		}

	}

	/**
	 * Execute CreateDbSpecificScripts command
	 */
	@Override
	public boolean execute(Context context) throws Exception {

		// The chain must be run with a BundlerContext, otherwise this cast throws.
		BundlerContext cliContext = (BundlerContext) context;
		HashMap<String, String> bundleProp = cliContext.getProperties();

		// Find the upgrade folders of the database DDL components

		Map<String, String> databaseDDLUpgradePath = getDatabaseDDLUpgradePath();

		// Traverse the upgrade folder to concatenate all the db specific SQLs

		for (Iterator<String> iterator = databaseDDLUpgradePath.keySet()
				.iterator(); iterator.hasNext();) {
			
			// Keys have the form <seqNo>_<last path segment>, built in
			// updateListBasedOnResourceLocation. The map is a HashMap, so the order in which
			// modules are processed is not defined.
			String seqNo_ModuleName = iterator.next();
			// Extract the relative path for upgrade folder from Map and get the
			// complete path for it
			String srcPath = FileSupport.correctFilePath(bundleProp.get("BUNDLE_ROOT")+IProperty.FILE_SEPARATOR+databaseDDLUpgradePath.get(seqNo_ModuleName));

			// A configured upgrade folder that is absent from the bundle is only logged and
			// skipped.
			if (!(new File(srcPath).exists())) {
				LOG.info(LoggerResource.getMessage("1056"));
				continue;
			}
			String destPath =FileSupport.correctFilePath(bundleProp.get("BUNDLE_ROOT")+IProperty.FILE_SEPARATOR+databaseDDLUpgradePath.get(seqNo_ModuleName));

			// Now create dest paths
			createDBSpecificConsolidatedScript(srcPath, destPath, seqNo_ModuleName);
			
		}

		return super.execute(context);
	}

	/**
	 * Postprocessing steps
	 */
	@Override
	public void postProcess() {

		super.postProcess();
	}

	/**
	 * Get the "dbupgrade" directories from bundleDefinition.xml. All the
	 * {@link Component}s having group "database", script type "ddl" and
	 * activity "dbupgrade" will be considered.
	 * 
	 * @return map of sequence number and module name to the "upgrades" resource location
	 */
	private Map<String, String> getDatabaseDDLUpgradePath() {
		// The relative default resolves against the working directory.
		String bundlDefinitionFilePath = "conf" + IProperty.FILE_SEPARATOR + "bundleDefinition.xml";
		Map<String, String> upgrade = new HashMap<String, String>();
		// if the configLocation system property is set, read bundleDefinition.xml
		// from the conf folder below that location.
	    if(null != System.getProperty("configLocation")){
	    	// configLocation is prefixed directly to "conf", so it must end with a separator. For
	    	// example, "/opt/app/" gives "/opt/app/conf/bundleDefinition.xml".
	    	bundlDefinitionFilePath  = System.getProperty("configLocation") + "conf" + "/" + "bundleDefinition.xml";
	    	bundlDefinitionFilePath = FileSupport.correctFilePath(bundlDefinitionFilePath);
	    }
		// The mapping file is always read from conf/, even when configLocation is set.
		ReleaseBundle releaseBundle = (ReleaseBundle) FusionCastorSupport
				.getLoader().loadProfile("conf/bundleDefinitionMapping.xml",
						bundlDefinitionFilePath);

		// check if there are components
		List<Component> list = releaseBundle.getComponents();
		if (list != null && !list.isEmpty()) {
			// Traverse through the List of components to find database DDL
			// upgrade components and add their upgrade folders to the map
			Iterator<Component> iter = list.iterator();
			while (iter.hasNext()) {
				Component component = iter.next();
				String group = component.getGroup();
				// Group, script type and activity are all compared case-insensitively.
				if (group.equalsIgnoreCase("database")
						&& component.getScriptType().equalsIgnoreCase("ddl")
						&& component.getActivity().equalsIgnoreCase(
								"dbupgrade")) {
					ResourceMapping mapping = component.getResourceMapping();
					ArrayList<Scmpath> scmList = mapping.getScmpath();
					// check if there is <scmpath> element
					checkSCMPathAndUpdateList(upgrade, component, scmList);
				}
			}
		}

		return upgrade;
	}

	private void checkSCMPathAndUpdateList(Map<String, String> upgrade,
			Component component, ArrayList<Scmpath> scmList) {
		Iterator<Scmpath> sp = scmList.iterator();
		while (sp.hasNext()) {
			Scmpath path = sp.next();
			// Only a <scmpath> with classifier "folder" and name "upgrades" marks an upgrade
			// folder.
			if (path.getClassifier().equalsIgnoreCase("folder")
					&& path.getName().equalsIgnoreCase("upgrades")) {
				updateListBasedOnResourceLocation(upgrade, component, path);
			}
		}
	}

	/**
	 * Base on the resource location, add the {@link Scmpath} resource location
	 * into upgrade map, keyed by the component sequence number and the last
	 * segment of the resource location
	 */
	private void updateListBasedOnResourceLocation(Map<String, String> upgrade,
			Component component, Scmpath path) {
		// An empty location, or one without '/', is never added. For example, seqNo 3 with
		// "db/ddl/upgrades" gives key "3_upgrades" and value "db/ddl/upgrades". A later component
		// with the same key overwrites an earlier one.
		if (path.getResourceloc().length() > 0) {
			String resourceloc = path.getResourceloc();
			int lastIndexOf = resourceloc.lastIndexOf("/");
			if (lastIndexOf != -1) {
				upgrade.put(component.getSeqNo() + "_"
						+ resourceloc.substring(lastIndexOf + 1),
						path.getResourceloc());
			}
		}
	}

}
