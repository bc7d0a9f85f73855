/*
 * Checks argument values and reports failed checks instead of throwing them to the caller, which
 * keeps running. Each require method calls the private throwAssertException on failure. That
 * method creates an AssertException, catches it at once and prints it. It then passes it to
 * reprotAssertException, which forwards text to AssertError only when Config.DEBUG_EXCEPTION is
 * set. Last it goes to myException, which posts the stack trace with device details through a
 * pooled HttpClient.
 */
package com.selvotec.base.utils;

import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.base.consts.Config;
import com.selvotec.base.consts.Consts;
import com.selvotec.base.http.HttpClient;
import com.selvotec.base.platform.AssertError;
import com.selvotec.base.platform.HttpClientPool;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class Assertion {

	public static final int ASSERT_GEZ = 0xF1;
	public static final int ASSERT_NULL = 0xF2;
	public static final int ASSERT_STRING_NULL = 0xF3;
	public static final int ASSERT_STRING_ZERO = 0xF4;
	public static final int ASSERT_STRING_NULL_AND_ZERO = 0xF4;

	public static class AssertException extends Exception {

		private static final long serialVersionUID = 1L;

		public AssertException(String operateMsg) {
			super(operateMsg);
		}

	}

	public static void requireAssert(String key, Object value, int assertType) {
		switch (assertType) {
		default:
			break;
		}
	}

	public static void requireNotNull(String key, Object value) {
		if (value == null)
			try {
				throwAssertException(key, value);
			} catch (Exception e) {
				myException(e);
			}
	}

	public static void requireNotZero(String key, Object value) {

		try {
			// Starts at 1 so a null or empty value skips parsing; null still fails below, but an
			// empty string passes every check.
			long longValue = 1;
			if (value != null && !value.equals(""))
				longValue = Long.parseLong(value.toString());

			// Example: "-5" parses to -5 and fails here, while "abc" makes parseLong throw
			// NumberFormatException, which goes to the catch below.
			if (value == null || longValue < 0)
				throwAssertException(key, value);

			// Zero is rejected only under the key "userId"; for any other key "0" passes.
			if (key != null && key.equals("userId")) {
				if (longValue == 0)
					throwAssertException(key, value);
			}

		} catch (Exception e) {
			// Reached by parse errors, not by failed checks, since throwAssertException catches
			// its own exception; the error is printed, reported with key and value, then posted.
			e.printStackTrace();
			reprotAssertException(e, "Assert:" + key + "=" + value);
			myException(e);
		}
	}

	public static void requireNotNullString(String key, Object value) {
		try {
			// Fails on null or on the text "null" after trimming, such as " null "; an empty
			// string passes.
			if ((value == null) || (value.toString().trim().equals("null")))
				throwAssertException(key, value);
		} catch (Exception e) {
			myException(e);
		}
	}

	public static void requireNotBlankString(String key, Object value) {
		try {
			// Fails on null or whitespace-only text; the text "null" passes.
			if (value == null || value.toString().trim().equals(""))
				throwAssertException(key, value);
		} catch (Exception e) {
			myException(e);
		}
	}

	public static void requireNotBlankAndNullString(String key, Object value) {
		try {
			if (value == null || value.toString().trim().equals("")
					|| value.toString().trim().equals("null"))
				throwAssertException(key, value);
		} catch (Exception e) {
			myException(e);
		}
	}

	public static void throwAssertException(String operateMsg) {
		try {
			throw new AssertException(operateMsg);
		} catch (AssertException e) {
			e.printStackTrace();
			reprotAssertException(e);
			myException(e);
		}
	}

	/**
	 * The caller never sees this exception; its message has the form Assert:key=value, for example
	 * Assert:userId=0.
	 */
	private static void throwAssertException(String key, Object value) {
		try {
			throw new AssertException("Assert:" + key + "=" + value);
		} catch (AssertException e) {
			e.printStackTrace();
			reprotAssertException(e);
			myException(e);
		}
	}

	/**
	 * 1发送异常信息建议与反馈接口 2添加收集的异常类（Exception）的数据Type
	 */
	public static void postException(final String message, String mIMEI,
			String exceptionType) {
		UtilLog.e("PostException", "post");
		// A null or blank message is still logged as a post, but nothing is sent.
		if (message == null || message.trim().length() == 0) {
			return;
		}

		try {
			// Any exception while building or committing the request is printed and swallowed.
			HttpClient hc = HttpClientPool.getHttpClient();
			hc.makeOld();// 设置是老版接口
			hc.setServiceName("sendExceptionMsg");
			hc.setPostParams("platform", Consts.DEVICETYPE);
			hc.setPostParams("deviceVersion", Consts.DEVICE_VERSION);
			hc.setPostParams("deviceOS", Consts.DEVICE_OS);
			hc.setPostParams("deviceIMEI", mIMEI);
			hc.setPostParams("appVersion", Consts.APP_VERSION);
			hc.setPostParams("exception", message);
			hc.setPostParams("exceptionType", exceptionType);
			HttpClientPool.commit(hc);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 在失败回调时，建议在需要的页面内，加入myException，进行错误的反馈！
	 * 
	 * @param e
	 * @param url
	 */
	public static void myException(Exception e, String url) {
		// 拦截错误信息
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		// Replaces the whole stack trace with one frame whose class name is the url, so the posted
		// text names the url instead of the real frames; the passed exception itself is changed.
		StackTraceElement track = new StackTraceElement(url, "", "", 0);
		StackTraceElement[] s = { track };
		e.setStackTrace(s);
		e.printStackTrace(printWriter);
		printWriter.close();
		String exceptionType = e.getClass().getName();
		String exceptionMsg = info.toString();
		postException(exceptionMsg, BaseApplication.IMEI, exceptionType);
	}

	public static void myException(Exception e) {

		// 拦截错误信息
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		e.printStackTrace(printWriter);
		printWriter.close();
		String exceptionMsg = info.toString();
		String exceptionType = e.getClass().getName();

		postException(exceptionMsg, BaseApplication.IMEI, exceptionType);
	}

	private static void reprotAssertException(Exception assertException) {
		// The text is the exception, the device, then one stack frame per line; nothing is
		// reported unless Config.DEBUG_EXCEPTION is on.
		if (Config.DEBUG_EXCEPTION && assertException != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(assertException.toString() + "   in  device:["
					+ Consts.DEVICE + "] \n\n");
			StackTraceElement[] elements = assertException.getStackTrace();
			for (StackTraceElement e : elements) {
				sb.append(e + "\n");
			}
			reportAssertLog(sb.toString());
		}
	}

	public static void reprotAssertException(Exception exception, String message) {
		if (Config.DEBUG_EXCEPTION && exception != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(exception.toString()
					+ "       '"
					+ (message == null ? "" : message)
					+ "'     in  device:["
					+ Consts.DEVICE
					+ "] \n\n");

			sb.append(exception.toString() + "       ''     in  device:["
					+ Consts.DEVICE + "] \n\n");

			StackTraceElement[] elements = exception.getStackTrace();
			for (StackTraceElement e : elements) {
				sb.append(e + "\n");
			}
			reportAssertLog(sb.toString());
		}
	}

	private static void reportAssertLog(String msg) {

		AssertError.report(msg);
	}

}
