/*
 * Recursively copies a file or directory tree, skipping entries whose names end in .svn. The
 * String overload checks that the source exists and passes to the File overload, which recurses
 * and calls copyFile for each plain file. Copy errors are printed, not thrown.
 */
package com.oblatro.fusion.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyUtil {
  public static void copyDirectory(final String source, final String destination) {

    final File srcFile = new File(source);
    final File destFile = new File(destination);

    if (srcFile.exists()) {
      copyDirectory(srcFile, destFile);
    }
  }

  /**
   * Copies a single file; errors are printed, not thrown.
   */
  private static void copyFile(final File source, final File destination) {
    InputStream oInStream = null;
    OutputStream oOutStream = null;
    BufferedInputStream oBuffInputStream = null;

    try {
      oInStream = new FileInputStream(source);
      oOutStream = new FileOutputStream(destination);

      final byte[] oBytes = new byte[1024];
      int nLength;
      oBuffInputStream = new BufferedInputStream(oInStream);

      // Copies in 1024-byte chunks until read returns -1 at end of file.
      while ((nLength = oBuffInputStream.read(oBytes)) > 0) {
        oOutStream.write(oBytes, 0, nLength);
      }

      oInStream.close();
      oOutStream.close();
      oBuffInputStream.close();
    } catch (final Exception e) {
      e.printStackTrace();
    } finally {
      // The streams are closed again here so they are released when copying fails partway; closing
      // an already-closed stream has no effect.
      try {
        if (oInStream != null) {
          oInStream.close();
        }

        if (oOutStream != null) {
          oOutStream.close();
        }
        if (oBuffInputStream != null) {
          oBuffInputStream.close();
        }
      } catch (final IOException e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Recursively copies a file or directory, skipping ".svn" entries.
   */
  public static void copyDirectory(final File source, final File destination) {



    // Checked before anything else, so a .svn directory and everything under it are skipped.
    if (source.getName().endsWith(".svn")) {
      return;
    }
    if (source.isDirectory()) {

      if (!destination.exists()) {
        destination.mkdirs();
      }

      final String[] oChildren = source.list();
      for (int i = 0; i < oChildren.length; i++) {
        copyDirectory(new File(source, oChildren[i]), new File(destination,
          oChildren[i]));
      }
    } else {
      // A file copied onto an existing directory lands inside it under its own name, e.g. a.txt
      // copied to out/ becomes out/a.txt.
      if (destination.isDirectory()) {
        copyFile(source, new File(destination, source.getName()));
      } else {
        copyFile(source, destination);
      }
    }
  }

}
