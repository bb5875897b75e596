package com.oblatro.fusion.utils;

import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

/**Appender that collects formatted log messages in a shared buffer*/
public class LogAppender extends WriterAppender{

   /**
    * Static, so every appender instance shares this buffer. setTextArea replaces it for all of
    * them.
    */
   private static StringBuffer appendMe      = new StringBuffer();
   private static String       latestData    = new String();

   public static void setTextArea(StringBuffer appendMe){
      LogAppender.appendMe = appendMe;
   }
   
      public void append(LoggingEvent event){
         String msg = this.layout.format(event);
         appendMe.append(msg);
        
      }

      /**
       * Returns what was collected since the last call and empties the buffer.
       */
      public static String getText(){
         // append takes the same lock, so no message falls between the copy and the delete.
         synchronized (appendMe) {
    	    latestData  = appendMe.toString();
    	    appendMe.delete(0, appendMe.length());
            return latestData;
         }
      }
      
      
}
