/*
 * Turns absolute file path strings into file URLs, one per path, in input order.
 */
package com.oblatro.fusion.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StringSupportUtility {
	
  /**
   * Converts the given absolute file paths into file URLs.
   */
  public List<URL> convertStringToUrlFormat(List<String> absolutePathOfFiles) throws MalformedURLException{
    List<URL> urlList = new ArrayList<URL>();
    for (String fileName : absolutePathOfFiles)
    {
      urlList.add(new URL("file:///" +fileName));
    }
    
    return urlList;
  }
}
