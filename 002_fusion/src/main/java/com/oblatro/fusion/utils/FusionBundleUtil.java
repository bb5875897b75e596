package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class   FusionBundleUtil {
  private static final transient Log LOG = LogFactory.getLog(FusionBundleUtil.class);
  
  /**
   * Method to check whether the bundle archive is a patch bundle or not
   * @param bundleFilePath
   *            -- Bundle archive file path along with the file name
   * @return true if the bundle is a .bfj file whose manifest marks it as a Patch
   */
public static boolean isPatchBundle(String bundleFilePath) {
	File file = new File(bundleFilePath);
	String extension = "";
	boolean isValidBFJ = false;
	if(file.exists()){
		final int extensionLocation = bundleFilePath.lastIndexOf(".");
		if(extensionLocation != -1){
			extension = bundleFilePath.substring(extensionLocation, bundleFilePath.length());
			isValidBFJ = extension.equalsIgnoreCase(IConstants.BFJ_EXTN);
		}
		if(isValidBFJ && file.exists()){
			return checkManifestForPatch(bundleFilePath, extensionLocation);
		}
	}
	return false;
}
  
  /**
   * Method to check whether the manifest of the bundle contains a Patch value or not
   * @param bundleFilePath
   *            -- Bundle zip archive file path along with the file name
   * @return true If one of the manifest values is Patch
   */
  private static boolean checkManifestForPatch(String bundleFilePath, int extensionLocation){
	if(extensionLocation != -1){
		List<ConfigBO> propertyList = null;
		try{
			propertyList = MetaInfoHelper.getZipFileContent(bundleFilePath, IConstants.MANIFEST_PATH);
		}
		catch(IOException e){
			LOG.error("Unable to read MANIFEST.MF file");
			return false;
		}
		if(propertyList == null){
			return false;
		}
		for(int i=0;i<propertyList.size();i++){
			String value = propertyList.get(i).getValue();
			if(value.equalsIgnoreCase("Patch"))
				return true;
		}
		return false;
	}
	return false;
}
  
  /**
   * Method to get the SCM_SERVICE_PROPERTY value from the Manifest.mf file
   * @param bundleFilePath
   *            -- Bundle zip archive file path along with the file name
   * @return the property value, or null if it is not present
   */
  public static String getSCMServicePropertyExistsInMetainf(String bundleFilePath){
	List<ConfigBO> propertyList = null;
	try{
		propertyList = MetaInfoHelper.getZipFileContent(bundleFilePath, IConstants.MANIFEST_PATH);
	}
	catch(IOException e){
		LOG.error("Unable to read MANIFEST.MF file" );
		return null;
	}
	if(propertyList == null){
		return null;
	}
	for(int i=0;i<propertyList.size();i++){
	  if(IConstants.SCM_SERVICE_PROPERTY.equalsIgnoreCase(propertyList.get(i).getKey()))
		  return propertyList.get(i).getValue();
	}
	return null;
  }
}
