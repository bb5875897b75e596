package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.castor.bo.ReleaseBundle;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Singleton implemented as an enum.
 */
public enum BundleDefinitionEnum {

    /**
     * The enum guarantees a single instance, so the cached bundle and location below are shared by
     * all callers.
     */
    INSTANCE; //instance of this singleton class

    private ReleaseBundle releaseBundle;

    private String oldBundleLocation;

    private static final transient Log LOG = LogFactory
      .getLog(BundleDefinitionEnum.class);

    /**
     * Get release bundle.
     * 
     * @return returns the release bundle
     */
    public ReleaseBundle getReleaseBundle(String bundlePath,
        String fileToExtract, ZipFile zipFile) throws IOException {

      // The path is corrected before it is compared and stored, so the cache check always compares
      // values in the same form.
      bundlePath = FileSupport.correctFilePath(bundlePath);
      
      // The location is compared case-insensitively. On a match, zipFile and fileToExtract are
      // ignored.
      if (releaseBundle != null && (oldBundleLocation != null && oldBundleLocation
        .equalsIgnoreCase(bundlePath))) {
        return releaseBundle;
      }

      // The location is recorded before the load, so it is updated even if loading then fails.
      oldBundleLocation = bundlePath;

      FusionCastorSupport fusionCastorSupport = new FusionCastorSupport();

      InputStream inputStream = extractFromZipFile(zipFile,
        fileToExtract);
      if (inputStream == null) {
        throw new IOException(fileToExtract + " is missing from the bundle " + bundlePath);
      }

      return (ReleaseBundle)
        fusionCastorSupport.loadProfile(
          IConstants.BUNDLEMAPPER__MAPPING_FILENAME,
          inputStream);
    }

  /**
   * Extract from zip file.
   * 
   * @param zipFile
   *          the zip file
   * @param fileToExtract
   *          the file to extract
   * @return the input stream
   * @throws IOException
   *           Signals that an I/O exception has occurred.
   */
  public InputStream extractFromZipFile(
    ZipFile zipFile, final String fileToExtract) throws IOException {
    try {
      // Loop through the entries to find the item we are looking for
       Enumeration<? extends ZipEntry> entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        final ZipEntry zipEntry = entries.nextElement();
        // Replace backslashes with forward slashes in the path so the
        // extractor will work if the zip file has been created with
        // a Windows OS.
        final String zipEntryName = zipEntry.getName().replace('\\', '/');
        // Matching is exact or by suffix, so "bundle.xml" also matches "x/mybundle.xml". The first
        // match in entry order wins.
        if (fileToExtract.equals(zipEntryName)
          || zipEntryName.endsWith(fileToExtract)) {
         return zipFile.getInputStream(zipEntry);
        }
      }
      // If it fails to find the file...
      return null;
    } catch (IOException e) {
      if (LOG.isErrorEnabled()) {
        LOG.error(new IOException("Error Occured during reading "
          + fileToExtract + " file from bundle" + e));
      }
      // The IOException is logged, then rethrown unchecked, so callers receive a RuntimeException
      // rather than the declared IOException.
      throw new RuntimeException("Error Occured during reading "
        + fileToExtract + " file from bundle", e);
    }
  }
}
