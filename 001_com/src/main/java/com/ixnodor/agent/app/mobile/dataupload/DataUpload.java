package com.ixnodor.agent.app.mobile.dataupload;

import com.ixnodor.agent.app.conf.ConfManager;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the POST connections that carry the agent's data to the address of its settings; with no
 * address set there is no connection (null), and the data stays stored.
 */
public class DataUpload {

	public static HttpURLConnection getCommonConn() {
		return open(ConfManager.mappInfo.dataURL);
	}

	public static HttpURLConnection getLiveConn() {
		return open(ConfManager.mappInfo.dataURL);
	}

	private static HttpURLConnection open(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(8000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			return connection;
		} catch (Exception e) {
			return null;
		}
	}
}
