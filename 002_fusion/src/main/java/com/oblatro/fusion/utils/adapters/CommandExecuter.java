package com.oblatro.fusion.utils.adapters;

import com.oblatro.fusion.utils.streams.StringOutputStream;

import java.io.File;

/**
 * This class use to execute the command and provides the message
 */
public class CommandExecuter extends ShellAdapter {
  /**
   * Standard output of the last executed command
   */
  private String infoMessage = null;
  
 
  /**
   * This Method used to exeute the command in the current directory from where command is getting executed
   * 
   * @param strCommandArray containing the cammands to be executed
   * 
   * @return Error message ,If any other wise return null.
   */
  public String execute(String[] strCommandArray) {
    // A null directory makes ShellAdapter run the command in the process's current directory.
    return execute(strCommandArray, null);
  }

  /**
   * This Method is used to exeute the command in the specified Directory
   * 
   * @param strCommandArray containing the cammands to be executed
   * @param currentWorkingDir the direcotory where commands gets executed
   * @return Error if any other wise return null.
   */
  public String execute(String[] strCommandArray, File currentWorkingDir) {
    // Stays null only when no exception occurred and nothing was written to STDERR.
    String returnMessage = null;
    StringOutputStream objStandardOutputStream = new StringOutputStream();
    StringOutputStream objStandardErrorStream = new StringOutputStream();
    
    try {
      super.setCommand(strCommandArray);
      super.setStandardOutputStream(objStandardOutputStream);
      super.setStandardErrorStream(objStandardErrorStream);
      super.setCurrentWorkingDir(currentWorkingDir);
      super.execute();
    } catch (Exception e) {
      // The exception text comes first, and any STDERR text is appended directly after it with no
      // separator.
      returnMessage = "Error executing command : " + e.getMessage();
    }
    
    // Standard output is kept even when the command failed.
    infoMessage = objStandardOutputStream.toString();
    String errorMessage = objStandardErrorStream.toString(); 
    
    // Any STDERR output, even a warning, makes the return value non-null.
    if (errorMessage.length() > 0) {
      returnMessage = (returnMessage != null) ? returnMessage + errorMessage : errorMessage;
    }
    
    objStandardErrorStream.close();
    objStandardOutputStream.close();
    return returnMessage;
  }
  

  /**
   * Null until execute has run once.
   */
  public String getInfoMessage() {
    return infoMessage;
  }
}
