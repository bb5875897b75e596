/*
 * Builds the bundle for the application named by the APPLICATION_ID context value: a BundleCreator
 * copies the bundle definition file, copies the delete mapping file when present, then creates the
 * bundle.
 */
package com.oblatro.fusion.bundler.commands;

import com.oblatro.fusion.bundler.business.BundleCreator;
import com.oblatro.fusion.bundler.commands.context.BundlerContext;

import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConstructBFJ extends AbstractBundlerCommand {

	/** The value with which the logger is initialized */
	private static final transient Log logger = LogFactory
			.getLog(ConstructBFJ.class.getName());

	public void preProcess() {
		super.preProcess();
	}

	public boolean execute(Context context) throws Exception {
		
		String applicationid = ((BundlerContext) context).getProperty("APPLICATION_ID");
		BundleCreator bundleCreator = new BundleCreator(applicationid);
		bundleCreator.copyBundleDefinitionFile();
		bundleCreator.copyDeleteMappingFileIfPresent();
		bundleCreator.createBundle();
		// The base execute returns false, which in Commons Chain lets the next command run.
		return super.execute(context);
	}

	public void postProcess() {
		super.postProcess();
	}
}
