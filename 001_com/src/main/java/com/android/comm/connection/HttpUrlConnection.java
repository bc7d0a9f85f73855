/*
 * Sends a request and returns the response body as a string, using GET when there are no
 * parameters and POST otherwise. The three openConnection overloads lead into the timed one, which
 * builds the body with makePostParams, wraps non-200 replies with getErrorResponse, and releases
 * the connection in its finally block. Failures return a JSON error string or an empty string. The
 * connection and the isConn flag are fields, so disconnect can abort a request in flight.
 */
package com.android.comm.connection;

import android.os.Build;

import com.selvotec.base.entity.ResponseEntity;
import com.android.comm.protool.Release;
import com.android.comm.utils.StreamTool;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接口请求-数据提交方式（多数使用application/x-www-form-urlencoded： UrlEncoded格式）
 * 
 */
public class HttpUrlConnection implements Release{
	/** 是否正在连接 */
	private boolean isConn = false;
	/** url链接 */
	private HttpURLConnection conn = null;
	/**记录浏览器地址*/
	public static String browserUrl;

	/**
	 * 连接
	 */
	public String openConnection(String url) throws IOException {
		return openConnection(url, null);
	}

	/**
	 * 连接
	 */
	public String openConnection(String url, Map<String, Object> postParams)
			throws IOException {
		return openConnection(url, postParams, 20);
	}

	/**
	 * 连接
	 * 
	 * @param time
	 *            连接时间
	 */
	public String openConnection(String url, Map<String, Object> postParams,
			int time) {

		String responseString = "";// 保存返回数据

		if (url == null) {
			return responseString;
		}
		// A non-positive time falls back to 20 seconds, the same value the two-argument overload
		// passes.
		if (time <= 0) {
			time = 20;
		}

		UtilLog.i("ConnectUrl", "" + url);

		try {
			isConn = true;
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
			String type = "";
			if (postParams == null || postParams.size() == 0) {
				type = "GET";
			} else {
				type = "POST";
			}
			conn.setRequestMethod(type);
			int seconds = 1000;
			conn.setConnectTimeout(time * seconds);
			// Integer division halves the read timeout: time 20 gives a 20000 ms connect and a
			// 10000 ms read timeout. Time 1 gives a read timeout of 0, which HttpURLConnection
			// treats as no limit.
			conn.setReadTimeout(time / 2 * seconds);
			// 统一设置正式版本号
			conn.setRequestProperty("User-Agent", "selvotec_app/1.0");
			conn.setDoOutput(true);
			conn.connect();
			/** 设置POST请求参数 */
			byte[] mData = makePostParams(postParams);
			UtilLog.i("PostParam:", mData == null ? new String("".getBytes())
					: new String(mData));
			// browserUrl is static, so each request from any instance replaces it; the & is added
			// even when the body is empty.
			browserUrl = url + "&" + (mData == null ? new String("".getBytes())
					: new String(mData));
			UtilLog.i("BrowserUrl", url + "&" + (mData == null ? new String("".getBytes())
					: new String(mData)));
			conn.getOutputStream().write(mData);

			int statusCode = conn.getResponseCode();
			// HttpURLConnection throws from getInputStream for status 400 and above, so those
			// replies reach the IOException catch with code -1; the else branch sees other non-200
			// codes such as 204.
			final InputStream inputStream = conn.getInputStream();

			//获取网络数据成功
			if (statusCode == HttpURLConnection.HTTP_OK && inputStream != null) {
				// 获得请求返回的数据
				final byte[] raw = StreamTool.readInputStream(inputStream);
				responseString = new String(raw);
				UtilLog.i("HttpResponse:", responseString);

				// The parsed object is only logged; the raw string is what gets returned.
				final JSONObject json = NBSJSONObjectInstrumentation.init(responseString);
				UtilLog.e("------>", NBSJSONObjectInstrumentation.toString(json));

			} else {
				UtilLog.e("ResponseStatus:", "" + conn.getResponseCode());
				responseString = getErrorResponse(statusCode, "服务暂时不可用，请稍后再试");
			}
		} catch (MalformedURLException e) {
			responseString = ResponseEntity.getErroResponse(-1, "服务暂时不可用，请稍后再试");
			e.printStackTrace();
		} catch (IOException e) {
			responseString = ResponseEntity.getErroResponse(-1, "服务暂时不可用，请稍后再试");
			e.printStackTrace();
		} catch (Exception e) {
			// 获取网络数据失败
			e.printStackTrace();
			// Unlike the two catches above, this returns an empty string rather than a JSON error,
			// so callers must handle both forms.
			return "";
		} finally {
			isConn = false;
			if (conn != null) {
				// Build.VERSION.SDK is the API level as a string; below 8, keep-alive is switched
				// off process-wide instead of disconnecting.
				if (Integer.parseInt(Build.VERSION.SDK) < 8) {
					System.setProperty("http.keepAlive", "false");
				} else {
					conn.disconnect();
				}
			}
		}
		return responseString;
	}

	/**
	 * 获取异常返回数据，用于封装。
	 */
	private String getErrorResponse(int errorCode, String msg) {
		// Example: (204, null) yields errorCode "204", the default message and an empty content.
		final Map<String, Object> errorMap = new HashMap<String, Object>();
		errorMap.put("errorCode", errorCode + "");
		errorMap.put("msg", msg == null ? "服务暂时不可用，请稍后再试" : msg);
		errorMap.put("content", "");
		
		final JSONObject json = new JSONObject(errorMap);
		UtilLog.i("http error msg", NBSJSONObjectInstrumentation.toString(json));

		return NBSJSONObjectInstrumentation.toString(new JSONObject(errorMap));

	}

	/**
	 * post httpbody 组装
	 */
	private byte[] makePostParams(Map<String, Object> postParams) {
		// Joins key=value pairs with & in the map's iteration order, appending each value's string
		// form without URL encoding. Example: {a:1, b:null} gives a=1&b=.
		byte[] mData = null;
		if (postParams == null || postParams.size() == 0) {
			mData = "".getBytes();
		} else {

			final StringBuilder sb = new StringBuilder();
			int j = 0;
			for (String key : postParams.keySet()) {
				if (j > 0) {
					sb.append("&");
				}
				sb.append(key + "=");
				// 传为空字符，不抛异常
				final Object obj = postParams.get(key);
				sb.append(obj == null ? "" : obj);

				j++;
			}
			mData = sb.toString().getBytes();
		}
		return mData;
	}

	/**
	 * 终止Url连接
	 * 
	 */
	public void disconnect() {
		// Acts only while openConnection is running, because its finally block resets isConn.
		if (conn != null && isConn) {
			conn.disconnect();
			isConn = false;
			UtilLog.i("httpConnection", "interrupted connection-------------------->");
		}

	}
	
	@Override
	public void onRelease() {
		// Unlike disconnect this ignores isConn and drops the reference, so a later disconnect
		// does nothing.
		if (conn != null) {
			conn.disconnect();
		}
		conn = null;
	}

}
