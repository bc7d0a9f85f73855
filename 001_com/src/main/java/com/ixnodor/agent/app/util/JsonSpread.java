package com.ixnodor.agent.app.util;

import java.util.Map;

/**
 * Writes the agent's values into JSON text by hand, as its events do.
 */
public class JsonSpread {

	/**
	 * Escapes a value for use inside a JSON string; null becomes an empty string.
	 */
	public static String escape(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '"':
					sb.append("\\\"");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				case '\t':
					sb.append("\\t");
					break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * A map as a JSON object, each key and value as a string; null gives "{}".
	 */
	public static String map2Json(Map<String, String> map) {
		StringBuilder sb = new StringBuilder("{");
		if (map != null) {
			boolean first = true;
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (!first) {
					sb.append(",");
				}
				first = false;
				sb.append("\"").append(escape(entry.getKey())).append("\":\"").append(escape(entry.getValue())).append("\"");
			}
		}
		return sb.append("}").toString();
	}
}
