package com.oblatro.fusion.bundler.svn.core;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.constants.IBundlerConstants;
import com.oblatro.fusion.bundler.scm.SCMConnectionVO;
import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.executors.TaskExecutor;
import com.oblatro.fusion.utils.logger.LogMessage;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class is responsible for generating the svn diff summary of the components in case of patch bundle
 * Patch bundle process -- comparison of svn sources is done here
 * 
 */
public class PatchBundleCheckout implements FileCheckout {

    private static final Log       LOG                     = LogFactory.getLog( PatchBundleCheckout.class );
    private final String           checkOutLocation        = FileSupport.correctFilePath(
            BundlerPropertySupport.getCheckoutLocation());
    private final SCMConnectionVO  binaryScmConnectionVo   ;

    private final Boolean          isBinaryRepoType        ;

    private List<String>           svnUrlsForCheckOut      = new ArrayList<String>();

    private final SvnCommandHelper svnCommandHelper        = new SvnCommandHelper();

    private final List<String> addedUrls = new ArrayList<String>();

    /**
     * Constructor to initialize binaryScmConnectionVo.
     * 
     * @param binaryScmConnectionVo
     *            contains all the necessary details to create svn url paths.
     */
    public PatchBundleCheckout(SCMConnectionVO binaryScmConnectionVo , Boolean isBinaryRepoType) {
        this.binaryScmConnectionVo = binaryScmConnectionVo ;
        this.isBinaryRepoType = isBinaryRepoType ;
    }

    /**
     * initiates the patch bundle comparison of either the Binary or the Source repo.
     * 
     * @param bundleDefinition
     *            -> ReleaseBundle instance which is either created from xml or GUI i.e. new File or previously saved File.
     * @throws Exception
     *             The exception raised while svn checkout and comparison
     */

    @Override
    public void checkOut(final ReleaseBundle bundleDefinition) throws Exception {
        if (bundleDefinition == null) {
            throw new IllegalArgumentException("Bundle definition is null ");
        }

        LogMessage.logInfoMessage(LOG, "initiating the patch checkout process");
        List<Component> components = bundleDefinition.getComponents();
        String diffRootPath = getCheckOutLocation();
        FileSupport.createNewDirectory(diffRootPath);
			svnUrlsForCheckOut = svnCommandHelper.constructSvnUrlsForCheckout(components, binaryScmConnectionVo,
					diffRootPath, isBinaryRepoType, Boolean.FALSE);
        if (!svnUrlsForCheckOut.isEmpty()) {
            separateAddedUrls();
            processSvnDiffUrls();
        }

    }

    /**
     * Removes the diff commands whose source url is unknown to svn and records their target url as added.
     */
    private void separateAddedUrls() {
        for (int i = 0; i < svnUrlsForCheckOut.size(); i++) {
            String svnUrl = svnUrlsForCheckOut.get(i);
            String[] tokens = svnUrl.split("\"");
            String [] command = new String[3];
            command[0]="svn";
            command[1]="info";
            command[2]=tokens[1];
            CommandExecuter commandExecute = new CommandExecuter();
            String errorMessage = commandExecute.execute(command);
            if (null != errorMessage) {
                svnUrlsForCheckOut.remove(i);
                addedUrls.add(tokens[3]);
                i--;
            }

        }
    }


    /**
     * The location of the patch bundle diff files, i.e. the checkout location followed by SVNDIFFS and the repo type.
     * 
     * @return default location of patch bundle checkout.
     */
    protected String getCheckOutLocation() {
        if (isBinaryRepoType) {
        	return FileSupport.correctFilePath(checkOutLocation + IConstants.FILE_SEPARATOR + "SVNDIFFS" + IBundlerConstants.REPOTYPE.BINARYREPO.toString() + IConstants.FILE_SEPARATOR);
        }
        return FileSupport.correctFilePath(checkOutLocation + IConstants.FILE_SEPARATOR + "SVNDIFFS" + IBundlerConstants.REPOTYPE.SOURCEREPO.toString() + IConstants.FILE_SEPARATOR);
    }

    /**
     * This function executes the given svn commands.
     * 
     * @throws Exception
     *             The exception raised while svn patch bundle checkout and comparison
     */
    protected void processSvnDiffUrls() throws Exception {

        List<String[]> commandToExecute = svnCommandHelper.getCommandToExecute(svnUrlsForCheckOut);
        TaskExecutor task = new TaskExecutor(Boolean.TRUE, Boolean.TRUE, commandToExecute, checkOutLocation);
        final File passwordFile = SvnCommandHelper.writePasswordFile(getCheckOutLocation(), binaryScmConnectionVo.getScmPassword());
        try {
            task.executeTasks();
            String svnDiffFileRoot = getCheckOutLocation();
            SvnDiffParser svnDiffParser = new SvnDiffParser();
            svnDiffParser.getAllDataFromDocument(addedUrls,svnDiffFileRoot);
            List<File> svnFilesPath = getFileNames(new File(svnDiffFileRoot));
            List<List<Node>> contents = new ArrayList<>();
            for (File file : svnFilesPath) {              
                contents.add(svnDiffParser.parse(file));

            }
            Document allDataFromDocument = svnDiffParser.getAllDataFromDocument(contents);
            svnDiffParser.createXMLFile(allDataFromDocument, getSvnDiffFileName());
            
        } catch (Exception e) {
            String message = e.getMessage();
            LogMessage.logErrorMessage(LOG, "un expected error occured "+message);
            StackTraceElement[] stackTrace = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                LogMessage.logErrorMessage(LOG, stackTraceElement.toString());
            }
            throw e;
        } finally {
            passwordFile.delete();
        }

    }

    protected String getSvnDiffFileName() {
      if (isBinaryRepoType) {
    	  return FileSupport.correctFilePath(checkOutLocation + IConstants.FILE_SEPARATOR + IBundlerConstants.REPOTYPE.BINARYREPO.toString() + "SVNDiffSummary.xml");
      }
      return FileSupport.correctFilePath(checkOutLocation + IConstants.FILE_SEPARATOR+ IBundlerConstants.REPOTYPE.SOURCEREPO.toString() + "SVNDiffSummary.xml");

    }
    
    protected List<File> getFileNames(File rootFile) {
        File [] listFiles = rootFile.listFiles(new FilenameFilter() {
            
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith("SVNDiffSummary.xml");
            }
        });
        return Arrays.asList(listFiles);
    }
}
