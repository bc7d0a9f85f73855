package com.android.comm.imagedown;

import com.ixnodor.agent.app.mobile.g2.HttpInjector;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches a picture from the network for the image cache.
 */
public class HttpUtil {

	private static final int TIMEOUT_MILLIS = 15000;

	/**
	 * The body of a successful GET of the address, to be read and closed by the caller; null when
	 * it cannot be had.
	 */
	public static InputStream downLoad(String url) {
		try {
			URLConnection connection = HttpInjector.openConnection(new URL(url));
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			if (connection instanceof HttpURLConnection
					&& ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK) {
				((HttpURLConnection) connection).disconnect();
				return null;
			}
			return connection.getInputStream();
		} catch (Exception e) {
			return null;
		}
	}
}
