package com.oblatro.fusion.remote;

import java.io.Serializable;

/**
 * The answer of a remote call: a message, the object it concerns, its status, the exception that
 * ended it and the address of the host that answered.
 */
public class ServerResponse implements Serializable
{
   private static final long serialVersionUID = 1L;
   private String message;
   private Object object;
   private Boolean status;
   private Throwable exception;
   private String ipAddress;

   public ServerResponse(String message, Object object, Boolean status, Throwable exception, String ipAddress)
   {
      this.message = message;
      this.object = object;
      this.status = status;
      this.exception = exception;
      this.ipAddress = ipAddress;
   }

   public void setMessage(String message)
   {
      this.message = message;
   }

   public Object getObject()
   {
      return object;
   }

   public void setStatus(Boolean status)
   {
      this.status = status;
   }

}
