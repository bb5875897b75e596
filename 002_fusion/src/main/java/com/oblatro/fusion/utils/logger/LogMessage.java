/*
 * Static helpers that send a message to a given commons-logging Log at info, error, warn or debug
 * level, writing it only when the log reports that level as enabled.
 */
package com.oblatro.fusion.utils.logger;

import org.apache.commons.logging.Log;

public class LogMessage {

	public static void logInfoMessage(Log log,String message) {
		if(log.isInfoEnabled()){
			log.info(message);
		}
	}

	public static void logErrorMessage(Log log,String message) {
		if(log.isErrorEnabled()){
			log.error(message);
		}
	}

	public static void logWarnMessage(Log log,String message) {
		if(log.isWarnEnabled()){
			log.warn(message);
		}
	}
	public static void logDebugMessage(Log log,String message) {
		if(log.isDebugEnabled()){
			log.debug(message);
		}
	}

}
