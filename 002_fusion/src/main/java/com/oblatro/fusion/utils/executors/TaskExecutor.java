/*
 * Runs a list of OS command arrays on a thread pool and fails as a whole if any command fails;
 * each array holds its command text at index 2. executeTasks either submits every array as its own
 * task, or writes all command texts into one script file and submits that as a single task.
 * monitorExecutionResult then drains the completion service, and the finally block cancels
 * unfinished tasks and shuts the pool. submitAllTasks sets the pool and completion-service fields
 * that these later steps read.
 */
package com.oblatro.fusion.utils.executors;

import com.oblatro.fusion.utils.OSCommandMappingSupport;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.generated.OSCommandMapping;
import com.oblatro.fusion.utils.logger.LogMessage;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskExecutor {
	private static final transient Log LOG = LogFactory.getLog(TaskExecutor.class);

	private Boolean isParallelExecution;
	private Boolean canInterrupt;
	private List<String[]> commandToExecute;
	private CompletionService<String> executorCompletionService=null;
	private ExecutorService executor=null;
	/**
	 * Read from system properties at construction; a non-numeric value makes Integer.valueOf throw
	 * NumberFormatException. With the defaults (2 threads, no pause), a parallel request runs in
	 * parallel.
	 */
	private int nThreads= Integer.valueOf(System.getProperty("max.thread","2"));
	private Boolean isPauseRequired=Boolean.valueOf(System.getProperty("pause.required","false"));
	private int pauseTime= Integer.valueOf(System.getProperty("pause.time","3"));
	private List<Callable<String>> executorsTobeExecuted;
	private String tempLocation;

	public TaskExecutor(final Boolean isParallelExecution,final Boolean canInterrupt,final List<String[]> commandToExecute,final String tempLocation)
	{
		this.isParallelExecution = isParallelExecution;
		this.canInterrupt = canInterrupt;
		this.commandToExecute = commandToExecute;
		this.tempLocation=tempLocation;
	}

	public void executeTasks() throws IOException
	{
			List<Future<String>> submittedTasks=null;
			boolean isSuccess=false;
			try
			{
				// Pause lines can only go between lines of the script, so pause.required=true
				// forces the serial path even when parallel execution is requested.
				if (isParallelExecution && nThreads>1 && (!isPauseRequired))
				{
					submittedTasks=submitAllTasks(commandToExecute);
				}
				else
				{
					// This changes the field, so any later executeTasks call on this instance also
					// takes this branch.
					nThreads=1;
					List<String> commands= getCommands();

					OSCommandMapping osSpecificCommandMapping = new OSCommandMappingSupport().getOSSpecificCommandMapping();
					String osFamily = osSpecificCommandMapping.getOsFamily();
					String executableFileName=constructExecutableFile(commands, osFamily);

					// The first command array is the template. Its index 2 is overwritten in
					// place with the script path.
					String[] commandArrayFromCommand=commandToExecute.get(0);
					// This needs at least one command array; an empty list throws
					// IndexOutOfBoundsException. The array is the same object held in the caller's
					// list, so the caller sees the script path too.
					commandArrayFromCommand[2]=executableFileName;

					ArrayList<String[]> scriptCommands = new ArrayList<String[]>();
					scriptCommands.add(commandArrayFromCommand);
					submittedTasks=submitAllTasks(scriptCommands);
				}
					// If this returns false, the other tasks are cancelled in the finally block
					// only when canInterrupt is set.
					isSuccess=monitorExecutionResult(submittedTasks);
					if(!isSuccess)
						throw new RuntimeException("Error Occured while Checkout");
			}
			finally
			{
				closeExecutorService(isSuccess,submittedTasks);
				shutDownAndAwaitTermination();
			}
	}

	private String getFileName(String osFamily)
	{
		if (IConstants.OS_FAMILY_WINDOWS.equalsIgnoreCase(osFamily)) {
			return IConstants.RELEASEBUNDLEBATFILE;
		}

		return IConstants.RELEASEBUNDLESHFILE;

	}

	private String constructExecutableFile(List<String> commands, String osFamily) throws IOException {

		BufferedWriter bufferedWriter=null;
		String fileName= getFileName(osFamily);

		String executableFileName=FileSupport.correctFilePath(tempLocation+IConstants.FILE_SEPERATOR+fileName);

		File file = new File(executableFileName);
        if (file.exists())
        {
        	file.delete();
        }

		try
		{
		    bufferedWriter=new BufferedWriter(new FileWriter(executableFileName));
		     if(bufferedWriter!=null)
		     {
		    	for(String command:commands)
		    	{
		    	    bufferedWriter.write(command);
		    	    bufferedWriter.newLine();

		    	    // With pause on, every command line is followed by a ping line built from
		    	    // pauseTime.
		    	    if(isPauseRequired )
		    	    {
		    	    	bufferedWriter.write(getPingValue(osFamily));
		    	    	bufferedWriter.newLine();
		    	    }
		    	}
		     }
		}
		catch(IOException e)
		{
			LogMessage.logErrorMessage(LOG, "Error While Creating executable file");
			throw e;
		}
		finally
		{
			if(bufferedWriter!=null)
			{
				bufferedWriter.flush();
				bufferedWriter.close();
			}

		}
		// This runs after the writer is closed, so the single task launches a complete script.
		file.setExecutable(true);
		return executableFileName;
	}

	protected String getPingValue(String osFamily) {

		if (IConstants.OS_FAMILY_WINDOWS.equalsIgnoreCase(osFamily)) {
			// For pauseTime 3, this gives the platform ping prefix, then "3", a space and the
			// localhost constant.
			return IConstants.PINGWINDOWS+pauseTime+" "+IConstants.LOCALHOST;

		} else {
			return IConstants.PINGNONWINDOWS+pauseTime+" "+IConstants.LOCALHOST;

		}
	}

	/**
	 * Each array's index 2 becomes one script line, in list order.
	 */
	private List<String> getCommands() {

		List<String> commands=new ArrayList<String>();

		for(String[] commandArray:commandToExecute)
		{
			commands.add(commandArray[2]);
		}

		return commands;
	}

	/**
	 * Waits up to two minutes, then interrupts the tasks and waits up to two more. Because this
	 * runs in a finally, the RuntimeException thrown here replaces any exception already leaving
	 * executeTasks.
	 */
	protected void shutDownAndAwaitTermination()
	{
		if(executor!=null)
		{
		executor.shutdown(); // Disable new tasks from being submitted
	     try
	     {
	       // Wait a while for existing tasks to terminate
	       boolean awaitTermination = executor.awaitTermination(2, TimeUnit.MINUTES);
	     if (!awaitTermination) {
	       executor.shutdownNow(); // Cancel currently executing tasks
	       // Wait a while for tasks to respond to being cancelled
	       if (!executor.awaitTermination(2, TimeUnit.MINUTES))
	           throw new RuntimeException("Un able to close the thread pool ");
	     }
	   } catch (InterruptedException ie) {
	     // (Re-)Cancel if current thread also interrupted
	     executor.shutdownNow();
	     // Preserve interrupt status
	     Thread.currentThread().interrupt();
	   }
	 }
	}

	/**
	 * Tasks already done are skipped; cancel(true) interrupts the tasks still running.
	 */
	private void closeExecutorService(boolean isSuccess,List<Future<String>> submittedTasks)
	{
		if (!isSuccess && canInterrupt && submittedTasks != null) {
			for(Future<String> oneByOneResult:submittedTasks)
			{

				if(!oneByOneResult.isDone())
				{
					oneByOneResult.cancel(true);
				}

			}

		}
	}

	/**
	 * Takes one result per submitted task, in completion order. A task succeeds by returning null.
	 * A non-null result, an ExecutionException from a failing task, or an interrupt returns false
	 * at once, without waiting for the remaining tasks.
	 */
	private boolean monitorExecutionResult(List<Future<String>> submittedTasks)
	{

		for(int i=0;i<submittedTasks.size();i++)
		{
			try {

				String resultFromCallable = executorCompletionService.take().get();

				if(resultFromCallable!=null)
				{
					return false;
				}

			} catch (InterruptedException e) {
				LogMessage.logErrorMessage(LOG, e.getMessage());
				return false;
			}
			catch (ExecutionException e) {

				String localizedMessage = e.getLocalizedMessage();
				String message = e.getMessage();

				LogMessage.logErrorMessage(LOG, (message != null? message : localizedMessage));
				return false;
			}
		}
		return true;
	}


	/**
	 * Each call builds a new pool and completion service and overwrites the fields, so monitoring
	 * and shutdown see only the latest pool.
	 */
	private List<Future<String>> submitAllTasks(final List<String[]> commandsToSubmit)
	{

		executor=getExecutors();
		executorCompletionService= new ExecutorCompletionService<String>(executor);
		constructAllExecutors(commandsToSubmit);

		List<Future<String>> result= new ArrayList<Future<String>>();
		for(Callable<String> callableWorkers:executorsTobeExecuted)
		{
			result.add(executorCompletionService.submit(callableWorkers));
		}

		return result;
	}

	/**
	 * The pool size is read when this is called, so the serial path gets one thread.
	 */
	protected ExecutorService getExecutors()
	{
		return Executors.newFixedThreadPool(nThreads);
	}

	/**
	 * submitAllTasks reads executorsTobeExecuted right after this returns, so an override must
	 * fill it.
	 */
	protected void constructAllExecutors(final List<String[]> executionCommands)
	{
		executorsTobeExecuted= new ArrayList<Callable<String>>();
		for(String[] commandArray:executionCommands)
		{
			executorsTobeExecuted.add(getThreadBasedExecutorObject(commandArray));
		}
	}

	private ThreadBasedCommandExecutor getThreadBasedExecutorObject(String[] commandArray)
	{
		return new ThreadBasedCommandExecutor(commandArray);
	}
}
