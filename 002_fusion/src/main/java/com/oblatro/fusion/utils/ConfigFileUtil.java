package com.oblatro.fusion.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class ConfigFileUtil {

  /**
   * Loads the properties into Property Object.
   * 
   * @return Properties
   * @throws InvalidPropertiesFormatException
   *           If Passed Properties are invalid
   * @throws IOException
   *           If XMl File Not Found or it's Invalid
   */
  public static Properties readXMLProperty(final String location)
      throws InvalidPropertiesFormatException, IOException {
    // This reads the java.util.Properties XML format, not key=value text.
    final Properties properties = new Properties();
    final FileInputStream fis = new FileInputStream(location);
    properties.loadFromXML(fis);

    return properties;
  }

  /**
   * Creates the Property Object to be written in String form to XML File
   * 
   * @return boolean
   *         <ul>
   *         <li>true if successfully
   *         <li>false it's failure
   *         </ul>
   * @throws IOException
   *           If XMl File Not Found or it's Invalid
   */
  public static boolean writeXMLProperty(final Properties prop,
      final String location) throws IOException {
    FileOutputStream fos = null;
    try {
      // With null input the method returns false before the file is opened, so an existing file at
      // location is left untouched.
      if (prop == null) {
        return false;
      }
      // Opening the stream truncates any existing file at location.
      fos = new FileOutputStream(location);
      // The comment is stored in the file along with the current time of writing.
      prop.storeToXML(fos, "Modified as on "
          + Calendar.getInstance().getTime());
    } finally {
      if (fos != null) {
        fos.close();
      }
    }
    return true;
  }

  /**
   * Loads the properties file
   *
   * @return Properties
   * @throws IOException
   *           If File Not Found or it's Invalid
   */
  public static Properties readProperty(final String location)
      throws IOException {
    final Properties properties = new Properties();
    final FileInputStream fis = new FileInputStream(location);
    // The stream is closed in finally, so the file handle is released even when load throws.
    try {
      properties.load(fis);
    } finally {
      fis.close();
    }

    return properties;
  }

  /**
   * TreeMap keeps the keys sorted. propertyNames also includes keys from defaults, so inherited
   * values appear too.
   */
  public static Map<String, String> getPropertyMap(final Properties properties) {

    final Map<String, String> propertyMap = new TreeMap<String, String>();
    final Enumeration<?> enumeration = properties.propertyNames();
    while (enumeration.hasMoreElements()) {
      final String key = enumeration.nextElement().toString();
      final String value = properties.getProperty(key);
      propertyMap.put(key, value);
    }
    return propertyMap;
  }

  /**
   * The list order follows propertyNames, which is not sorted.
   */
  public static List<ConfigBO> getPropertiesList(final Properties properties) {

    final List<ConfigBO> configBOs = new ArrayList<ConfigBO>();
    final Enumeration<?> enumeration = properties.propertyNames();
    while (enumeration.hasMoreElements()) {
      final String key = enumeration.nextElement().toString();
      final String value = properties.getProperty(key);
      configBOs.add(new ConfigBO(key, value));
    }
    return configBOs;
  }

}
