package com.oblatro.fusion.utils.adapters;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import EDU.oswego.cs.dl.util.concurrent.BrokenBarrierException;
import EDU.oswego.cs.dl.util.concurrent.CyclicBarrier;
import EDU.oswego.cs.dl.util.concurrent.TimeoutException;

/**
 * Shell for executing shell scripts, command line executables, and other programs
 * for environment in which they are run.
 */
public class ShellAdapter {
	 
	  
	  /**
	   * Buffer size in bytes for each pump thread.
	   */
	  private static final int BUFFER_SIZE = 4096;   
      private boolean bWaitForExit = true;
      private String[] strCommand;    
      /**
       * Seconds; 0 waits on the barrier without limit.
       */
      private int iTimeout = 0;
      private boolean bDestroyOnTimeout = true;
      private InputStream objStandardInputStream;
      private OutputStream objStandardOutputStream;
      private OutputStream objStandardErrorStream;
      // CyclicBarrier object
      private CyclicBarrier objCyclicThreadBarrier;      
      private int iExitValue;
      private File currentWorkingDir;
      
      public CyclicBarrier getObjCyclicThreadBarrier() {
		return objCyclicThreadBarrier;
      }

   
      public void setObjCyclicThreadBarrier(CyclicBarrier objCyclicThreadBarrier) {
		this.objCyclicThreadBarrier = objCyclicThreadBarrier;
      }
      
      /**
       * Gets the exit value of the process after it has been executed
       * @return exit value (error level) of the process
       */
      public int getExitValue() {  
          return iExitValue;
      }
       
      /**
       * Sets the command to be executed; the first element of the array is
       * the command and the remaining elements are its arguments.
       */
      protected void setCommand(String[] command) {
        this.strCommand = command;
      }
       
      /**
       * Gets the command and its arguments.
       * @return the command and its arguments
       */
      public String[] getCommand() {    
        return strCommand;
      }
   
      /**
       * Sets the input stream to connect to the shell's STDIN.
       */
      public void setInputStream(InputStream inputStream) {
        this.objStandardInputStream = inputStream;
      }
     
      /**
       * Sets the output stream to connect to the shell's STDOUT. If you use
       * {@link #setStandardErrorStream(OutputStream)} and want
       * {@link #execute()} to block until process is completed, then STDOUT
       * and STDERR must have different streams. 
       */
      public void setStandardOutputStream(OutputStream outputStream) {
        this.objStandardOutputStream = outputStream;
      }
     
      /**
       * Sets the output stream to connect to the shell's STDERR. If you use
       * {@link #setStandardOutputStream(OutputStream)} and want
       * {@link #execute()} to block until process is completed, then STDOUT
       * and STDERR must have different streams. 
       */
      public void setStandardErrorStream(OutputStream outputStream) {
        this.objStandardErrorStream = outputStream;
      }
      
      
      /**
	   * @return the currentWorkingDir
	   */
	  public File getCurrentWorkingDir() {
		return currentWorkingDir;
	  }

	  /**
	   * @param currentWorkingDir the currentWorkingDir to set
	   */
	  public void setCurrentWorkingDir(File currentWorkingDir) {
		this.currentWorkingDir = currentWorkingDir;
	  }

	  /**
	   * Execute the shell, start a {@link Thread} for each stream that pipes data
	   * between the shell and the configured streams, wait on a barrier until
	   * all of them are done or the timeout expires, and then read the exit value
	   * of the process.
	   * 
	   * @throws IOException if there are errors executing the command
	   */
	  public void execute() throws IOException {  
          Process proc;		
		  if(currentWorkingDir == null) {
	    	  //Execute the command in application directory
	    	  proc = Runtime.getRuntime().exec(getCommand());
	      } else {
	    	  //Execute the command in the given working directory
	    	  proc = Runtime.getRuntime().exec(getCommand(), null, currentWorkingDir);
	      }
	      
	      // One party each for the STDOUT and STDERR pullers and the calling thread, plus the
	      // STDIN pusher when present. Example: 3 without input, 4 with it. This replaces any
	      // barrier given through the setter.
	      objCyclicThreadBarrier = new CyclicBarrier(3 + ((objStandardInputStream == null) ? 0 : 1));
	   
	      // Both output streams must be set before execute. A null stream makes its puller fail
	      // and stop copying.
	      PullerThread stdoutPuller = new PullerThread("STDOUT", proc.getInputStream(), objStandardOutputStream,BUFFER_SIZE,objCyclicThreadBarrier);
	      stdoutPuller.start();
	      
	      PullerThread stderrPuller = new PullerThread ("STDERR", proc.getErrorStream(), objStandardErrorStream,BUFFER_SIZE,objCyclicThreadBarrier);
	      stderrPuller.start();
	     
	  
	      PusherThread stdinPusher = null;
		  if (objStandardInputStream != null) {
		      stdinPusher = new PusherThread("STDIN", objStandardInputStream, proc.getOutputStream(),BUFFER_SIZE,objCyclicThreadBarrier);
		      stdinPusher.start();
		  }
		
		
		  // ok, let's wait for shell completion, to timeout or error
		  boolean _timedout = false;   
		  // int arithmetic in milliseconds. Example: 3600 gives 3,600,000, and values above about
		  // 2,147,483 overflow. With iTimeout 0 there is no deadline, so a process still running once
		  // its streams close is waited for below.
		  long end = (System.currentTimeMillis()) + (iTimeout * 1000);
		  try { 
			  if (iTimeout == 0) {
		          objCyclicThreadBarrier.barrier();
			  } else {
		          // attemptBarrier takes milliseconds.
		          objCyclicThreadBarrier.attemptBarrier((iTimeout * 1000));        
			  } 
		  } catch (TimeoutException ex) {
			  _timedout = true;
			  // Only the next statement is guarded; both pullers are always interrupted.
			  if (stdinPusher != null)
			    stdinPusher.interrupt();
			    stdoutPuller.interrupt();
			    stderrPuller.interrupt();
				 // And now kill that process...
				  if (bDestroyOnTimeout) {
				      proc.destroy();
				  }          
		  } catch (BrokenBarrierException bbe) {
		  } catch (InterruptedException e) {
		  }

		  // Stays -1 after a timeout or an interrupted wait, or when the process had not exited.
		  iExitValue = -1;
		  if (!_timedout) {
		      if (bWaitForExit) {    
		          while (true) {
		              try {
		                  // exitValue throws IllegalThreadStateException while the process runs.
		                  // That path retries at once, and the pause happens only after a value is
		                  // read.
		                  iExitValue = proc.exitValue();
		                  Thread.sleep(250);
		                  break;
		              } catch (InterruptedException ie) {      
		                  break;
		              } catch (IllegalThreadStateException iltse) {
		                  // The assignment records the timeout once the deadline has passed.
		                  if ((_timedout = (iTimeout != 0 && System.currentTimeMillis() > end))) {  
		                      break; 
		                  }
		              }
		          }
		      } else {                                   
		          // Without waiting, a process that is still running is treated as timed out.
		          try {
		        	  iExitValue = proc.exitValue();
		          } catch (IllegalThreadStateException iltse) {
		              _timedout = true;
		          }
		      }
		  }


		  // Also destroys a process that outlived the exit poll, unless destroy-on-timeout is off.
		  if (_timedout && bDestroyOnTimeout) {
		      proc.destroy();
		  }    
	  }

	 /**
	  * Pipes the given input stream to the given output stream. All errors are
	  * swallowed.
	  */
	  private class PusherThread extends PumperThread {
	      /**
	       * closeInput false: at EOF the process STDIN is closed, not the caller's input stream.
	       */
	      PusherThread(String threadname, InputStream is, OutputStream os, int bufferSize, CyclicBarrier objCyclicThreadBarrier) {
	           super(threadname, is, os, false,bufferSize,objCyclicThreadBarrier);
	      }
	  }
	    
	/**
	 * Pipes the given input stream to the given {@link OutputStream}. The end of the
	 * reading thread is signalled via the given barrier. All errors are swallowed.
	 */
	  private class PullerThread extends PumperThread {
	      /**
	       * closeInput true: the process stream is closed, and the caller's output stream is left
	       * open.
	       */
	      PullerThread(String threadname, InputStream is, OutputStream os, int bufferSize, CyclicBarrier objCyclicThreadBarrier) {
	          super(threadname, is, os, true,bufferSize,objCyclicThreadBarrier);
	      }
	  }

	  /**
	   * Gets the timeout in seconds. 
	   * @return timeout in seconds
	   */
	  public int getTimeout() {
	      return iTimeout;
	  }

	  /**
	   * Sets the timeout in seconds. If the timeout is reached the stream
	   * threads are interrupted. Zero (0) indicates unlimited timeout.
	   * @param timeout
	   */
	  public void setTimeout(int timeout) {
	      // Seconds; 0 means no limit. It is read only when execute runs.
	      this.iTimeout = timeout;
	  }

	  
	  /**
	   * in case of timeout, no matter what, destroy. This attribute is true by
	   * default.
	   * @return true or false
	   */
	  public boolean getDestroyOnTimeout() {
	      return bDestroyOnTimeout;
	  }

	  /**
	   * Set to true to destroy shell upon timeout. This is true by default.
	   * @param destroyOnTimeout set to true or false
	   */
	  public void setDestroyOnTimeout(boolean destroyOnTimeout) {
	      this.bDestroyOnTimeout = destroyOnTimeout;
	  }

	   
	  /**
	   * True if this component must wait for shell to exit before it permits its
	   * own self-exit. This attribute is true by default.
	   * @return true or false
	   */
	  public boolean getWaitForExit() {
	      return bWaitForExit;
	  }

	  /**
	   * @param waitForExit
	   */
	  public void setWaitForExit(boolean waitForExit) {
	      bWaitForExit = waitForExit;
	  }
}
