/*
 * Becomes the process-wide default uncaught-exception handler as soon as either static onCrash
 * method constructs it, replacing any handler set before. When a thread dies with an uncaught
 * throwable, the full stack trace is rendered to text, logged, and handed to AssertError.report
 * together with the optional activity stack path.
 */
package com.selvotec.android.crash;

import android.content.Context;

import com.selvotec.android.platform.AssertError;
import com.selvotec.android.utils.UtilLog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** Debug Log tag */
	public static final String TAG = "CrashHandler";

	/**
	 * 程序上下文
	 */
	private Context mContext;

	/**
	 * TopActivity的类名 堆栈路径
	 */
	private String mActivityStackPath;

	private CrashHandler() {

	}

	/**
	 * No reference is kept here; the default-handler registration alone holds the instance.
	 */
	public static void onCrash(Context ctx) {
		new CrashHandler(ctx);
	}


	public static void onCrash(Context ctx,String activityStackPath) {
		new CrashHandler(ctx, activityStackPath);
	}

	private CrashHandler(Context ctx) {
		mContext = ctx;

		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private CrashHandler(Context ctx, String activityStackPath) {
		mContext = ctx;
		mActivityStackPath = activityStackPath;

		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		postException(ex);
	}

	// 解释异常信息到字符串
	private String parseThrowable(Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * A null activity stack path adds an empty string, so the report then ends with a bare
	 * newline.
	 */
	private void postException(Throwable ex) {
		String strCrashException = parseThrowable(ex);
		if (strCrashException != null) {
			UtilLog.e("crashException:", strCrashException);
			AssertError.report(strCrashException + "\n"
					+ (mActivityStackPath == null ? "" : mActivityStackPath));
		}
	}
}
