/*
 * Checks numeric values such as ids and turns failures into reports. A failed check prints the
 * exception and sends a formatted log through AssertError.report when Config.mDebugException is
 * set. It also posts the stack trace text to the "sendExceptionMsg" service through the pooled
 * HttpClient. The myException overloads turn any exception into that text plus its class name
 * before posting.
 */
package com.selvotec.android.utils;

import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.consts.Config;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.platform.AssertError;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class Assertion {

	/**
	 * Null or a negative number fails; zero fails only when tag is "userId"; "" counts as 1 and
	 * passes. Text that is not a long, e.g. "abc", makes parseLong throw, and that exception is
	 * reported here with the tag and the value.
	 */
	public static void requireNotZero(String tag, Object object) {
		try {
			long value = 1L;
			if (object == null || object.equals("")) {
				value = 1;
			} else {
				value = Long.parseLong(object.toString());
			}

			if (object == null || value < 0)
				throwAssertException(tag, object);
			else if (null != tag && tag.equals("userId") && value == 0) {
				throwAssertException(tag, object);
			}

		} catch (Exception e) {
			e.printStackTrace();
			reprotAssertException(e, "Assert:" + tag + "=" + object);
			Assertion.myException(e);
		}
	}

	/**
	 * The exception is caught right here, so the caller's catch block never sees it; it is
	 * printed, reported and posted instead.
	 */
	private static void throwAssertException(String tag, Object object) {
		try {
			throw new AssertException("Assert:" + tag + "=" + object);
		} catch (AssertException assertException) {
			assertException.printStackTrace();
			reprotAssertException(assertException);
			Assertion.myException(assertException);
		}
	}

	public static class AssertException extends Exception {

		private static final long serialVersionUID = 1L;

		public AssertException(String desc) {
			super(desc);
		}

	}

	/**
	 * 异常post到服务器
	 */
	public static void postException(String msg, String mIMEI, String exceptionType) {
		UtilLog.e("PostException", "post");

		// Null, empty or whitespace-only messages are dropped without sending a request.
		if (msg != null && msg.trim().length() != 0) {

			try {
				HttpClient clientExcep = HttpClientPool.getHttpClient();
				clientExcep.makeOld();
				clientExcep.setServiceName("sendExceptionMsg");
				clientExcep.setPostParams("platform", Consts.DEVICETYPE);
				clientExcep.setPostParams("deviceVersion", Consts.DEVICE_VERSION);
				clientExcep.setPostParams("deviceOS", Consts.DEVICE_OS);
				clientExcep.setPostParams("deviceIMEI", mIMEI);
				clientExcep.setPostParams("appVersion", Consts.APP_VERSION);
				clientExcep.setPostParams("exception", msg);
				clientExcep.setPostParams("exceptionType", exceptionType);

				HttpClientPool.commit(clientExcep);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 将异常信息转化为字符串，并上传到服务器
	 */
	public static void myException(Exception e, String className) {

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);

		// Replaces the exception's whole stack trace with one frame named after className, so the
		// posted text is the exception line plus that single frame. The passed exception keeps the
		// changed trace afterwards.
		StackTraceElement ste = new StackTraceElement(className, "", "", 0);
		StackTraceElement[] st = { ste };
		e.setStackTrace(st);
		e.printStackTrace(printWriter);
		printWriter.close();
		String msg = writer.toString();
		String exceptionType = e.getClass().getName();

		Assertion.postException(msg, "", exceptionType);
	}

	/**
	 * 将异常信息转化为字符串，并上传到服务器
	 */
	public static void myException(Exception e) {

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		printWriter.close();
		String msg = writer.toString();
		String exceptionType = e.getClass().getName();

		Assertion.postException(msg, "", exceptionType);
	}

	private static void reprotAssertException(Exception assertException) {
		// Nothing is sent unless the server's debug level turned the flag on. The log holds the
		// exception and the device, then one stack frame per line.
		if(Config.mDebugException && assertException != null){
			StringBuilder log = new StringBuilder();
			log.append(assertException.toString() + "   in  device:[" + Consts.DEVICE + "] \n\n");
			StackTraceElement[] stackTrace = assertException.getStackTrace();
			for (StackTraceElement stackTraceElement : stackTrace) {
				log.append(stackTraceElement + "\n");
			}
			reportAssertLog(log.toString());
		}
	}
	
	public static void reprotAssertException(Exception assertException,String msg) {
		if(Config.mDebugException && assertException != null)
		{
			StringBuilder log = new StringBuilder();
			log.append(assertException.toString() + "       '" + (msg == null ? "" : msg) + "'     in  device:[" + Consts.DEVICE + "] \n\n");
			log.append(assertException.toString() + "       ''     in  device:[" + Consts.DEVICE + "] \n\n");
			StackTraceElement[] stackTrace = assertException.getStackTrace();
			for (StackTraceElement stackTraceElement : stackTrace)
			{
				log.append(stackTraceElement + "\n");
			}
			reportAssertLog(log.toString());
		}
	}

	private static void reportAssertLog(String logBody) {
		AssertError.report(logBody);
	}
}
