/*
 * Gathers the upgrade SQL scripts of several packaged bundles and merges them into one script per
 * database type. getUpgradeSqlPathFromBundle reads the bundle definition inside an archive and
 * returns the bundle paths of its database DDL upgrade components. getUpgradeSqlFilesFromBundle
 * lists the .sql files under those paths in an already extracted copy of the bundle.
 * combineSqlFiles takes those lists, keyed by bundle name, and writes one combined file for each
 * DB_TYPE that has matching files. main chains the three calls for a fixed set of bundles.
 */
package com.oblatro.fusion.bundler.consoldate.bundle;

import com.oblatro.fusion.utils.FileUtilExt;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.constants.DB_TYPE;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

public class SqlConsolidationUtil {

	public static List<String> getUpgradeSqlPathFromBundle(String bundleLocation) throws IOException {
		List<String> upgradeSqlPath = new ArrayList<String>();
		
		// The definition is read straight from the archive as a string and parsed with the same
		// mapping file the bundler command uses, so no extraction is needed for this step.
		String bundleConfig = FileSupport.getZipFileContent(bundleLocation,  "bundleDefinition.xml");
		ReleaseBundle releaseBundle = (ReleaseBundle) FusionCastorSupport
				.getLoader().loadProfileFromXML("conf/bundleDefinitionMapping.xml",
						bundleConfig);
		
		// check if there are components
		List<Component> list = releaseBundle.getComponents();
		// A definition with no components yields an empty list, so later steps find no files.
		if (list != null && !list.isEmpty()) {
			// Traverse through the List of components to collect the distinct
			// bundle paths of the database DDL upgrade components
			Iterator<Component> iter = list.iterator();
			while (iter.hasNext()) {
				Component component = iter.next();
				String group = component.getGroup();
				if (group.equalsIgnoreCase("database")
						&& component.getScriptType().equalsIgnoreCase("ddl")
						&& component.getActivity().equalsIgnoreCase(
						"dbupgrade")) {
					String bundlepath = component.getBundlepath();
					// The contains check drops repeated paths, and the list keeps the order in
					// which paths first appear.
					if(!upgradeSqlPath.contains(bundlepath))
						upgradeSqlPath.add(bundlepath);
				}
			}
		}

		return upgradeSqlPath;
		
	}
	
	public static List<File> getUpgradeSqlFilesFromBundle(String bundleExtractLocation, List<String> upgradeSqlPath) {
     List<File> sqlFiles = new ArrayList<File>();
     for(String sqlPath:upgradeSqlPath) {
    	 // The leading slash is stripped so the bundle path is joined beneath the extract location
    	 // as a relative path.
    	 if(sqlPath.startsWith("/"))
    			sqlPath = sqlPath.substring(1);
    	 File dir = new File(bundleExtractLocation, sqlPath);
		 // TrueFileFilter makes the listing recurse into every subfolder, and only names ending in
		 // ".sql" are kept.
		 Collection<File> sFiles = FileUtils.listFiles(dir,
    		new SuffixFileFilter(".sql"), TrueFileFilter.INSTANCE);
		if (sFiles != null && !sFiles.isEmpty()) {
			
			// Sorting uses the simple file name only, so files from different subfolders
			// interleave; for example, b/1.sql sorts before a/2.sql.
			File[] files = sFiles.toArray(new File[0]);
			//Sort the files by name
	  		Arrays.sort(files, new Comparator<File>() { 
	    		   @Override 
	    		    public int compare(File f1, File f2) { 
	    		        return f1.getName().compareTo(f2.getName()); 
	    		   } 
	  		});
	  		for(File f : files ) {
				sqlFiles.add(f);
	  		}
			
		}
     }
     return sqlFiles;
	}
	
	public static void combineSqlFiles(Map<String, List<File>> sqlFiles, String destinationFolder, List<String> bundleNames) throws IOException {
		
	
		// Each DB_TYPE constant is handled in turn and gets at most one output file.
		for(DB_TYPE dbType:DB_TYPE.values()) {
			combineSqlFilesForDBType(sqlFiles, destinationFolder, bundleNames, dbType);
		}
		
	}

	private static void combineSqlFilesForDBType(	Map<String, List<File>> sqlFiles,
			String destinationFolder, List<String> bundleNames, DB_TYPE dbType)
			throws IOException {
		List<File> files = new ArrayList<File>();
		List<String> bundleFileNames = new ArrayList<String>();
		for(String bundleName: bundleNames) {
				// Every name in bundleNames must be a key of sqlFiles, and files and
				// bundleFileNames stay parallel, so each file's bundle name sits at the same
				// index.
				List<File> list = sqlFiles.get(bundleName);
				for(File f:list) {
					boolean validDbTypeFile = FileUtilExt.isEndsWithValidDbType(f.getName(), dbType.getName());
					if(validDbTypeFile) {
						files.add(f);
						bundleFileNames.add(bundleName);
					}
				}
			
		}
		
		
		if(!files.isEmpty()) {
			// the combined file is named after the last matching file
			String fileName = files.get(files.size()-1).getName();
			// If the matching files are a.sql and then b.sql, the output is
			// destinationFolder/b.sql.
			File dstFile = new File(destinationFolder, fileName);
			FileUtilExt.combineSql(files, bundleFileNames, dstFile.getAbsolutePath());
		}
	}

	/**
	 * Consolidates the upgrade SQL files of a fixed set of local bundles.
	 */
	public static void main(String[] args) throws IOException {
		
		 String[] bundles = {"D:/bundles for multinode test/BankFusion_210.16.bfj", 
                             "D:/bundles for multinode test/BFP_210.16.00_210.16.01/BankFusion_210.16.01.bfj",
                             "D:/bundles for multinode test/BFP_210.16.01_210.16.02/BankFusion_210.16.02.bfj",
                             "D:/bundles for multinode test/BFP_210.16.02_210.16.03/BankFusion_210.16.03.bfj",
                             };
		 
		 Map<String, List<File>> map = new HashMap<String, List<File>>();
		 List<String> bundleNames = new ArrayList<String>();
		 for(String bundle:bundles) {
			 String bundleName= bundle.substring(bundle.lastIndexOf("/")+1);
			 List<String> upgradeSqlPathFromBundle = getUpgradeSqlPathFromBundle(bundle);
			 // The extension is cut from the bundle name, so "X_1.bfj" is looked for in the folder
			 // "extracted/X_1".
			 String extractLoc = "D:/bundles for multinode test/extracted/" + bundleName.substring(0,bundleName.lastIndexOf("."));
			 List<File> upgradeSqlFilesFromBundle = getUpgradeSqlFilesFromBundle(extractLoc, upgradeSqlPathFromBundle);
			 // The order of bundleNames follows the array, and that order fixes the order in which
			 // scripts are concatenated.
			 bundleNames.add(bundleName);
			 map.put(bundleName, upgradeSqlFilesFromBundle);
		 }
		 String destinationFolder = "d:/tmp/1";
		 combineSqlFiles(map, destinationFolder, bundleNames);
		 System.out.println(map);
		
	}
}
