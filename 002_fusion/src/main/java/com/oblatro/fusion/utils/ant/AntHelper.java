/*
 * Runs an Ant build file inside the current JVM and appends its output to a log file. Each
 * executeAntTarget overload follows the same sequence: create a fresh Project, record the build
 * file's absolute path under IConstants.ANT_FILE, init, parse, apply caller properties where a map
 * is given, attach a logger, run a named or default target, and fire build-finished. Any error
 * reaches the caller as a RuntimeException, and calls share no state.
 */
package com.oblatro.fusion.utils.ant;

import com.oblatro.fusion.utils.constants.IConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public class AntHelper {

    /**
     * Runs the named target. A name the parsed file does not define makes executeTarget throw, and
     * so does a null properties map; both reach the caller as a wrapped RuntimeException.
     */
    public static void executeAntTarget(String targetName, String buildFileLocation, Map<String, String> properties, String logFilePath) {

        Project antProject = null;
        final File buildFile = new File(buildFileLocation);
        DefaultLogger consoleLogger = null;
        PrintStream consolePS = null;

        try {
            antProject = new Project();
            // This is set as a user property before init and parse, so the build file can read its
            // own location while parsing, and later setProperty calls cannot overwrite it.
            antProject.setUserProperty(IConstants.ANT_FILE, buildFile.getAbsolutePath());
            antProject.init();
            final ProjectHelper helper = ProjectHelper.getProjectHelper();
            helper.parse(antProject, buildFile);

            // These are applied after parsing, so the build file's top-level tasks have already
            // run without them; they only affect the target executed below.
            final Iterator<String> iterator = properties.keySet().iterator();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final String value = properties.get(key);
                antProject.setProperty(key, value);
            }

            final File consoleLog = new File(logFilePath);
            // createNewFile creates the file only when it is absent and throws if the parent
            // directory is missing. The stream opens in append mode, so repeated runs add to the
            // same log.
            consoleLog.createNewFile();
            consolePS = new PrintStream(new FileOutputStream(consoleLog, true));
            consoleLogger = new DefaultLogger();
            consoleLogger.setErrorPrintStream(consolePS);
            consoleLogger.setOutputPrintStream(consolePS);
            // At INFO level, error, warning and info messages are written, while verbose and debug
            // messages are dropped.
            consoleLogger.setMessageOutputLevel(Project.MSG_INFO);
            antProject.addBuildListener(consoleLogger);

            antProject.executeTarget(targetName);
            // Reached only when the target completes; passing null tells listeners the build
            // succeeded, so the logger writes its success summary.
            antProject.fireBuildFinished(null);
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
        finally {
            // The logger is detached and the log closed whether the target succeeded or failed.
            antProject.removeBuildListener(consoleLogger);
            if (consolePS != null) {
                consolePS.close();
            }
        }
    }
    /**
     * Runs the same steps for the file's default target and returns true when it finishes; a
     * failure surfaces as an exception rather than as false.
     */
    public static boolean executeAntTarget(String buildFileLocation, Map<String, String> properties, String logFilePath) {

        boolean success = false;
        Project antProject = null;
        final File buildFile = new File(buildFileLocation);
        DefaultLogger consoleLogger = null;
        PrintStream consolePS = null;

        try {
            antProject = new Project();
            antProject.setUserProperty(IConstants.ANT_FILE, buildFile.getAbsolutePath());
            antProject.init();
            final ProjectHelper helper = ProjectHelper.getProjectHelper();
            helper.parse(antProject, buildFile);

            final Iterator<String> iterator = properties.keySet().iterator();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final String value = properties.get(key);
                antProject.setProperty(key, value);
            }

            final File consoleLog = new File(logFilePath);
            consoleLog.createNewFile();
            consolePS = new PrintStream(new FileOutputStream(consoleLog, true));
            consoleLogger = new DefaultLogger();
            consoleLogger.setErrorPrintStream(consolePS);
            consoleLogger.setOutputPrintStream(consolePS);
            consoleLogger.setMessageOutputLevel(Project.MSG_INFO);
            antProject.addBuildListener(consoleLogger);

            antProject.executeTarget(antProject.getDefaultTarget());
            antProject.fireBuildFinished(null);
            success = true;

        }
        catch (final Exception e) {
            // Only the message is kept: the original exception is not attached as the cause, so
            // its type and stack trace do not reach the caller.
            throw new RuntimeException(e.getMessage());
        }
        finally {
            antProject.removeBuildListener(consoleLogger);
            if (consolePS != null) {
                consolePS.close();
            }
        }

        return success;
    }

    /**
     * Runs the default target with no caller properties, so only values defined in the build file
     * or by Ant itself apply.
     */
    public static void executeAntTarget(String buildFileLocation, String logFilePath) {

        Project antProject = null;
        final File buildFile = new File(buildFileLocation);
        DefaultLogger consoleLogger = null;
        PrintStream consolePS = null;

        try {
            antProject = new Project();
            antProject.setUserProperty(IConstants.ANT_FILE, buildFile.getAbsolutePath());
            antProject.init();
            final ProjectHelper helper = ProjectHelper.getProjectHelper();
            helper.parse(antProject, buildFile);

            final File consoleLog = new File(logFilePath);
            consoleLog.createNewFile();
            consolePS = new PrintStream(new FileOutputStream(consoleLog, true));
            consoleLogger = new DefaultLogger();
            consoleLogger.setErrorPrintStream(consolePS);
            consoleLogger.setOutputPrintStream(consolePS);
            consoleLogger.setMessageOutputLevel(Project.MSG_INFO);
            antProject.addBuildListener(consoleLogger);

            antProject.executeTarget(antProject.getDefaultTarget());
            antProject.fireBuildFinished(null);
        }
        catch (final Exception e) {
            throw new RuntimeException(e);
        }
        finally {
            antProject.removeBuildListener(consoleLogger);
            if (consolePS != null) {
                consolePS.close();
            }
        }
    }


}
