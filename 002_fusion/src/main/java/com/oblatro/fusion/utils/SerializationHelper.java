package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.logger.LogMessage;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SerializationHelper
 * Class to help in serialization and de selialization of the objects
 *
 */
public class SerializationHelper {

  private static final transient Log LOG = LogFactory.getLog(SerializationHelper.class.getName());
  
  /**
   * method to seralize the object in to the given file.
   * @param object Object which need to seralised
   * @param absoluteFilePath Location where the object need to seralised
   * @throws Exception Exception in case of any exception occurs during seralization
   */
  public void seralizeTheData(Serializable object, String absoluteFilePath) throws Exception{
    FileOutputStream fileOutputStream = null;
    try{
      fileOutputStream = new FileOutputStream(FileSupport.correctFilePath(absoluteFilePath));
      ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
      objectOutputStream.writeObject(object);
    }
    catch(Exception e){
      throw new Exception("Error occured while Seralizing the data " + e.getMessage(),e);
    }
    finally{
      closeStream(fileOutputStream);
    }
  }
  
  /**
   * Method to Deserialize the data and return the object stored in the given location.
   * @param fileLocation Location of the file holding the serialized object
   * @return the deserialized object
   * @throws Exception Exception in case of any exception occurs during De seralization
   */
    public <T> T DeserializeData(String fileLocation) throws Exception{
    
    T finalObject = null;
    FileInputStream fileInputStream = null;
    try{
        fileInputStream = new FileInputStream(FileSupport.correctFilePath(fileLocation));
        ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
        // Because of erasure the cast is unchecked here. A wrong T shows up as ClassCastException
        // at the caller's assignment. Classes in the file must be on the classpath.
        finalObject = (T) objectInputStream.readObject();
    }
    catch(Exception e){
      throw new Exception("Error occured while Deseralizing the data " + e.getMessage(),e);
    }
    finally{
      closeStream(fileInputStream);
    }
    return finalObject;
  }

    /**
     * Close failures are only logged, so they never replace an exception already being thrown.
     */
    private void closeStream(Closeable closeableStream) {
      if(null != closeableStream){
        try {
          closeableStream.close();
        }
        catch (IOException e) {
          LogMessage.logWarnMessage(LOG,e.getMessage());
        }
      }
    }
}
