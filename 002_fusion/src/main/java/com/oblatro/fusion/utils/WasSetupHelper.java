package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.ant.AntHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JTextArea;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This helper class runs the WAS profile installation Ant target and copies
 * its build log into the application log while the build is running.
 * 
 */
public class WasSetupHelper {

	/** 
	 * Logging utility.
	 */
	private static final transient Log LOG = LogFactory.getLog(WasSetupHelper.class);

	/**
	 * Index of the first log line not yet written to LOG. It is static, so the separate instance
	 * made in the reader task shares it with this one.
	 */
	private static int lineNumberToRead;

	/**
	 * Volatile so the reader thread sees the build thread's write and can leave its polling loop.
	 */
	private static volatile boolean buildCompleted;

	/**
	 * build was perform in this method and it is use to build the log file also
	 * readLogfile method will give the code in which lines it has parsed and to
	 * provide the same to the log
	 * 
	 * @param logFilePath
	 *            path of the build log and need to display in LOG
	 * @param createWasProfile
	 *            the Ant target to run
	 * @param hashMap
	 *            antexecuter argument need to pass as HASHMAP
	 * @param wasScriptFileLocation
	 *            build file passed to the Ant executer
	 * @param infoArea
	 *            not used
	 * 
	 * @throws IOException
	 *             if the Ant build failed
	 */
	public void processLocalWasProfileInstallation(final String logFilePath, String createWasProfile, final HashMap<String, String> hashMap, final String wasScriptFileLocation, JTextArea infoArea) throws IOException {
		// Both fields are static, so concurrent calls share them and each call resets them for the
		// other.
		lineNumberToRead = 0;
		buildCompleted = Boolean.FALSE;
		// Only two tasks are submitted: the Ant build and the log reader.
		ExecutorService executorService = Executors.newFixedThreadPool(3);

		// A list of Futures to represent each submitted task
		List<Future> futures = new ArrayList<Future>();

		// For each task ...
		for (int i = 0; i < 2; i++) {
			if (i == 0) {				
				futures.add(executorService.submit(new Callable() {
					public Object call() throws Exception {					
						try {
							// The reader polls until this is true, so the reader's Future
							// completes only after the target ran or threw.
							AntHelper.executeAntTarget(createWasProfile, wasScriptFileLocation, hashMap, logFilePath);
							buildCompleted = Boolean.TRUE;
						
						} catch (Exception exception) {
							// Set on failure so the reader does a final pass and stops.
							buildCompleted = Boolean.TRUE;
							LOG.error(exception.getMessage());
							// Reaches the waiting loop below as an ExecutionException, which is
							// logged and then thrown to the caller as an IOException.
							throw new RuntimeException(exception.getMessage());
						}
						return null;
					}

				}));
				
			} else {
				futures.add(executorService.submit(new Callable() {
					public Object call() throws Exception {			
						WasSetupHelper was = new WasSetupHelper();
						was.getLog(logFilePath);
						return null;
					}

				}));
			}
		}

		// Pause until each Future terminates
		ExecutionException failure = null;
		for (Future f : futures) {
			try {				
				// Waits in submission order: first the build, then the reader.
				f.get();				
			} catch (InterruptedException e) {
				LOG.error(e.getMessage());
			} catch (ExecutionException e) {
				LOG.error(e.getMessage());
				failure = e;
			}
		}

		executorService.shutdown();
		if (failure != null) {
			throw new IOException(failure.getCause().getMessage(), failure.getCause());
		}
	}

	/**
	 * Need to run a thread which will constantly Look in build file Path so the
	 * Build logs will be printed to the log
	 * 
	 * @param logFilePath
	 *            Build File Path
	 */
	public void getLog(String logFilePath) {
		try {			
			// Gives Ant a moment to create the log file. While it is still missing, readLogFile
			// waits as long again before each new pass and logs nothing.
			Thread.sleep(100);			
		} catch (InterruptedException e1) {
			LOG.error(e1.getMessage());
		}
		readLogFile(logFilePath);
	}

	/**
	 * read log file and it will parse each and every line and display each line
	 * as a LOG and this will enable the WAS installation log look in to the
	 * LOG console
	 * 
	 * @param logFilePath
	 *            build file path for perform reading and writing to the log
	 */
	public void readLogFile(String logFilePath) {
		StringBuffer outPutLines = null;
		List<String> logLines = null;
		// Each pass rereads the whole file, and logs only the lines from lineNumberToRead on.
		// Passes follow each other with no pause once the file exists.
		while (!buildCompleted) {
			outPutLines = new StringBuffer();
			try {
				
				logLines = FileUtils.readLines(new File(logFilePath));
				for (int index = lineNumberToRead; index < logLines.size(); index++) {
					String lineFrom = logLines.get(index);
					outPutLines.append(lineFrom);
					outPutLines.append("\n");
				}
				if (outPutLines.length() != 0) {
					LOG.info(outPutLines);
				}
				// Example: the counter was 10 and the file now has 14 lines, so lines 10 to 13
				// were logged and the counter becomes 14.
				lineNumberToRead = logLines.size();
			} catch (FileNotFoundException | NoSuchFileException e) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					LOG.error(e1.getMessage());
				}
			} catch (IOException e) {
				LOG.error(e.getMessage());
			}
		}

		// Last pass picks up lines written between the final poll and the end of the build.
		if (buildCompleted) {
			outPutLines = new StringBuffer();
			try {
				
				logLines = FileUtils.readLines(new File(logFilePath));

				for (int index = lineNumberToRead; index < logLines.size(); index++) {
					String lineFrom = logLines.get(index);
					outPutLines.append(lineFrom);
					outPutLines.append("\n");
				}
				if (outPutLines.length() != 0) {
					LOG.info(outPutLines);
				}
				lineNumberToRead = logLines.size();
			} catch (IOException e) {				
				LOG.error(e.getMessage());
			}
		}
	}

}
