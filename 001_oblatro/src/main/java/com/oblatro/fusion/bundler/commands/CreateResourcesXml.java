package com.oblatro.fusion.bundler.commands;

import com.oblatro.bankfusion.subsystem.dbloader.common.util.GetArtefactsExtensions;
import com.oblatro.exportresources.manager.ExportResourceManager;
import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.constants.IConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.chain.Context;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Create Resources.xml Out of Export Resources Plugin.
 * 
 *
 */
public class CreateResourcesXml extends AbstractBundlerCommand {

	/** Logger instance */
	private static final transient Log logger = LogFactory
			.getLog(CreateResourcesXml.class.getName());

	public void preProcess() {
		super.preProcess();
	}

	public boolean execute(Context context) throws Exception {

		BundlerContext cliContext = (BundlerContext) context;
		HashMap<String, String> hmap = cliContext.getProperties();
		String dbEnabled = hmap.get("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE");
		// BUNDLE_MODE must be present, or this throws NullPointerException.
		final boolean isReleaseOperation = hmap.get("BUNDLE_MODE").equalsIgnoreCase("RELEASE");
		final String createReleaseBundleInArtefactMode = hmap.get("CREATE_RELEASE_BUNDLE_IN_ARTEFACT_MODE");
		// A missing flag means false.
		final boolean isCreateReleasebundleInArtefactMode = (createReleaseBundleInArtefactMode == null) ?false:Boolean.parseBoolean(createReleaseBundleInArtefactMode);
		
		
		// No separator is added, so configLocation must end with one. If it is unset, the path
		// starts with "null".
		final String resourceXmlFileLocation = System.getProperty("configLocation") + "conf/dbloader/export/Resources.xml";
		// Only an explicit value other than "true" (case-insensitive) turns source-based DB data
		// off. A missing key leaves it on.
		if (null != dbEnabled && !Boolean.parseBoolean(dbEnabled)) {//DB_DATA_CONSTRUCTION_BASED_ON_SOURCE
			/**
			 * Throw exception if mode is release and isCreateReleaseBundleInArtefactMode and 
			 * DB_DATA_CONSTRUCTION_BASED_ON_SOURCE is false
			 * 
			 */
			if (isReleaseOperation  && isCreateReleasebundleInArtefactMode) 
			{
				// A release bundle in artefact mode needs source-based DB data, so this
				// combination fails instead of being skipped.
				throw new ApplicationException("1087");
			}
			return false;
		}
		
		// In release mode, Resources.xml is built only in artefact mode. PATCH and any other mode
		// go on.
		if (isReleaseOperation && !((isCreateReleasebundleInArtefactMode))) {
			return false;
		}

		ExportResourceManager exportResourceManager = new ExportResourceManager(hmap);
		
		if (isServiceBundle(hmap)
				&& hmap.get("BUNDLE_MODE").equalsIgnoreCase("PATCH")) {
			/**
			 * For Bundler patch mode in case of service bundle, first check if both source and binary repositories point to same location. 
			 * If so then retrieve only the changed files from SVN Diff between specific revisions that has a particular property set on it.
			 */
			handleResourceXmlForServiceBundle(exportResourceManager, hmap, resourceXmlFileLocation);
		} 
		else {
			exportResourceManager.createResourcesXml(resourceXmlFileLocation);
		}
		
		return super.execute(context);
	}

	/**
	 * In Case Of Service Bundles using SCMSOURCEPATH and SCMREPOSITORYPATH, the source aka Changelogs and the Binary Repository will be same.
	 * So, in such cases, by looking at the SVN diff as generated in svnDiffWithRevisionSoutputLogSummary only those artefacts
	 * that are changed for a particular bundle and related patch version are written to the Resources.xml file.
	 * @param exportResourceManager
	 * @param bundleProp
	 * @param resourceXmlFileLocation
	 */
	protected void handleResourceXmlForServiceBundle(
			ExportResourceManager exportResourceManager,HashMap<String, String> bundleProp, String resourceXmlFileLocation) {
		
		// When the repositories differ, no Resources.xml is written on this path.
		if (bothSourceAndBinaryRepositoriesPointToSameLocation(bundleProp)) {
			List<String> allContentThatHasRequiredPropertyInSVN = getSvnDiffWithRevisionFileContents();
			List<String> candidateFileNames = parseExactFileNamesFromAllContent(allContentThatHasRequiredPropertyInSVN);	
			List<String> finalListOfArtefacts = filterCandidatesByValidArtefactExtensions(candidateFileNames,exportResourceManager);
			// The artefact ids go into the shared artifactList before the file is generated.
			addAllArtefactsToArtefactListToHelpWithValidationLaterOn(finalListOfArtefacts, exportResourceManager);
			exportResourceManager.generateResourcesXmlFileFromList(finalListOfArtefacts, resourceXmlFileLocation);
		}
	}

	/**
	 * Returns the file as a list
	 *
	 * @return
	 */
	private List<String> getSvnDiffWithRevisionFileContents() {
		final File fileObject = new File(getFileLocationForSvnDiffWithRevisions());
		List<String> fileContents = null;
		try {
			// A missing or unreadable file fails with 1071 naming it.
			fileContents = FileUtils.readLines(fileObject);
		} catch (final IOException e) {
			throw new ApplicationException("1071", new Object[] { fileObject.getPath() }, e);
		}
		return fileContents;
	}

	/**
	 * Path of the file "SVNLogSummary-revisions.xml ".
	 * This file is called as svnDiffWithRevisionSoutputLogSummary
	 *
	 * @return
	 */
	protected String getFileLocationForSvnDiffWithRevisions() {
		final String parentDirectoryOfFile = BundlerPropertySupport.getCheckoutLocation();
		// The trailing space is part of the file name that is looked up.
		return parentDirectoryOfFile + IConstants.FILE_SEPARATOR + "SVNLogSummary-revisions.xml ";
	}

	/**
	 * Parse file names from data as within provided SvnDiffWithRevisionSoutputLogSummary
	 *
	 * @param allContentThatHasRequiredPropertyInSVN
	 * @return
	 */
	private List<String> parseExactFileNamesFromAllContent(final List<String> allContentThatHasRequiredPropertyInSVN) {
		final List<String> exactFileNames = new ArrayList<String>();
		for (final String content : allContentThatHasRequiredPropertyInSVN) {
			// Example: "a/b/Foo.bfg@123" becomes "Foo.bfg@123", then "Foo.bfg". A line with no "@"
			// makes substring(0, -1) throw StringIndexOutOfBoundsException.
			String value = getContentAfterLastOccurrenceOf(content,"/");
			value = getContentBeforeLastOccurrenceOf(value,"@");
			exactFileNames.add(value);
		}
		return exactFileNames;
	}

	/**
	 * Filter the list of file names for only Artefacts using ArtefactList provided by BankFusion
	 *
	 * @param exportResourceManager
	 * @param candidateFileNames
	 * @return
	 */
	private List<String> filterCandidatesByValidArtefactExtensions(final List<String> candidateFileNames,final ExportResourceManager exportResourceManager) {

		final List<String> extnList = GetArtefactsExtensions.getExtnList();
		final List<String> filteredCandidates = new ArrayList<String>();
		for (final String candidate : candidateFileNames) {

			final String extension = exportResourceManager.deriveExtention(candidate);
			// XML files are dropped even when ".xml" is in the extension list.
			if (extnList.contains(extension) && !extension.equalsIgnoreCase(".xml")) {
				filteredCandidates.add(candidate);
			}
		}
		return filteredCandidates;
	}

	/**
	 * Adds the artefacts changed in a patch version to the artifact list
	 * so that their artifact ids can be validated later on.
	 *
	 * @param finalListOfArtefacts
	 * @param exportResourceManager
	 */
	private void addAllArtefactsToArtefactListToHelpWithValidationLaterOn(final List<String> finalListOfArtefacts,final ExportResourceManager exportResourceManager) {
		for (final String artefact : finalListOfArtefacts) {
			final String name = exportResourceManager.deriveArtifactId(artefact);
			final String extension = exportResourceManager.deriveExtention(artefact);
			// artifactList is static, so entries add up across calls and instances.
			ExportResourceManager.artifactList.add(name + extension);
		}
	}


	private String getContentBeforeLastOccurrenceOf(final String data,final String characterEntity) {
		final int lastIndexOf = data.lastIndexOf(characterEntity);
		return data.substring(0, lastIndexOf);
	}

	private String getContentAfterLastOccurrenceOf(final String data,final String character) {
		final int lastIndexOf = data.lastIndexOf(character);
		return data.substring(lastIndexOf+1);
	}

	private boolean bothSourceAndBinaryRepositoriesPointToSameLocation(final HashMap<String,String> bundleProperties) {
		final String binaryRepository = bundleProperties.get("SCM_REPOSITORY_PATH");
		final String sourceRepository = bundleProperties.get("SCM_SOURCE_PATH");
		if (binaryRepository != null && sourceRepository != null) {
			return binaryRepository.equals(sourceRepository);}
		return false;
	}

	private boolean isServiceBundle(final HashMap<String,String> hashMap) {

		// A value that is blank after trimming does not make a service bundle.
		return ((hashMap.containsKey("SCM_SERVICE_PROPERTY")) && (hashMap.get("SCM_SERVICE_PROPERTY") != null) &&
				!("".equals(hashMap.get("SCM_SERVICE_PROPERTY").trim())));
	}

	public void postProcess() {
		super.postProcess();
	}
}
