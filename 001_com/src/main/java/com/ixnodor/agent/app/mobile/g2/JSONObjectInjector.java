package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONObjectInjector {
	
	/**
	 * Event type sent with every timing record.
	 */
	private final static String eventType = "json";
	

	public static JSONObject JSONObjectInjector(String className, String methodName) {
        long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONObject jsonObject = new JSONObject();
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;

	}

	public static JSONObject JSONObjectInjector(Map copyFrom, String className, String methodName) {
        long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONObject jsonObject = new JSONObject(copyFrom);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}

	public static JSONObject JSONObjectInjector(JSONTokener readFrom, String className, String methodName) throws JSONException {
        long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONObject jsonObject = new JSONObject(readFrom);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}

	/**
	 * A JSONException from parsing propagates before insertJSONEvent, so a failed parse sends no
	 * event.
	 */
	public static JSONObject JSONObjectInjector(String json, String className, String methodName) throws JSONException {
		long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONObject jsonObject = new JSONObject(json);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}
	/**
	 * Copies only the listed names from copyFrom, as the matching JSONObject constructor does.
	 */
	public static JSONObject JSONObjectInjector(JSONObject copyFrom, String []names, String className, String methodName) throws JSONException {
		long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONObject jsonObject = new JSONObject(copyFrom,names);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}

	/**
	 * The duration is end minus start from the same timer; unlike the array version, a dispatcher
	 * failure is printed as a stack trace before it is swallowed.
	 */
	public static void insertJSONEvent(long start,String className,String methodName){
		try {
			long endTime = IxnodorTimer.getIxnodorTimeMilli();
			MobileDispatcher.insertCommonEvent(start,(endTime - start), "org.json.JSONObject", "JSONObject",eventType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
