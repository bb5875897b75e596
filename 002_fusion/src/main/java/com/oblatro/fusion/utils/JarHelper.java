package com.oblatro.fusion.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds a jar from a folder tree. Entry names are relative to the folder, with '/' as separator
 * and no leading '/'; folders named .svn are left out.
 */
public class JarHelper {

	private static final transient Log LOG = LogFactory.getLog(JarHelper.class);

	/**
	 * @param jarFile
	 *            the jar to write, replaced when it exists
	 * @param sourceDir
	 *            the folder whose contents go into the jar
	 * @return false when the jar could not be written
	 */
	public boolean createJar(String jarFile, String sourceDir) {
		File source = new File(sourceDir);
		if (!source.isDirectory()) {
			LOG.error("Not a directory: " + sourceDir);
			return false;
		}
		JarOutputStream jarOutputStream = null;
		try {
			jarOutputStream = new JarOutputStream(new FileOutputStream(jarFile));
			addEntries(source, "", jarOutputStream);
			jarOutputStream.finish();
			return true;
		} catch (IOException e) {
			LOG.error("Failed to create jar " + jarFile + " : " + e.getMessage());
			return false;
		} finally {
			if (jarOutputStream != null) {
				try {
					jarOutputStream.close();
				} catch (IOException e) {
					LOG.error(e.getMessage());
				}
			}
		}
	}

	private void addEntries(File dir, String prefix, JarOutputStream jarOutputStream) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = prefix + file.getName();
			if (file.isDirectory()) {
				if (!file.getName().equals(".svn")) {
					jarOutputStream.putNextEntry(new JarEntry(name + "/"));
					jarOutputStream.closeEntry();
					addEntries(file, name + "/", jarOutputStream);
				}
				continue;
			}
			jarOutputStream.putNextEntry(new JarEntry(name));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int len = in.read(buffer); len > 0; len = in.read(buffer)) {
					jarOutputStream.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			jarOutputStream.closeEntry();
		}
	}
}
