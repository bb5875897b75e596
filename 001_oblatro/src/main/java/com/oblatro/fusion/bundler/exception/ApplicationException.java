/*
 * Unchecked exception carrying a message code and the text that FileUtil.getMessage builds from
 * that code and its arguments. The text is resolved once, in the constructor, and getMessage
 * returns it. An optional cause is kept in its own field and returned by getException.
 */
package com.oblatro.fusion.bundler.exception;

import com.oblatro.exportresources.utils.FileUtil;

public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = -7005286885254015592L;

	private final String message;
	private Throwable exception;
	private final String messageCode;

	/**
	 * Constructor
	 * 
	 * @param messageCode
	 *            messageCode
	 */
	public ApplicationException(final String messageCode) {
		// Delegates with null arguments, so the text comes from the code alone.
		this(messageCode, null);
	}

	/**
	 * Constructor
	 * 
	 * @param messageCode
	 *            messageCode
	 * @param arguments
	 *            message arguments
	 */
	public ApplicationException(final String messageCode, Object[] arguments) {
		this.messageCode = messageCode;
		this.message = FileUtil.getMessage(messageCode, arguments);
	}

	public ApplicationException(final String messageCode, Object[] arguments, Exception exception) {
		this.messageCode = messageCode;
		this.message = FileUtil.getMessage(messageCode, arguments);
		this.exception = exception;
	}

	/**
	 * getMessage method
	 * 
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// Overrides Throwable so the resolved text is returned instead of the superclass detail
		// message, which no constructor here sets.
		return message;
	}

	/**
	 * getException method
	 * 
	 * @return exception
	 */
	public Throwable getException() {
		return exception;
	}

	public String getMessageCode() {
		return messageCode;
	}

}
