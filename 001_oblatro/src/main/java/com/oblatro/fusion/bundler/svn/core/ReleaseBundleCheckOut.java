/*
 * Exports each component's repository resources into the configured checkout folder. checkOut asks
 * SvnCommandHelper for one svn export command per resource location, creates the local target
 * folders those commands name, and writes the password file that the commands read on standard
 * input. It then runs the commands through TaskExecutor and removes the password file. The command
 * list is replaced on every call.
 */
package com.oblatro.fusion.bundler.svn.core;

import com.oblatro.fusion.bundler.business.utils.BundlerPropertySupport;
import com.oblatro.fusion.bundler.scm.SCMConnectionVO;
import com.oblatro.fusion.utils.castor.bo.Component;
import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.executors.TaskExecutor;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is responsible for checking out the components.
 * 
 */
public class ReleaseBundleCheckOut implements FileCheckout {

    /**
     * Read once per instance from the bundler properties; every export target and the password
     * file lie under this folder.
     */
    private String checkOutLocation = FileSupport.correctFilePath(
            BundlerPropertySupport.getCheckoutLocation());
    private SCMConnectionVO binaryScmConnectionVo;

    private Boolean isBinaryRepoType;

    private List<String> svnUrlsForCheckOut = new ArrayList<String>();

    private SvnCommandHelper svnCommandHelper = new SvnCommandHelper();

    /**
     * Constructor to initialize binaryScmConnectionVo.
     * 
     * @param binaryScmConnectionVo
     *            contains all the necessary details to create svn url paths.
     */
    public ReleaseBundleCheckOut(SCMConnectionVO binaryScmConnectionVo, Boolean isBinaryRepoType) {
        this.binaryScmConnectionVo = binaryScmConnectionVo;
        this.isBinaryRepoType = isBinaryRepoType;
    }

    /**
     * initiates Checking out process.
     * 
     * @param bundleDefinition
     *            -> ReleaseBundle instance which is either created from xml or GUI i.e. new File or previously saved File.
     */

    @Override
    public void checkOut(final ReleaseBundle bundleDefinition) {
        if (bundleDefinition == null) {
            throw new IllegalArgumentException("Bundle definition is null ");
        }

        List<Component> components = bundleDefinition.getComponents();

        // Boolean.TRUE selects export commands rather than diff commands. Components of the source
        // group or of the other repo type, and scm paths without a resource location, give no
        // command.
        svnUrlsForCheckOut = svnCommandHelper.constructSvnUrlsForCheckout(components, binaryScmConnectionVo,
                checkOutLocation, isBinaryRepoType, Boolean.TRUE);

        // With no commands, no folder, password file or process is created.
        if (!svnUrlsForCheckOut.isEmpty()) {
            Set<String> pathsToBeCreated = getListsOfPaths();
            constructUniquePath(pathsToBeCreated);
            // Each command becomes the interpreter, the interpreter prefix and the whole command
            // string, so the shell handles the quoting and the < redirect of the password file.
            List<String[]> commandToExecute = svnCommandHelper.getCommandToExecute(svnUrlsForCheckOut);
            TaskExecutor task = new TaskExecutor(Boolean.TRUE, Boolean.TRUE, commandToExecute, checkOutLocation);
            File passwordFile = null;
            try {
                // Written before the tasks start because every command redirects this file into
                // svn; the finally block deletes it whether or not the run succeeds.
                passwordFile = SvnCommandHelper.writePasswordFile(checkOutLocation, binaryScmConnectionVo.getScmPassword());
                task.executeTasks();
            } catch (IOException e) {
                // checkOut declares no checked exceptions, so an IOException is rethrown wrapped
                // in a RuntimeException.
                throw new RuntimeException("Un Expected Error Occured", e);
            } finally {
                if (passwordFile != null) {
                    passwordFile.delete();
                }
            }
        }

    }

    /**
     * Creates the target directories; for a path whose name contains a dot its parent directory is created.
     */
    private void constructUniquePath(Set<String> pathsToBeCreated) {

        for (String path : pathsToBeCreated) {
            File file = new File(path);
            // A name containing a dot is taken as a file, so only its parent folder is made: a
            // target ending in lib/a.jar makes the lib folder.
            if (file.getName().contains(".")) {
                String parentPath = file.getParent();
                new File(parentPath).mkdirs();
            } else {
                file.mkdirs();
            }
        }

    }

    /**
     * Extracts the local target path of each export command.
     */
    private Set<String> getListsOfPaths() {
        Set<String> pathSet = new HashSet<>();
        for (String individualCommand : svnUrlsForCheckOut) {
            // Takes the text from the first occurrence of the checkout location up to --username,
            // which is the local target, its closing quote and a space, then cuts at that quote.
            // For example, "C:/co/lib/a.jar" --username yields C:/co/lib/a.jar. The set drops
            // duplicate targets.
            int indexOfCheckOutLocation = individualCommand.indexOf(checkOutLocation);
            int indexOfUserName = individualCommand.indexOf("--username");
            String path = individualCommand.substring(indexOfCheckOutLocation, indexOfUserName);
            path = path.substring(0, path.indexOf("\""));
            pathSet.add(path);
        }
        return pathSet;
    }

}
