/*
 * Sends assertion logs to the server and fetches the server's debug setting that decides whether
 * such logs are sent at all. report posts the text as the "sendErrorLog" service. Asserter
 * requests "getDebugConfig" and, when a response arrives, turns content.debugLevel into the Config
 * debug-exception flag that Assertion checks before reporting.
 */
package com.selvotec.android.platform;

import com.android.comm.platform.HttpClient;
import com.android.comm.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.okhttp.OkHttpUtils;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.consts.Config;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.utils.UtilLog;

import java.util.Map;

import okhttp3.Call;

/**
 * Assert错误日志上报
 */
public class AssertError{

	public static void report(String logBody) {
		AssertError assertError = new AssertError();
		assertError.asyncPostError(logBody);
	}

	/**
	 * A fresh HttpEntityClient per report carries the log as the "log" post parameter, with a
	 * cache cycle of zero.
	 */
	private void asyncPostError(String logBody) {
		HttpEntityClient httpEntityClient = new HttpEntityClient();
		httpEntityClient.putServiceName("sendErrorLog");
		httpEntityClient.putPostParams("log", logBody);
		httpEntityClient.setCacheCycle(0L);
		httpEntityClient.asyncRequestEntity();
	}

	public static class Asserter extends StringCallback
	{
		public static void requestAssertState()
		{
			Asserter asserter = new Asserter();
			asserter.asyncRequestAssertState();
		}

		/**
		 * The URL is Old_BASE_URL, then "getDebugConfig?", then the app's extra query text from
		 * HttpClient.
		 */
		private String getRequestAsserterStateUrl()
		{
			new HttpClient();
			StringBuffer sb = new StringBuffer();
			sb.append(Constans.Old_BASE_URL);
			sb.append("getDebugConfig");
			sb.append("?");
			sb.append(HttpClient.getAppExtendUrl());
			return sb.toString();
		}

		private void asyncRequestAssertState()
		{
			OkHttpUtils.post()//
					.url(getRequestAsserterStateUrl())//
					.headers(Constans.getHeader())//
					.build()//
					.execute(Asserter.this);
		}

		@Override
		public void onResponse(String response) {
			parsingConnStream(response);
		}

		/**
		 * Errors are ignored, so the debug flag keeps whatever value it already had.
		 */
		@Override
		public void onError(Call call, Exception e, int i) {

		}

		/**
		 * Expects JSON such as {"content":{"debugLevel":2}}, which sets the flag true, while 0 or
		 * a negative value sets it false. A missing or non-map content, or a missing debugLevel,
		 * leaves the flag untouched, and a non-numeric value is caught and printed.
		 */
		private void parsingConnStream(String connStream)
		{
			UtilLog.d("Assert :" + connStream);
			Map<String, Object> fromJson = (Map<String, Object>) GsonUtil.fromJson(connStream, new TypeToken<Map<String, Object>>() {}.getType());
			if (fromJson != null && fromJson.size() > 0)
			{
				Object contentEntity = fromJson.get("content");
				if(contentEntity != null && contentEntity instanceof Map){
					Object debugLevel = ((Map)contentEntity).get("debugLevel");
					if(debugLevel != null){
						try {
							// Gson reads JSON numbers as Double, so a value like 1 arrives as
							// "1.0"; parse as double so both forms are accepted.
							double i = Double.parseDouble(debugLevel.toString());
							Config.setmDebugException(i>0);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			}
		}
	}
}
