/*
 * Default handler for uncaught exceptions: sends the exception's text and its stack frames, one
 * per line, to the server under "log", then passes the exception to the handler that was the
 * default when this instance was built, or exits with status 1 if there was none.
 */
package com.selvotec.android.framework.utils;

import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.platform.SelvotecAction;

import java.util.HashMap;
import java.util.Map;

public class UncaughtException implements Thread.UncaughtExceptionHandler, ReleaseObj {
	private Thread.UncaughtExceptionHandler selvotecUncaughtEH = Thread.getDefaultUncaughtExceptionHandler();
	/**
	 * Kept between calls, so the frames of a later exception are appended after earlier ones.
	 */
	private StringBuilder errorBuilder;
	private Map<String, Object> errorData;

	@Override
	public void release() {
		if (selvotecUncaughtEH != null)
			this.selvotecUncaughtEH = null;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// 收集异常堆栈
		StackTraceElement[] stackTraceElements = throwable.getStackTrace();
		for (StackTraceElement element : stackTraceElements) {
			if (errorBuilder == null) {
				errorBuilder = new StringBuilder();
			}
			errorBuilder.append(element + "\n");
		}

		// 调用发送异常消息接口
		if (errorData == null) {
			errorData = new HashMap<String, Object>();
		}
		errorData.put("log", throwable.toString() + "\n" + ((errorBuilder == null || errorBuilder.length() == 0) ? "" : errorBuilder.toString()));
		new SelvotecAction().sendErrorLog(errorData);
		if (selvotecUncaughtEH != null)
			selvotecUncaughtEH.uncaughtException(thread, throwable);
		else if (throwable != null)
			System.exit(1);
	}
}
