package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.commands.context.BundlerContext;
import com.oblatro.fusion.bundler.constants.IProperty;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.CleanUpSupport;

import java.io.File;

import org.apache.commons.chain.Context;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for cleanup post bundler process.This checks if its needed for cleanup depending
 * on the property passed else cleanups the resources.
 * 
 */
public class CleanUp extends AbstractBundlerCommand {

	/** Logger instance */
	private static final transient Log LOG = LogFactory.getLog(CleanUp.class);

	/**
	 * Just a log message for pre process operation.
	 */
	public void preProcess() {

		if (LOG.isInfoEnabled()) {
			LOG.info(LoggerResource.getMessage("1008"));
		}

		super.preProcess();
	}
	

	/**
	 * This method gets called from ChainWrapper after pre process of the command.This is central place for
	 * clean up operation.This method checks for system variable and decides whether continue with clean up.
	 * It checks for bundle root and temp directory. if found any, it cleanup them.
	 * 
	 * Should have the core logic to deal with clean up operation
	 */
	public boolean execute(Context context) throws ApplicationException {
		BundlerContext bundlerContext = (BundlerContext) context;
		// Setting isCleanup to "true" skips the cleanup. Any other value, or leaving it unset,
		// lets the cleanup run.
		String disableCleanupStr = System.getProperty("isCleanup");
		if (disableCleanupStr != null && Boolean.parseBoolean(disableCleanupStr)) {
			if (LOG.isErrorEnabled())
				LOG.error(LoggerResource.getMessage("1009"));
			// False keeps the chain going even though nothing was deleted.
			return false;
		}
		String bundleRoot = bundlerContext.getProperty("BUNDLE_ROOT");
		String bundleLocation = bundlerContext.getProperty("BUNDLE_LOCATION");
		// Both keys must be present, but only BUNDLE_ROOT is deleted here.
		if (bundleRoot == null || bundleLocation == null) {
			throw new ApplicationException("1025", new Object[] {
					"Bundle Root and Bundle Location","conf/platform_bundler.xml" });
		}
		String tmpDirectory = System.getProperty("java.io.tmpdir") + IProperty.FILE_SEPARATOR + IProperty.SOURCE_DIFF_DIRECTORY;
		CleanUpSupport cleanup = new CleanUpSupport();
		// The bundle root is deleted first. If that throws, the temp directory is left in place.
		try {
			/* Delete Bundle Root */
			cleanup.deleteDirectory(bundleRoot);
			/* Delete the source diff directory under the temp directory */ 
			cleanup.deleteDirectory(tmpDirectory);
			if (LOG.isInfoEnabled())
				LOG.info(LoggerResource.getMessage("1013"));
		} catch (Exception e) {
			// The original cause is not attached, and the message always names the bundle root
			// even when the temp directory failed.
			throw new ApplicationException("1007", new Object[] {bundleRoot});
		}
		return false;
	}

	/**
	 * This method deletes bundle Jar
	 * @param bundleLocation
	 * @param bundleJarName
	 */
	public void deleteBundleJar(String bundleLocation, String bundleJarName) {
		File bundleFile = new File(bundleLocation, bundleJarName);
		// A missing jar is ignored. A failed delete is only logged, never thrown.
		if (bundleFile.exists()) {
			boolean res = FileUtils.deleteQuietly(bundleFile);
			if (!res && LOG.isErrorEnabled())
				LOG.error(LoggerResource.getMessage("1010", new Object[] {bundleFile.getAbsolutePath()}));
		}
	}

	/**
	 * This is a post process which can be called after clean up method. This
	 * can be a place holder for logging or some other needs.
	 */
	public void postProcess() {
		super.postProcess();
	}
}
