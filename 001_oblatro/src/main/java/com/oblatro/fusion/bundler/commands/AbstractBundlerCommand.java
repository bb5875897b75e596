package com.oblatro.fusion.bundler.commands;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AbstractBundlerCommand will be extended by all Command implementations and implements the Command interface. 
 * It has methods to perform some pre activity, execute the command and some post processing
 * 
 *
 */
public abstract class AbstractBundlerCommand implements Command {


	/** 
	 * The value with which the logger is initialized
	 */
	private static final transient Log logger = LogFactory
			.getLog(AbstractBundlerCommand.class.getName());

	/**
	 * This will perform basic pre-processing tasks. The default implementation does nothing.
	 */
	public void preProcess() {
	}

	/**
	 * This method provides basic execute implementation.
	 * @throws Exception 
	 */
	public boolean execute(Context context) throws Exception {
		// In Commons Chain, false lets the chain go on to the next command and true stops it.
		// Subclasses return this value to keep the chain running.
		return false;
	}

	/**
	 * This will perform basic post-processing tasks. The default implementation does nothing.
	 */
	public void postProcess() {
	}

}
