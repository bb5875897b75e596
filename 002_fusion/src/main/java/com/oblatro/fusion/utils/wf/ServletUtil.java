package com.oblatro.fusion.utils.wf;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class ServletUtil 
{
	/**
	 * Returns a URLConnection with the specified properties set.
	 * 
	 * @param urlToConnect - the url to connect to.
	 * @param contentType - the value of the Content-Type request property
	 * @param doOutput - passed to setDoOutput
	 * @param doInput - passed to setDoInput
	 * @return the configured connection
	 * @throws IOException
	 */
	public static URLConnection getServletURLConnection(String urlToConnect, String contentType, 
													    boolean doOutput, boolean doInput) throws IOException
	{
		// A malformed URL string fails here with MalformedURLException, which is an IOException.
		URL url = new URL(urlToConnect);
		// openConnection does not connect yet; the flags and the Content-Type header must be set
		// before the connection is used.
		URLConnection connection = url.openConnection();
		connection.setDoOutput(doOutput);
		connection.setDoInput(doInput);
		connection.setRequestProperty("Content-Type", contentType);
		
		return connection;
	}
}
