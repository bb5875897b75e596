/*
 * Looks up message text by key in conf/bundle/logger.properties and can fill in MessageFormat
 * placeholders. Both public getMessage calls go through getMessageWithArg, which builds a fresh
 * instance and rereads the file on every call, with nothing cached. The file is taken from the
 * configLocation directory when it exists there, and otherwise from the classpath. Any failure
 * along the way yields a fixed fallback text instead of an exception.
 */
package com.oblatro.fusion.utils.logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;

public class LoggerResource {

    private static final String FAILED_TO_LOAD = "Failed to load conf/bundle/logger.properties";

    private static final String FILE_NOT_FOUND = "Failed to load conf/bundle/logger.properties";

    public static String getMessage(final String messageCode) {
        // Passes null arguments, so the stored text comes back unformatted, with braces and quotes
        // left as they are.
        return getMessageWithArg( messageCode, null );
    }

    /**
     * With at least one argument the text goes through MessageFormat: a stored "Loaded {0}" with
     * "a.xml" gives "Loaded a.xml". A call with only the code resolves to the overload above,
     * since Java prefers the fixed-arity method.
     */
    public static String getMessage(final String messageCode, final Object... arguments) {
        return getMessageWithArg(messageCode, arguments);
    }

    public void getInputStream() {      
    }

    private String getErrorText(final String errorID) throws Exception
    {
        final Properties errors = new Properties();
        InputStream errorFileStream = null;

        try
        {
            // configLocation must end with a path separator, because the relative path is appended
            // to it directly; the default, the working directory, ends with one.
            final File file = new File(System.getProperty("configLocation","./")+"conf/bundle/logger.properties");
            if (file.exists()){
                errorFileStream = new FileInputStream( file );
            }
            else {   
                final URL url = this.getClass().getClassLoader().getResource("conf/bundle/logger.properties");      
                errorFileStream = url.openStream();
            }
            errors.load( errorFileStream );
        }
        catch ( final FileNotFoundException exception)
        {
            throw new Exception( FILE_NOT_FOUND);
        }
        catch ( final IOException exception)
        {
            throw new Exception(FAILED_TO_LOAD);
        } 
        finally
        {
            if( errorFileStream != null )
            {
                try
                {
                    errorFileStream.close();
                }
                catch ( final IOException ioException)
                {
                    // Ignore the exception any use of the resource bundle will cause an error to be
                    // logged anyway.
                }
            }
        }
        // A key that is absent from the file yields null here.
        return errors.getProperty( errorID );
    }

    private static String getMessageWithArg(final String msgCode, final Object[] arguments) {
        try { 
            String errorText = new LoggerResource().getErrorText(msgCode);

            if( null != arguments )
            {
                errorText = MessageFormat.format( errorText, arguments );
            }
            return errorText;
        } catch (final Exception exception) {
        }   
        // Reached whenever loading or formatting threw, since the catch above swallows every
        // exception.
        return "Failed to load logger properties";
    }
}
