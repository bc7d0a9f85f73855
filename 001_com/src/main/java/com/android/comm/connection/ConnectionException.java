/*
 * Checked exception type for connection failures; a static table, filled once at class load, maps
 * two java.net exception class names to one shared message string.
 */
package com.android.comm.connection;

import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

public class ConnectionException extends Exception {
	private static final long serialVersionUID = 1L;
	private static Map<String, String> exceptValue = new HashMap<String, String>();
	static {
		exceptValue.put(SocketException.class.getName(), "请求超时");
		exceptValue.put(MalformedURLException.class.getName(), "请求超时");
	}

	public ConnectionException(Exception scope) {
	}
}
