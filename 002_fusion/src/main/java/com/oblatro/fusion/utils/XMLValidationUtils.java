package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Validates an XML document against a W3C XML Schema.
 */
public class XMLValidationUtils {

	/**
	 * Parses the document with the schema set as its source; errors are gathered by
	 * XMLParsingErrorHandler.
	 * 
	 * @return false when the document breaks the schema
	 */
	public static boolean isValidXML(InputStream xml, InputStream xsd)
			throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setValidating(true);
		SAXParser parser = factory.newSAXParser();
		parser.setProperty(IConstants.SCHEMA_LANGUAGE, IConstants.XML_SCHEMA);
		parser.setProperty(IConstants.SCHEMA_SOURCE, xsd);
		XMLParsingErrorHandler.errorFound = false;
		parser.getXMLReader().setErrorHandler(new XMLParsingErrorHandler());
		parser.getXMLReader().setContentHandler(new DefaultHandler());
		parser.getXMLReader().parse(new org.xml.sax.InputSource(xml));
		return !XMLParsingErrorHandler.errorFound;
	}
}
