package com.oblatro.exportresources.bussiness;

import com.oblatro.exportresources.IArtefactsList;
import com.oblatro.exportresources.constant.IExportConstant;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds the consolidated artefact list for a tagged release by running one recursive svn listing
 * per source path, then appending any manually listed artefacts.
 */
public class SvnArtefactsList implements IArtefactsList {

	private static final transient Log LOG = LogFactory
			.getLog(SvnArtefactsList.class);

	private final HashMap<String, String> hmap;

	private String cmd[] = null;

	private StringBuilder svnCmd = null;

	public SvnArtefactsList(final HashMap<String, String> fileProp) {
		this.hmap = fileProp;
	}

	/**
	 * This method generates the list of artifacts for any given tag
	 * 
	 * @param consalidatedFile
	 * 
	 * */

	@Override
	public void generateArtefactList(final String consalidatedFile) {

		final PatchArtefactsList patchArtefactsList = new PatchArtefactsList(
				hmap);
		final List<String> srcList = patchArtefactsList.getSourcePath();

		if ((srcList != null) && (!srcList.isEmpty())) {
			for (final String srcpath : srcList) {

				constructSvnCommand(srcpath);

				if (LOG.isInfoEnabled()) {
					LOG.info(LoggerResource.getMessage("1021",
							new Object[] { maskPassword(svnCmd.toString()) }));
				}

				executeSvnCmd();
				// Cleared after each run; constructSvnCommand builds a new array for the next
				// source path.
				cmd = null;
				// Must produce the same name that constructSvnCommand redirects the listing into,
				// or a different file is read back. Example: temp folder "/tmp/" and source path
				// "/a b/c" give "/tmp/a_bc_ExportArtefactList.txt".
				final String fileLocation = getFileName(srcpath);
				StringBuffer buffer = new StringBuffer();

				// For the first source path the consolidated file may not exist yet, so the buffer
				// starts empty; later paths append to what earlier ones wrote.
				if (new File(consalidatedFile).exists()) {
					buffer = patchArtefactsList.readTextFile(consalidatedFile);
				}

				buffer.append(patchArtefactsList.readTextFile(fileLocation));

				try {
					patchArtefactsList.writeTextFile(consalidatedFile, buffer);
				} catch (final IOException e) {

					if (LOG.isErrorEnabled()) {
						LOG.error(e.getMessage());
					}
				}

			}

		}

		// Opt-in through the system property named exactly as shown; an unset property or any
		// value other than "true" in any case leaves manual inclusion off.
		final boolean isManualArtefactInclusionRequired = Boolean
				.parseBoolean(System.getProperty("isManualArtefacInclusionRequired"));

		final String manualArtefacts = isManualArtefactInclusionRequired ? constructManualSvnCommand(patchArtefactsList)
				: "";

		// Runs even without manual artefacts, in which case an empty string is appended.
		mergeManualAndAutoSvnDiff(manualArtefacts, consalidatedFile,
				patchArtefactsList);
	}

	/**
	 * This method appends the manually listed artifacts to the consolidated
	 * file
	 * 
	 * @param consaldiatedFile
	 *            , manualArtefacts, patchArtefactsList
	 * 
	 * */
	private void mergeManualAndAutoSvnDiff(final String manualArtefacts,
			final String consalidatedFile,
			final PatchArtefactsList patchArtefactsList) {

		final StringBuffer consalidatedContents = patchArtefactsList
				.readTextFile(consalidatedFile);

		consalidatedContents.append(manualArtefacts);
		try {
			patchArtefactsList.writeTextFile(consalidatedFile,
					consalidatedContents);

		} catch (final IOException e) {
			if (LOG.isErrorEnabled()) {
				LOG.error(e.getMessage());
			}
		}

	}

	/**
	 * This method builds the repository paths of the manually listed
	 * artifacts
	 * 
	 * @param patchArtefactsList
	 * 
	 * */
	private String constructManualSvnCommand(
			final PatchArtefactsList patchArtefactsList) {

		patchArtefactsList.basicValidationsForManualSvnCommand();

		final String artefactContents = patchArtefactsList
				.readManualArtefactContents();

		return generateManualArtefactCommand(artefactContents);

	}

	/**
	 * This method prefixes each manually listed artifact with the source
	 * path, qualifier path and tag
	 * 
	 * @param artefactContents
	 * 
	 * */
	private String generateManualArtefactCommand(final String artefactContents) {

		// Each input line yields one output line: source path, "/", qualifier path, "/", tag and
		// the entry, as the listing command builds its URL.
		final String entries[] = artefactContents.split("\n");

		final StringBuilder tmpsvnCmd = new StringBuilder();

		for (int i = 0; i < entries.length; i++) {
			tmpsvnCmd.append(hmap.get("SCM_SOURCE_PATH"));
			tmpsvnCmd.append("/");
			tmpsvnCmd.append(hmap.get("SCM_SOURCE_QUALIFIER_PATH"));
			tmpsvnCmd.append("/");
			tmpsvnCmd.append(hmap.get("SCM_SOURCE_TAG"));
			tmpsvnCmd.append(entries[i]);
			tmpsvnCmd.append("\n");
		}

		return tmpsvnCmd.toString();
	}

	/**
	 * This method gives a name for the output of the svn listing
	 * 
	 * @param srcPath
	 * 
	 * */
	private String getFileName(final String srcPath) {

		final StringBuilder builder = new StringBuilder(
				System.getProperty(IExportConstant.TEMP_FOLDER) + "/");
		String temp = srcPath.replaceAll(IExportConstant.SINGLE_SPACE, "_");
		temp = temp.replaceAll("/", "");
		builder.append(temp).append("_").append(IExportConstant.ARTEFACT_LISTFILE);

		return builder.toString();
	}

	/**
	 * This method executes the svn listing command for the respective
	 * source path and destination
	 * 
	 * 
	 * */
	private void executeSvnCmd() {

		final CommandExecuter cmdexecute = new CommandExecuter();
		// svn reads the password on its standard input (--password-from-stdin).
		cmdexecute.setInputStream(new ByteArrayInputStream((hmap.get("SCM_SOURCE_PASSWORD") + "\n")
				.getBytes(StandardCharsets.UTF_8)));
		final String errorMessage = cmdexecute.execute(cmd);

		// Success is logged when the executer returns no error message; a returned message is
		// raised as error 1022.
		if (errorMessage == null) {
			LOG.info(LoggerResource.getMessage("1022",
					new Object[] { maskPassword(cmd[2]) }));
		} else {
			throw new ApplicationException("1022", new Object[] { errorMessage });
		}

	}

	// Hides the svn password in a command before it is logged
	private String maskPassword(final String command) {
		// Matches only the exact "--password <password> " sequence, including the trailing space.
		// constructSvnCommand gives the password on standard input, so its commands hold none.
		return command.replace(IExportConstant.SVNPASS_PREFIX
				+ IExportConstant.SINGLE_SPACE + hmap.get("SCM_SOURCE_PASSWORD")
				+ IExportConstant.SINGLE_SPACE, IExportConstant.SVNPASS_PREFIX
				+ " **** ");
	}

	/**
	 * This method constructs svn ls -R command that dumps the listing to a
	 * text file
	 * 
	 * @param srcPath
	 * 
	 * */
	private void constructSvnCommand(String srcpath) {

		svnCmd = new StringBuilder();

		// Without the map, or without user, password and source path, the process exits with status
		// 1 before any command is built.
		if (hmap == null) {

			if (LOG.isErrorEnabled()) {
				LOG.error(LoggerResource.getMessage("1007", new Object[] { "",
						"conf/platform_bundler.xml" }));
			}
			System.exit(1);
		}

		if ((hmap.get("SCM_SOURCE_USER") == null)
				|| (hmap.get("SCM_SOURCE_PASSWORD") == null)
				|| (hmap.get("SCM_SOURCE_PATH") == null)) {

			if (LOG.isErrorEnabled()) {
				LOG.error(LoggerResource.getMessage("1007", new Object[] {
						"for bundler patch creation", "conf/platform_bundler.xml" }));
			}
			System.exit(1);
		}

		// cmd[2] holds the whole command line, including the ">" redirect, so that redirect is
		// carried out by the configured interpreter.
		cmd = new String[3];
		cmd[0] = hmap.get("CMD_INTERPRETOR");
		cmd[1] = hmap.get("CMD_INTERPRETOR_PREFIX");

		svnCmd.append(IExportConstant.SVN_CMD);
		svnCmd.append(IExportConstant.SVNUSER_PREFIX).append(IExportConstant.SINGLE_SPACE);
		svnCmd.append(IExportConstant.DOUBLE_QUOTE).append(hmap.get("SCM_SOURCE_USER")).append(IExportConstant.DOUBLE_QUOTE);
		svnCmd.append(IExportConstant.SINGLE_SPACE);

		// The password is given on standard input, so it stands in no command line.
		svnCmd.append("--password-from-stdin").append(IExportConstant.SINGLE_SPACE);

		// The repository URL is quoted so that paths with spaces stay one argument.
		svnCmd.append(IExportConstant.DOUBLE_QUOTE);
		svnCmd.append(hmap.get("SCM_SOURCE_PATH"));
		svnCmd.append("/");
		svnCmd.append(hmap.get("SCM_SOURCE_QUALIFIER_PATH"));
		svnCmd.append("/");
		svnCmd.append(hmap.get("SCM_SOURCE_TAG"));
		svnCmd.append(srcpath);
		svnCmd.append(IExportConstant.DOUBLE_QUOTE);
		svnCmd.append(IExportConstant.RIGHT_OUTPUT);
		svnCmd.append(System.getProperty(IExportConstant.TEMP_FOLDER)).append("/");

		// Must stay in step with getFileName, which rebuilds this output name for reading.
		srcpath = srcpath.replaceAll(
				IExportConstant.SINGLE_SPACE, "_");
		
		srcpath = srcpath.replaceAll("/", "");
		svnCmd.append(srcpath + "_" + IExportConstant.ARTEFACT_LISTFILE);

		cmd[2] = svnCmd.toString();

	}

}
