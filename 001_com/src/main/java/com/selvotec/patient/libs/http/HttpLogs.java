/*
 * Writes JSON text and request descriptions to the Android log. The public printJson logs the raw
 * string on one line. The other styles parse the text and recursively build indented lines through
 * printJson and printValue into one shared list. They then print every line, or only the start and
 * end of long output.
 */
package com.selvotec.patient.libs.http;

import android.util.Log;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpLogs {
	private static final String TAG = "HttpLogs";
	private static final int INT_STYLE_FULL = 1;
	private static final int INT_STYLE_CUT_OFF = 2;
	private static final int INT_STYLE_ONE_LINE = 3;
	/**
	 * Cut-off output keeps this many lines: half from the start and half from the end.
	 */
	private static final int INT_CUT_OFF_STYLE_MAX_LINES = 100;

	protected static void printJson(String json) {
		// Always the one-line style, so the parsing and indenting path below is only reached with
		// other style values.
		printJson(json, INT_STYLE_ONE_LINE);
	}

	protected static void printRequest(BaseRequest req) {
		Log.i(TAG + "Req", req.toString());
	}

	private static void printJson(String json, int type) {
		if (type == INT_STYLE_ONE_LINE) {
			Log.i(TAG, json);
			return;
		}
		List<String> mLogStrings = new ArrayList<>();
		try {
			String response = json;
			JSONObject object = JSONObjectInjector.JSONObjectInjector(response, "com/selvotec/patient/libs/http/HttpLogs", "printJson");
			printJson(object, 0, mLogStrings);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Nothing is printed if parsing failed before any line was collected.
		if (mLogStrings.isEmpty()) {
			return;
		}
		switch (type) {
			case INT_STYLE_FULL:
				for (String str : mLogStrings) {
					Log.i(TAG, str);
				}
				break;
			case INT_STYLE_CUT_OFF:
				// With 130 lines, indices 0 to 49 are printed, then " ... ", then indices 80 to
				// 129.
				if (mLogStrings.size() > INT_CUT_OFF_STYLE_MAX_LINES) {
					final int scopeSize = INT_CUT_OFF_STYLE_MAX_LINES / 2;
					for (int i = 0; i < scopeSize; i++) {
						Log.i(TAG, mLogStrings.get(i));
					}
					Log.i(TAG, " ... ");
					for (int i = mLogStrings.size() - scopeSize; i < mLogStrings.size(); i++) {
						Log.i(TAG, mLogStrings.get(i));
					}
				} else {
					for (String str : mLogStrings) {
						Log.i(TAG, str);
					}
				}
				break;
			default:
				break;
		}
	}

	private static String tab(int tab) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < tab; i++) {
			// Two spaces per nesting level.
			builder.append("  ");
		}
		return builder.toString();
	}

	private static void printValue(String key, Object value, int tab, List<String> logStrings) {
		if (value instanceof JSONObject) {
			logStrings.add(tab(tab) + key + ":");
			printJson((JSONObject) value, tab + 1, logStrings);
			return;
		}

		// Strings, booleans and numbers are all logged in double quotes, so their types look alike
		// in the output. Values of any other type, such as JSONObject.NULL, add no line.
		if (value instanceof String) {
			logStrings.add(tab(tab) + key + ":" + "\"" + value + "\"");
			return;
		}

		if (value instanceof Boolean) {
			logStrings.add(tab(tab) + key + ":" + "\"" + value + "\"");
			return;
		}

		if (value instanceof Integer) {
			logStrings.add(tab(tab) + key + ":" + "\"" + value + "\"");
			return;
		}

		if (value instanceof Double) {
			logStrings.add(tab(tab) + key + ":" + "\"" + value + "\"");
			return;
		}

		if (value instanceof Long) {
			logStrings.add(tab(tab) + key + ":" + "\"" + value + "\"");
			return;
		}

		if (value instanceof Float) {
			logStrings.add(tab(tab) + key + ":" + "\"" + value + "\"");
			return;
		}

		if (value instanceof JSONArray) {
			logStrings.add(tab(tab) + key + ":[");
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				Object ele = null;
				try {
					// If the element cannot be read, ele stays null and the line shows null.
					ele = array.get(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (ele instanceof JSONObject) {
					printJson((JSONObject) ele, tab + 1, logStrings);
				} else {
					logStrings.add(tab(tab) + ele);
				}
				// A comma line follows every element, including the last.
				logStrings.add(tab(tab + 1) + ",");
			}
			logStrings.add(tab(tab) + "]");
			return;
		}

	}

	private static void printJson(JSONObject json, int tab, List<String> logStrings) {

		logStrings.add(tab(tab) + "{");
		try {
			Iterator<String> jsonKeyIte = json.keys();
			while (jsonKeyIte.hasNext()) {
				String key = jsonKeyIte.next();
				Object value = json.get(key);
				printValue(key, value, tab + 1, logStrings);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The closing brace is added even when an exception ends the key loop early, so the braces
		// stay paired.
		logStrings.add(tab(tab) + "}");
	}

}
