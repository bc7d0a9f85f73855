package com.ixnodor.agent.app.mobile.g2;

import android.os.Build;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class JSONArrayInjector {
	
	/**
	 * Event type sent with every timing record.
	 */
	private final static String eventType = "json";
	

	public static JSONArray JSONArrayInjector(String className, String methodName) {
		long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONArray jsonObject = new JSONArray();
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}

	public static JSONArray JSONArrayInjector(Collection copyFrom, String className, String methodName) {
		long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONArray jsonObject = new JSONArray(copyFrom);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;

	}

	/**
	 * A JSONException from parsing propagates before insertJSONEvent runs, so a failed parse sends
	 * no event.
	 */
	public static JSONArray JSONArrayInjector(JSONTokener readFrom, String className, String methodName) throws JSONException {
		long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONArray jsonObject = new JSONArray(readFrom);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}

	public static JSONArray JSONArrayInjector(String json, String className, String methodName) throws JSONException {

		long startTime = IxnodorTimer.getIxnodorTimeMilli();
		JSONArray jsonObject = new JSONArray(json);
		insertJSONEvent(startTime,className,methodName);
		return jsonObject;
	}

    public static JSONArray JSONArrayInjector(Object copyFrom, String className, String methodName) throws JSONException {
		JSONArray jsonObject = null;
		// The Object-taking constructor is used only on API levels newer than JELLY_BEAN_MR2; on
		// older levels no array is built, no event is sent and null is returned.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
			long startTime = IxnodorTimer.getIxnodorTimeMilli();
			jsonObject = new JSONArray(copyFrom);
			insertJSONEvent(startTime,className,methodName);
		}
		return  jsonObject;
	}
	
	/**
	 * The duration is end minus start from the same timer, so a start of 1000 and an end of 1004
	 * gives 4; any dispatcher exception is swallowed so reporting never breaks the caller.
	 */
	public static void insertJSONEvent(long start,String className,String methodName){
		try {
			long endTime = IxnodorTimer.getIxnodorTimeMilli();
			MobileDispatcher.insertCommonEvent(start,(endTime - start), "org.json.JSONArray", "JSONArray",eventType);
		} catch (Exception e) {
		}
	}
}
