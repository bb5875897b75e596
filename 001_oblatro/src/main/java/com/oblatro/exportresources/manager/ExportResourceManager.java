package com.oblatro.exportresources.manager;

import com.oblatro.bankfusion.subsystem.dbloader.common.util.GetArtefactsExtensions;
import com.oblatro.exportresources.IArtefactsList;
import com.oblatro.exportresources.bussiness.PatchArtefactsList;
import com.oblatro.exportresources.bussiness.SvnArtefactsList;
import com.oblatro.exportresources.constant.IExportConstant;
import com.oblatro.exportresources.utils.FileUtil;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.outward.FileSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExportResourceManager {

	private static final transient Log LOG = LogFactory
			.getLog(ExportResourceManager.class);

	public HashMap<String, String> hmap = null;

	/**
	 * Static and shared by all instances; nothing here clears it, so entries build up across calls
	 * in the same JVM.
	 */
	public static ArrayList<String> artifactList = new ArrayList<String>();

	// Sets the property file as initial input parameter
	public ExportResourceManager(final HashMap<String, String> fileProp) {
		hmap = fileProp;
	}

	public void createResourcesXml(final String generateResourcesFile)
			throws ApplicationException {

		final String operationType = hmap.get("BUNDLE_MODE");

		IArtefactsList artefactGenerator = null;
		final String consalidatedFile = System
				.getProperty(IExportConstant.TEMP_FOLDER) + "/consalidatedFile.txt";

		final String correctedPath = FileUtil.correctFilePath(consalidatedFile);

		// An earlier consolidated file is removed first because SvnArtefactsList appends to any
		// existing one, and a leftover would repeat entries.
		final File file = new File(correctedPath);
		if (file.exists()) {
			file.delete();
		}

		// A BUNDLE_MODE other than RELEASE or PATCH, in any case, writes no XML.
		if (operationType.equalsIgnoreCase(IExportConstant.SVN_OPERATION)) {

			artefactGenerator = new SvnArtefactsList(hmap);
			artefactGenerator.generateArtefactList(correctedPath);
			generateResourcesXml(generateResourcesFile, correctedPath);

		} else if (operationType
				.equalsIgnoreCase(IExportConstant.PATCH_OPERATION)) {

			artefactGenerator = new PatchArtefactsList(hmap);
			artefactGenerator.generateArtefactList(correctedPath);
			generateResourcesXml(generateResourcesFile, correctedPath);

		}

	}

	private void generateResourcesXml(final String generateResourcesFile,
			final String filepath) throws ApplicationException {

		String file = filepath;
		FileInputStream fstream = null;
		DataInputStream inputStream = null;
		BufferedReader bReader = null;
		// Write to xml
		try {

			if (file != null)
				file = file.trim();

			final File fileobj = new File(file);
			// Creates the listing if the generator wrote nothing, so an empty list still leads to
			// an XML file.
			fileobj.createNewFile();
			// Open the txt file with the artifact directory
			fstream = new FileInputStream(fileobj);
			inputStream = new DataInputStream(fstream);
			bReader = new BufferedReader(new InputStreamReader(inputStream));

			writeToFile(bReader, generateResourcesFile);
			// Close the input stream
			if (bReader != null)
				bReader.close();
			if (inputStream != null)
				inputStream.close();
			if (fstream != null)
				fstream.close();
			// The listing is deleted only after the XML has been written; on any failure it is
			// kept.
			FileSupport.deleteFile(file);// deletes unwanted txt(artifacts)

		} catch (final Exception exception) {
			final Object[] args = { file };
			// ApplicationException is unchecked, so a "1031" error from writeToFile is also caught
			// here and wrapped as "1032".
			throw new ApplicationException("1032", args, exception);
		}

	}

	private StringBuffer writeToBuffer(StringBuffer buffer, String name,
			String extension) {
		buffer.append("<tns:resource>\n" + "<tns:name>" + name
				+ "</tns:name>\n" + "<tns:type>" + extension
				+ "</tns:type>\n" + "</tns:resource>\n");
		return buffer;
	}

	// Write to output xml file
	private void writeToFile(final BufferedReader bufferReader,
			final String destinationFile) {

		String line = null;
		StringBuffer buffer = new StringBuffer();
		final List<String> extnList = GetArtefactsExtensions.getExtnList();
		final String tempHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><tns:ResourceElement xmlns:tns=\"http://www.example.org/ExportResource\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.example.org/ExportResource ExportResource.xsd\">";
		final String tempFooter = "</tns:ResourceElement>";

		buffer.append(tempHeader);

		try {
			line = bufferReader.readLine();
			if (line == null) {
				// write a xml even with empty tags
				buffer = writeToBuffer(buffer, "", "");
			}
			while (line != null) {

				// A line is kept only if its extension is in the known list, which is matched
				// case-sensitively. ".xml" is always excluded, ignoring case. Example:
				// "src/a/Foo.bfg" gives name "Foo" and type ".bfg".
				String extension = deriveExtention(line);
				if (extnList.contains(extension)
						&& (!extension.equalsIgnoreCase(".xml"))) {
					String name = deriveArtifactId(line);
					artifactList.add(name + extension);
					buffer = writeToBuffer(buffer, name, extension);
				}

				line = bufferReader.readLine();
			}

			buffer.append(tempFooter);
			// The destination must use '/' separators; a path without one makes substring fail.
			final File file = new File(destinationFile.substring(0,
					destinationFile.lastIndexOf('/')));

			if (!file.exists()) {
				file.mkdirs();
			}

			// Toopen a stream to write to output xml file
			final BufferedWriter out = new BufferedWriter(new FileWriter(
					destinationFile));
			out.write(buffer.toString());
			// Closing the stream
			out.close();

		} catch (final IOException exception) {
			final Object[] args = { destinationFile };
			throw new ApplicationException("1031", args, exception);

		}
	}
	/**
	 * This method adds default XML header.
	 * 
	 * @param buffer
	 *            is the buffer to append to
	 * @return StringBuffer buffer is the modified input string buffer
	 */
	private StringBuffer addResourceXmlHeader(StringBuffer buffer) {
		final String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><tns:ResourceElement xmlns:tns=\"http://www.example.org/ExportResource\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.example.org/ExportResource ExportResource.xsd\">";
		return buffer.append(header);
	}
	/**
	 * This method adds default XML footer
	 * 
	 * @param buffer
	 *            is the buffer to append to
	 * @return StringBuffer buffer is the modified input string buffer
	 */
	private StringBuffer addResourceXmlFooter(StringBuffer buffer) {
		final String footer = "</tns:ResourceElement>";
		return buffer.append(footer);
	}
	@SuppressWarnings("resource")
	/**
	 * Writes a resources XML file listing the given artifacts.
	 * 
	 * @param contents
	 *            is the list of artifact paths
	 * @param destinationFilePath
	 * @throws ApplicationException
	 */
	public void generateResourcesXmlFileFromList(final List<String> contents,
			final String destinationFilePath)  {
		
		StringBuffer buffer = new StringBuffer();
		buffer = addResourceXmlHeader(buffer);
		// Unlike writeToFile, no entries are filtered out, and an empty list gives only the header
		// and footer.
		buffer = addBodyContents(buffer, contents);
		buffer = addResourceXmlFooter(buffer);
		createParentDirectoryOfFileIfNecessary(destinationFilePath);
		writeBufferToFile(buffer, destinationFilePath);
	}

	/**
	 * This method creates the parent directories of the filePath, if the
	 * directories does not exist.
	 * 
	 * @param destinationFilePath
	 *            is the file system path of a file
	 */
	private void createParentDirectoryOfFileIfNecessary(
			final String destinationFilePath) {
		final File file = new File(destinationFilePath.substring(0,
				destinationFilePath.lastIndexOf('/')));
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * This method adds body contents.
	 * 
	 * @param buffer
	 *            is the buffer to append to
	 * @return StringBuffer buffer which contains elements which is of element
	 *         type resource
	 */
	private StringBuffer addBodyContents(StringBuffer buffer,
			final List<String> contents) {

		for (final String artifact : contents) {

			String name = deriveArtifactId(artifact);
			String extension = deriveExtention(artifact);
			buffer = writeToBuffer(buffer, name, extension);
		}
		return buffer;
	}
	/**
	 * 
	 * @param buffer
	 * @param destinationFile
	 * @throws ApplicationException
	 */
	private void writeBufferToFile(final StringBuffer buffer,
			final String destinationFile) {

		try {
			// To open a stream to write to output xml file
			final BufferedWriter out = new BufferedWriter(new FileWriter(
					destinationFile));
			out.write(buffer.toString());
			// Closing the stream
			out.close();
		} catch (final IOException exception) {

			final Object[] args = { destinationFile };
			throw new ApplicationException("1031", args, exception);
		}
	}

	/**
	 * This method helps in determining Artifact extension
	 * 
	 * @param Artifact
	 * @return java.lang.String with extension
	 */
	public String deriveExtention(final String artifact) {

		String extention = "";
		if (artifact.trim().equals(""))
			return "";

		if (artifact.contains(".")) {
			// The extension includes the dot and is taken from the last dot; "a/Foo.tar.gz" gives
			// ".gz". A blank input gives "".
			extention = artifact.substring(artifact.lastIndexOf('.'));
		}
		return extention;
	}

	/**
	 * 
	 * This method derives the Artifact name without its path and extension
	 * 
	 * @param Artifact
	 * @return the artifact name
	 */
	public String deriveArtifactId(final String artifact) {

		String name = FileUtil.correctFilePath(artifact);
		// Expects a dot after the last '/'. For example "a/b/Foo.bfg" gives "Foo".
		name = name.substring(name.lastIndexOf('/') + 1, name.lastIndexOf('.'));
		return name;

	}
	
}
