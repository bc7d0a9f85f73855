// Stand-in for the app's file log over Tencent Mars xlog (mars-xlog is not served, and is native
// code built for Android devices only): each line goes to the Android log and, once init() has
// run, is appended to the day's file in <external storage>/Selvotec_a/xlog_patient, the folder the
// tree's FileLogUploader uploads from.
package com.tencent.mars.xlog;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLog {
	private static File logDir;

	public static synchronized void init(Context context) {
		logDir = new File(Environment.getExternalStorageDirectory(), "Selvotec_a/xlog_patient");
		logDir.mkdirs();
	}

	public static void i(String tag, String message) {
		Log.i(tag, message);
		append("I", tag, message);
	}

	public static void w(String tag, String message) {
		Log.w(tag, message);
		append("W", tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
		append("E", tag, message);
	}

	/** Lines are written as they come, so there is nothing buffered to flush. */
	public static void appenderFlush(boolean isSync) {
	}

	private static synchronized void append(String level, String tag, String message) {
		if (logDir == null) {
			return;
		}
		Date now = new Date();
		File file = new File(logDir, "patient_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
		Writer out = null;
		try {
			out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": "
					+ message + "\n");
		} catch (IOException e) {
			Log.w("FileLog", "cannot write " + file, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
