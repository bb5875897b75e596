/*
 * Runs one command array as a pool task and reports failure by throwing rather than by returning a
 * value.
 */
package com.oblatro.fusion.utils.executors;

import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.logger.LogMessage;

import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ThreadBasedCommandExecutor implements Callable<String> {

	private static final transient Log LOG = LogFactory.getLog(ThreadBasedCommandExecutor.class);
	private final String[] commandToExecute;

	public ThreadBasedCommandExecutor(String[] commandToExecute)
	{
		this.commandToExecute=commandToExecute;
	}

	@Override
	public String call() throws Exception {
		LogMessage.logInfoMessage(LOG, "Executing " + commandToExecute[2]);
		CommandExecuter commandExecuter= new CommandExecuter();
		String errorMessage = commandExecuter.execute(commandToExecute);
		if(null!=errorMessage){
			LogMessage.logErrorMessage(LOG, "Error occured while executing command" + commandToExecute[2]);
			throw new IllegalStateException("Un excepted error occured"+errorMessage);
		}
		LogMessage.logInfoMessage(LOG, "Completed " + commandToExecute[2]);
		return null;
	}
}
