/*
 * Reads and writes XML lists of file-deletion entries through JAXB and sorts parsed entries by
 * where a file is to be deleted from: the file system, the database or a jar. parseDeleteFileXML
 * loads a file from disk or, failing that, from the classpath, unmarshals it, and appends each
 * entry to the three instance lists. Those lists accumulate across calls and are exposed through
 * the getters and setters. createDeleteMappingXML does the reverse, and getDeleteMappingObject
 * builds database-deletion entries for files under an install location. validateXMLwithXSD turns
 * validation errors into FALSE.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.DeleteFileMapping;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.ListOfDeleteFileMapping;
import com.oblatro.fusion.utils.jaxb.deleteFileMapping.generated.ObjectFactory;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DeleteFileMappingSupport 
{
	private static final transient Log LOG = LogFactory
			.getLog(DeleteFileMappingSupport.class);

	/**
	 * Holds FILESYSTEMDELETION entries whose jar flag is "false", plus ALLDELETION entries.
	 */
	private List<DeleteFileMapping> deleteFileFromFileSystem = new ArrayList<DeleteFileMapping>();
	/**
	 * Holds DBDELETION and ALLDELETION entries. An ALLDELETION entry is the same object in all
	 * three lists.
	 */
	private List<DeleteFileMapping> deleteFileFromDB = new ArrayList<DeleteFileMapping>();
	/**
	 * Holds FILESYSTEMDELETION entries whose jar flag is "true", plus ALLDELETION entries.
	 */
	private List<DeleteFileMapping> deleteFileFromJar = new ArrayList<DeleteFileMapping>();

	public List<DeleteFileMapping> getDeleteFileFromFileSystem() {

		return deleteFileFromFileSystem;
	}

	public void setDeleteFileFromFileSystem(
			List<DeleteFileMapping> deleteFileFromFileSystem) {

		this.deleteFileFromFileSystem = deleteFileFromFileSystem;
	}

	public List<DeleteFileMapping> getDeleteFileFromDB() {

		return deleteFileFromDB;
	}

	public void setDeleteFileFromDB(List<DeleteFileMapping> deleteFileFromDB) {

		this.deleteFileFromDB = deleteFileFromDB;
	}

	public List<DeleteFileMapping> getDeleteFileFromJar() {

		return deleteFileFromJar;
	}

	public void setDeleteFileFromJar(List<DeleteFileMapping> deleteFileFromJar) {

		this.deleteFileFromJar = deleteFileFromJar;
	}

	/**
	 * Wraps the list in its root element through the generated ObjectFactory. It then builds a
	 * JAXBContext from fileContext, a JAXB context path, and writes indented XML to fileName. Any
	 * failure, such as a bad context path or an unwritable file, is logged and reported as false
	 * rather than thrown.
	 */
	public boolean createDeleteMappingXML(
			ListOfDeleteFileMapping listOfDeleteFileMapping, String fileName,
			String fileContext) {

		ObjectFactory objectFactory = new ObjectFactory();
		try {

			JAXBElement<ListOfDeleteFileMapping> jaxbArrayOfDeleteFileMapping = objectFactory
					.createListOfDeleteFileMappingElement(listOfDeleteFileMapping);
			JAXBContext jxbContext = JAXBContext.newInstance(fileContext);
			Marshaller marshaller = jxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					Boolean.TRUE);
			marshaller.marshal(jaxbArrayOfDeleteFileMapping, new File(fileName));
			return true;
		} catch (Exception e) {
			LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
			return false;
		}
	}

	/**
	 * Appends without clearing, so parsing a second file adds to the entries already held. The
	 * branches are tested in order, and each entry goes to one branch at most. FILESYSTEMDELETION
	 * with flag "true" goes to the jar list, DBDELETION to the DB list, ALLDELETION to all three,
	 * and FILESYSTEMDELETION with "false" to the file-system list. Matching ignores case, so
	 * "TRUE" also counts. Any other type or flag value is dropped, and a null type throws
	 * NullPointerException.
	 */
	public void parseDeleteFileXML(String fileName) {

		List<DeleteFileMapping> deleteFileMapping = getDeleteFileMapping(fileName);
		DeleteFileMapping deleteFileMappingInLoop;
		Iterator<DeleteFileMapping> iterator = deleteFileMapping.iterator();
		while (iterator.hasNext()) {
			deleteFileMappingInLoop = iterator.next();
			if ((deleteFileMappingInLoop.getActivityType())
					.equalsIgnoreCase(IConstants.FILESYSTEMDELETION)
					&& (deleteFileMappingInLoop.getJarUpdationRequired())
							.equalsIgnoreCase(Boolean.TRUE.toString())) {
				deleteFileFromJar.add(deleteFileMappingInLoop);
			} else if ((deleteFileMappingInLoop.getActivityType())
					.equalsIgnoreCase(IConstants.DBDELETION)) {
				deleteFileFromDB.add(deleteFileMappingInLoop);
			}else if(deleteFileMappingInLoop.getActivityType()
					.equalsIgnoreCase(IConstants.ALLDELETION))
			{
			  	deleteFileFromJar.add(deleteFileMappingInLoop);
				deleteFileFromDB.add(deleteFileMappingInLoop);
				deleteFileFromFileSystem.add(deleteFileMappingInLoop);
			}
			else if (deleteFileMappingInLoop.getActivityType()
					.equalsIgnoreCase(IConstants.FILESYSTEMDELETION)
					&& (deleteFileMappingInLoop.getJarUpdationRequired())
							.equalsIgnoreCase(Boolean.FALSE.toString())) {
				deleteFileFromFileSystem.add(deleteFileMappingInLoop);
			}

		}
	}

	/**
	 * Unmarshals fileName into the root list and returns its entries. JAXB and parser failures are
	 * logged and rethrown as RuntimeException carrying only the original message.
	 */
	private List<DeleteFileMapping> getDeleteFileMapping(String fileName) {

		ListOfDeleteFileMapping listOfDeleteFileMapping = null;
		InputStream inputStream = loadFileAsInputStream(fileName);
		try {
			JAXBContext jaxbContext = JAXBContext
					.newInstance(IConstants.DELETEFILECONTEXT);
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			// Parse through a reader that does not resolve external entities or DTDs
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// JAXB binds elements by namespace, so the SAX reader must report namespaces.
			parserFactory.setNamespaceAware(true);
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(),
					new InputSource(inputStream));
			// unmarshal returns Object, so this cast is unchecked. A root of another type fails
			// here with ClassCastException.
			@SuppressWarnings("unchecked")
			JAXBElement<ListOfDeleteFileMapping> jaxbElement = (JAXBElement<ListOfDeleteFileMapping>) unmarshaller
					.unmarshal(source);
			listOfDeleteFileMapping = jaxbElement.getValue();
		} catch (JAXBException e) {
			LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
			throw new RuntimeException(
					"Error while creating getting the DeleteFileMapping :"
							+ e.getMessage());
		} catch (ParserConfigurationException | SAXException e) {
			LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
			throw new RuntimeException(
					"Error while creating getting the DeleteFileMapping :"
							+ e.getMessage());
		} finally {
			// Closes the stream on success and on failure alike. A close error is ignored, since
			// the data is already read or the error already thrown.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {/* Ignore */}
		}
		return listOfDeleteFileMapping.getDeleteFileMapping();
	}

	/**
	 * Prefers a file on disk, and only a path that does not exist falls back to the class loader.
	 * Returns null if opening the disk file fails, or if the classpath has no such resource.
	 */
	private InputStream loadFileAsInputStream(String xmlFileName) {

		File xmlFile = new File(xmlFileName);
		if (xmlFile.exists()) {
			try {
				return new FileInputStream(xmlFile);
			} catch (FileNotFoundException e) {
				LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
				return null;
			}
		} else {
			// Didn't find the XML file in the provided folder, tries to load
			// from the classpath
			return getClass().getClassLoader().getResourceAsStream(
					xmlFileName);
		}
	}

	/**
	 * Starts at TRUE but returns whatever isValidXML reports. Parser-configuration, SAX and IO
	 * errors are each logged and turned into FALSE.
	 */
	public Boolean validateXMLwithXSD(InputStream xmlInputStream,
			InputStream xsdInputStream) {

		Boolean validateDeleteFile = Boolean.TRUE;
		try {
			validateDeleteFile = XMLValidationUtils.isValidXML(xmlInputStream,
					xsdInputStream);
		} catch (ParserConfigurationException e) {
			LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
			return Boolean.FALSE;
		} catch (SAXException e) {
			LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
			return Boolean.FALSE;
		} catch (IOException e) {
			LOG.error(LoggerResource.getMessage("5159", e.getMessage()));
			return Boolean.FALSE;
		}
		return validateDeleteFile;
	}
	
	/**
	 * Builds one DB-type entry per file, located relative to installLocation. For example, if
	 * FILE_SEPERATOR is "/", install "/opt/app" and file "/opt/app/conf/a.xml" give file name
	 * "a.xml", resource location "/conf" and an empty file path.
	 */
	public List<DeleteFileMapping> getDeleteMappingObject(List<File> newFileList,String installLocation)
	{
		// Absolute paths let installLocation be cut off from the front by length.
		List<String> filePaths = convertFileTOString(newFileList);
		List<DeleteFileMapping> deleteMappingList = new ArrayList<DeleteFileMapping>();
		
		for (String filePath : filePaths)
		{
			
			DeleteFileMapping deleteFileMappingTemplate = new ObjectFactory().createDeleteFileMapping();
			int fileNameIndex = filePath.lastIndexOf(IConstants.FILE_SEPERATOR);
			
			// A path containing no FILE_SEPERATOR yields no entry.
			if (-1 == fileNameIndex) 
			{
				continue;
			}
			String fileName = filePath.substring(fileNameIndex + 1,
	                        filePath.length());
			String filePathForResource =  filePath.substring(0,fileNameIndex);
			// Cuts off as many characters as installLocation has, so installLocation must be a
			// leading part of each absolute folder path and no longer than it. Otherwise substring
			// throws StringIndexOutOfBoundsException. Install "/opt/app/" with folder
			// "/opt/app/conf" gives "conf".
			String resourceLocation = filePathForResource.substring(installLocation.length(),filePathForResource.length());
			deleteFileMappingTemplate.setFileName(fileName);
			// The resource location already holds the whole folder, so the path within it is empty.
			deleteFileMappingTemplate.setFilePath("");
			// Every generated entry is DB-type with the jar flag and signing off, so
			// parseDeleteFileXML would sort it into the DB list only.
			deleteFileMappingTemplate.setJarUpdationRequired("false");
			deleteFileMappingTemplate.setResourceLocation(resourceLocation);
			deleteFileMappingTemplate.setActivityType(IConstants.DBDELETION);
			deleteFileMappingTemplate.setSignRequired("false");
			deleteMappingList.add(deleteFileMappingTemplate);
		}
		return deleteMappingList;
	}

	private List<String> convertFileTOString(List<File> newFileList) 
	{
		List<String> filePaths = new ArrayList<String>();
		for (File file : newFileList)
		{
			filePaths.add(file.getAbsolutePath());
		}
		return filePaths;
	}

}
