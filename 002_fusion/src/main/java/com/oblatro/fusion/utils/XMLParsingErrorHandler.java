package com.oblatro.fusion.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * errorFound is static and public and is never reset here, so every instance shares it and callers
 * must clear it before each parse.
 */
public class XMLParsingErrorHandler implements ErrorHandler {

	/**
	 * Logging utility.
	 */
	private static final transient Log LOG = LogFactory.getLog(XMLParsingErrorHandler.class);
	
	/**
	 * Is Set to True if there's an Error
	 */
	public static boolean errorFound = false;

	/**
	 * Function triggered when an error occurs during parsing of a document
	 */
	@Override
	public void error(SAXParseException exception) throws SAXException {
		// Not rethrown, so the parser may go on and report further errors. Warnings never set the
		// flag.
		errorFound = true;
		LOG.error(exception.getMessage());
	}

	/**
	 * Function triggered when an fatal error occurs during parsing of a
	 * document
	 */
	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		errorFound=true;
		LOG.error(exception.getMessage());
	}

	/**
	 * Function triggered when an warning occurs during parsing of a document
	 */
	@Override
	public void warning(SAXParseException exception) throws SAXException {
		LOG.warn(exception.getMessage());
	}

}
