/*
 * Extends ServerResponse with an optional checksum, which is set through its setter after
 * construction.
 */
package com.oblatro.fusion.utils.wf;

import com.oblatro.fusion.remote.ServerResponse;

public class WFServerUploadResponse extends ServerResponse
{

   private static final long serialVersionUID = 1L;
   /**
    * The constructor does not take this value, so it stays null until setCheckSum is called.
    */
   private Long checkSum;
   
   public WFServerUploadResponse(String message, Object object, Boolean status,
         Throwable exception, String ipAddress)
   {
      super(message, object, status, exception, ipAddress);
   }

   /**
    * @return the checkSum
    */
   public Long getCheckSum()
   {
      return checkSum;
   }

   /**
    * @param checkSum the checkSum to set
    */
   public void setCheckSum(Long checkSum)
   {
      this.checkSum = checkSum;
   }
   

   
}
