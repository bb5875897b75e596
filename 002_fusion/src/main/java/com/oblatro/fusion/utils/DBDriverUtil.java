package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.outward.PropertyReaderModel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DBDriverUtil is a singleton class to load properties file which will provide DB driver etc.
 * dbdriverproperty.xml provides the driver and URL entries per database.
 */
public final class DBDriverUtil {
  
  private static final transient Log LOG = LogFactory
  .getLog(DBDriverUtil.class);
  
  /**
   * The instance is created lazily under the class lock in getInstance, so initialise runs until
   * it succeeds once and later edits to the file are not picked up.
   */
  private static DBDriverUtil _instance = null;

  private HashMap<String, String> dbDrivers;
  
  private HashMap<String, String> dbUrls;
  
  /**
   * Singleton getInstance method.
   */
  public static synchronized DBDriverUtil getInstance() {
    if (_instance == null) {
      _instance = new DBDriverUtil();
    }
    return _instance;
  }

  /**
   * Private Constructor for singleton DBDriverUtil.
   */
  private DBDriverUtil() {
    initialise();
  }
  
  
  
  
  
  /**
   * Loads DB driver properties consisting of dbname as key and dbdriver as value,
   * and DB URLs consisting of dbname as key and url as value.
   */
  private void initialise () {
   try {
     // The configLocation system property selects where conf/dbdriverproperty.xml is read from.
     String confLocation = System.getProperty("configLocation");
     final PropertyReaderModel propertyModel = new PropertyReaderModel(
      IConstants.DBDRIVER_PROPERTY_FILE_LOCATION, confLocation);
      HashMap<String, String> properties = propertyModel.loadProperty();
      dbDrivers = new HashMap<String, String>();
      dbUrls = new HashMap<String, String>();
      // For example, "oracle.driver" gives dbDrivers key "oracle" and "oracle.url" gives dbUrls
      // key "oracle". Other keys are ignored.
      for (Map.Entry<String, String> entry:properties.entrySet()) {
         String key = entry.getKey();
         String value = entry.getValue();
         int len = key.length();
         if (key.endsWith(".driver")) {
           // 7 is the length of ".driver" and 4 the length of ".url".
           dbDrivers.put(key.substring(0, len - 7), value);
         } else {
           if (key.endsWith(".url")) {
             dbUrls.put(key.substring(0, len - 4), value);                    
           }
         }
      }
   } catch (Exception e) {
     // Thrown with its cause, so no instance is kept and the next getInstance reads the file again.
     LOG.error("Error while loading conf/dbdriverproperty.xml");
     throw new IllegalStateException("Error while loading conf/dbdriverproperty.xml", e);
   }
  }
  

  /**
   * Returns Array of DBNames.
   */
  public String[] getDbNames() {
    // Names come only from driver entries, so a database with only a url entry is not listed.
    return dbDrivers.keySet().toArray(new String[0]);
  }
  
  /**
   * Returns Map of DBDriver
   * @return HashMap<dbName, dbdriver>
   */
  public HashMap<String, String> getDbDrivers() {
    // This returns the stored map itself, so changes made by callers affect every user of the
    // singleton.
    return dbDrivers;
  }

  /**
   * Returns Map of DB URLs
   * @return HashMap<dbName, url>
   */
  public HashMap<String, String> getDbUrls() {
    return dbUrls;
  }
  
}
