package com.oblatro.fusion.bundler.svn.core;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.scm.SCMConnectionVO;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ResourceMapping;
import com.oblatro.fusion.utils.castor.bo.Scmpath;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.logger.LogMessage;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SvnCommandHelper {

    private static final transient Log LOG = LogFactory.getLog(SvnCommandHelper.class);

    /** name of the file, in the folder the commands work in, that holds the svn password */
    static final String PASSWORD_FILE = "svn.password";

    private String encodedSpace = "%20";
    private String redirectOperator = ">";
    private int diffFileNumber = 0;

    /**
     * constructs svn url for exporting a file
     * 
     * @param scmVO
     *            svn connection details
     * @param defaultDir
     *            local directory to export into
     * @param folderPath
     *            path of the resource in the repository
     * 
     * @return the export command
     */

    public StringBuffer constructSvnCheckOutURL(final SCMConnectionVO scmVO, final String defaultDir,
            final String folderPath) {

        StringBuffer buff = new StringBuffer();
        buff.append("svn export --force ");
        buff.append("\"");
        buff.append(scmVO.getScmRepositoryPath());
        buff.append("/");
        buff.append(scmVO.getPathType());
        buff.append("/");
        buff.append(scmVO.getSourceTag());
        buff.append(folderPath);
        buff.append("\"");
        buff.append(" ");
        buff.append("\"");
        buff.append(getFolderPath(defaultDir, folderPath));
        buff.append("\"");
        buff.append(" ");
        buff.append("--username");
        buff.append(" ");
        buff.append("\"").append(scmVO.getScmUserName()).append("\"");
        buff.append(" ");
        buff.append(getPasswordFromFile(defaultDir));
        return buff;

    }

    /**
     * The svn option that reads the password on standard input, redirected from the password file
     * of the folder, so that the password never stands in a command line.
     */
    static String getPasswordFromFile(final String folder) {
        return "--password-from-stdin < \"" + getPasswordFile(folder) + "\"";
    }

    static String getPasswordFile(final String folder) {
        return FileSupport.correctFilePath(folder + IConstants.FILE_SEPARATOR + PASSWORD_FILE);
    }

    /**
     * Writes the svn password into the password file of the folder, which only its owner may read,
     * for the commands built with {@link #getPasswordFromFile(String)}.
     */
    static File writePasswordFile(final String folder, final String password) throws IOException {
        final File file = new File(getPasswordFile(folder));
        file.delete();
        file.createNewFile();
        file.setReadable(false, false);
        file.setWritable(false, false);
        file.setReadable(true, true);
        file.setWritable(true, true);
        Files.write(file.toPath(), (password + "\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    protected String getFolderPath(String defaultDir, final String folderPath) {
        return FileSupport.correctFilePath(defaultDir + IConstants.FILE_SEPARATOR + folderPath);
    }

    /**
     * Corrects the string by replacing the encoded space with actual space.
     * 
     * @param constructedUrl
     *            string to be modified
     * @return corrected string
     */
    public String correctionForSpacesInString(String constructedUrl) {
        boolean containsSpace = constructedUrl.contains(this.encodedSpace);
        if (containsSpace) {
            constructedUrl = constructedUrl.replaceAll(this.encodedSpace, " ");
        }
        return constructedUrl;
    }

    /**
     * constructs svn url for comparision
     * 
     * @param scmVO
     *            svn connection details
     * @param checkOutLocation
     *            directory the diff summary is written to
     * @param folderPath
     *            path of the resource in the repository
     * 
     * @return the diff command
     */

    public StringBuffer constructSvndiffURL(SCMConnectionVO scmVO, final String checkOutLocation, final String folderPath) {

        StringBuffer buff = new StringBuffer();

        buff.append("svn diff --summarize --xml ");
        buff.append("\"");
        buff.append(scmVO.getScmRepositoryPath());

        buff.append("/").append(scmVO.getPathType());
        buff.append("/").append(scmVO.getSourceTag());
        buff.append(folderPath);
        buff.append("\"");
        buff.append(" ");

        buff.append("\"");
        buff.append(scmVO.getScmRepositoryPath());

        buff.append("/");
        buff.append(scmVO.getPathType());

        buff.append("/").append(scmVO.getTargetTag());
        buff.append(folderPath);
        buff.append("\"");
        buff.append(" ");
        buff.append(this.redirectOperator);
        buff.append(" ");

        buff.append("\"");
        buff.append(getFolderPath(checkOutLocation, getSvnDiffFileName()));
        buff.append("\"");
        buff.append(" ");
        buff.append("--username");
        buff.append(" ");
        buff.append("\"").append(scmVO.getScmUserName()).append("\"");
        buff.append(" ");
        buff.append(getPasswordFromFile(checkOutLocation));

        return buff;
    }

    protected String getSvnDiffFileName() {
        if (diffFileNumber > 0) {
            return new StringBuilder().append(diffFileNumber).append("_").append("SVNDiffSummary.xml").toString();
        }
        return "SVNDiffSummary.xml";
    }

    protected List<String> constructSvnUrlsForCheckout(List<Component> components, SCMConnectionVO binaryScmConnectionVo,
            final String checkOutLocation, Boolean isBinaryRepoType, Boolean isCheckOut) {
        List<String> svnUrlsForCheckOut = new ArrayList<>();

        for (Component component : components) {
            if (canContinueForSourceGroup(component, isBinaryRepoType)) continue;
            final String repoType = getRepoType(component);
            if (canContinueForBinaryRepo(repoType, isBinaryRepoType) || canContinueForSourceRepo(repoType, isBinaryRepoType))
                continue;
            final ResourceMapping resourceMapping = component.getResourceMapping();
            final ArrayList<Scmpath> scmpaths = resourceMapping.getScmpath();
            for (Scmpath individualScmpath : scmpaths) {
                final String classifier = individualScmpath.getClassifier();
                final String urlToCheckOut = constructSvnCheckOutUrl(classifier, individualScmpath, repoType,
                        binaryScmConnectionVo, checkOutLocation, isCheckOut);
                if (!urlToCheckOut.isEmpty()) {
                    svnUrlsForCheckOut.add(urlToCheckOut);
                } else {
                    LogMessage.logWarnMessage(LOG, "Not creating url for" + individualScmpath.getName() + " sequence Number" + component.getSeqNo());
                }
            }
        }
        return svnUrlsForCheckOut;
    }

    protected String getRepoType(Component component) {
        return (component.getRepoType() != null) ? component.getRepoType() : IBundlerConstants.REPOTYPE.BINARYREPO.toString();
    }

    /**
     * Tells whether a source repo component is to be skipped while handling the binary repo.
     */
    protected boolean canContinueForSourceRepo(final String repoName, Boolean isBinaryRepoType) {
        return IBundlerConstants.REPOTYPE.SOURCEREPO.toString().equalsIgnoreCase(repoName) && isBinaryRepoType;
    }

    /**
     * Tells whether a binary repo component is to be skipped while handling the source repo.
     */
    protected boolean canContinueForBinaryRepo(final String repoName, Boolean isBinaryRepoType) {
        return IBundlerConstants.REPOTYPE.BINARYREPO.toString().equalsIgnoreCase(repoName) && !isBinaryRepoType;
    }

    protected boolean canContinueForSourceGroup(Component component, Boolean isBinaryRepoType) {
        return component.getGroup().equalsIgnoreCase("source");
    }

	/* returns an empty string when the scm path has no resource location */
	private String constructSvnCheckOutUrl(final String classifier, Scmpath individualScmpath, final String repoName, final SCMConnectionVO binaryScmConnectionVo,
			final String checkOutLocation, Boolean isCheckOut) {
		final String resourceloc = individualScmpath.getResourceloc();
		if (resourceloc != null && resourceloc.trim().isEmpty()) {
			return "";
		}
		if (resourceloc == null) {
			return "";
		}
		StringBuffer constructedSvnCheckOutURL;
		if (isCheckOut) {
			constructedSvnCheckOutURL = constructSvnCheckOutURL(binaryScmConnectionVo, checkOutLocation, FileSupport.correctFilePath(resourceloc));
		} else {
			diffFileNumber++;
			constructedSvnCheckOutURL = constructSvndiffURL(binaryScmConnectionVo, checkOutLocation, FileSupport.correctFilePath(resourceloc));
		}
		return correctionForSpacesInString(constructedSvnCheckOutURL.toString());
	}

    List<String[]> getCommandToExecute(List<String> svnUrlsForCheckOut) {
        List<String[]> submit = new ArrayList<>();
        for (String command : svnUrlsForCheckOut) {
            String[] commandArray = new String[3];
            commandArray[0] = BundlerPropertySupport.getProperty("CMD_INTERPRETOR");
            commandArray[1] = BundlerPropertySupport.getProperty("CMD_INTERPRETOR_PREFIX");
            commandArray[2] = command;
            submit.add(commandArray);
        }
        return submit;
    }
}
