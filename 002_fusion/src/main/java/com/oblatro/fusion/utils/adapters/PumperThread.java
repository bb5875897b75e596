package com.oblatro.fusion.utils.adapters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import EDU.oswego.cs.dl.util.concurrent.BrokenBarrierException;
import EDU.oswego.cs.dl.util.concurrent.CyclicBarrier;

/**
 * Moves data between two pipes in a thread.
 */
public class PumperThread extends Thread {
     /** Output stream to write read data to. */
     private OutputStream _os;
     /** Input stream to read data from. */
     private InputStream _is;
     /**
      * Must be positive. A zero-length read returns 0, and zero reads are skipped, so the loop
      * would spin without progress.
      */
     private int bufferSize = 0;  
     // CyclicBarrier object
     CyclicBarrier objCyclicThreadBarrier;
     /** True, if the input stream is closed on EOF */
     private boolean _closeInput;
     
     /**
    * Creates a new pumper instance.
    * @param inputStream the input stream to read data from
    * @param outputStream the output stream to write data to
    * @param closeInput if true, inputStream will be closed if EOF reached,
    *  otherwise outputStream is closed.
    */
    protected PumperThread(String name, InputStream inputStream, OutputStream outputStream,boolean closeInput,
  		                 int bufferSize, CyclicBarrier objCyclicThreadBarrier) {
      super(name);
      _is  = inputStream;
      _os = outputStream;
      _closeInput = closeInput;
      this.bufferSize = bufferSize;
      this.objCyclicThreadBarrier = objCyclicThreadBarrier; 
    }   
     
   @Override
   public void run() {   	 
     try {   
         byte[] buf = new byte[bufferSize];
         int read = 0;
         // The interrupt flag is checked only between reads; it does not stop a read that is
         // already blocked.
         while (!this.isInterrupted() && (read = _is.read(buf)) != -1) {
        	if (read == 0) {
        		 continue;
        	}              
            _os.write(buf, 0, read);
            // Flushed per chunk so the output is visible while the process runs.
            _os.flush();
         }
     } catch (Throwable t) {
         // TODO Consider logging something, here e.g. aiCommons' Flow
     } finally {
         try {
             // A puller closes the process stream it reads. A pusher closes the process STDIN, so
             // the child sees EOF and the caller's input stays open.
             if (_closeInput) {
                 _is.close();   
             } else {
                 _os.close();
             }
         } catch (IOException ioe) {
             // TODO Consider logging something, here e.g. aiCommons' Flow
         }
     }             
     // Reached also after a failed copy, e.g. a child that exits before reading all of its input,
     // so the waiting caller is released.
     try {         
        // Interruption and a broken barrier are ignored; the thread simply ends.
        objCyclicThreadBarrier.barrier();        
     } catch (InterruptedException ie) {
     } catch (BrokenBarrierException bbe) { 
     }
   }
}
