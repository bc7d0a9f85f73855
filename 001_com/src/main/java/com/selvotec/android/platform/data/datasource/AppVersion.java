/*
 * Checks the server for a newer app version at most once a day and downloads the package. The
 * boolean constructor starts a worker thread whose run calls checkVersion when true and
 * downLoadApk when false. checkVersion leads to requestHttpVer, the inherited request machinery
 * calls httpExtendUrl and then parseContent with type 64, and compareVersion records the result in
 * the static flags and "config" preferences on SelvotecApplication. The stored "version" and
 * "fileLength" entries link the check to later downloads, whose outcome reaches onDownLoadStat and
 * goes to the application handler as a message.
 */
package com.selvotec.android.platform.data.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Message;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得最新版本
 */
public class AppVersion extends Entrance implements Runnable {
	/**
	 * Chooses the work done by run: true for the version check, false for the download.
	 */
	private boolean isUpdate = false;

	public AppVersion() {
		super();
	}

	/**
	 * Starts the thread right here, so isUpdate is assigned first for run to read it.
	 */
	public AppVersion(boolean isupdate) {
		isUpdate = isupdate;
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * Returns null when the "apk" directory does not exist after EUtil.createDirectory.
	 */
	private String apkPath() {
		File file = EUtil.createDirectory("apk");
		if (file.exists()) {
			return file.getAbsolutePath();
		}
		return null;
	}

	/**
	 * Compares dotted versions segment by segment as integers and treats a missing segment as 0,
	 * so "1.10" beats "1.9.5" at the second segment and "1.2" equals "1.2.0"; each segment must
	 * parse as an integer.
	 */
	private static int compareParts(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p > q ? 1 : -1;
			}
		}
		return 0;
	}

	/**
	 * 按点分隔逐段以整数比较服务器版本与当前版本
	 * 
	 * @param ver
	 * @return 服务器版本较新时为 true
	 */
	private boolean compareVersion(String ver) {
		if (compareParts(ver, SelvotecApplication.version) > 0) {
			SelvotecApplication.isUpdate = true;
			SelvotecApplication.isDown = false;
			// The cached package for this version counts as complete only when its length matches
			// the nonzero length saved by downLoadApk; otherwise every file in its directory is
			// deleted so the download starts fresh.
			File file = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/.selvotec/apk/selvotec_" + ver + ".apk");
			SharedPreferences sp = SelvotecApplication.context
					.getSharedPreferences("config", Context.MODE_PRIVATE);
			long fileLength = sp.getLong("fileLength", 0);
			if (file.exists()) {
				if (fileLength != 0 && file.length() == fileLength) {
					SelvotecApplication.isDown = true;
					SelvotecApplication.isUpdate = false;
				} else {
					File dir = file.getParentFile();
					File[] fileA = dir.listFiles();
					for (File f : fileA) {
						f.delete();
					}
				}
			}
			// Saved even when the package is already present; both download methods read this key,
			// falling back to "0.0.0".
			SelvotecApplication.context
					.getSharedPreferences("config", Context.MODE_PRIVATE)
					.edit().putString("version", ver).commit();
			return true;
		}
		return false;

	}

	/**
	 * 异步下载
	 * 
	 * @param listener
	 */
	public void asyncDownLoadApk(ProgressListener listener) {
		SelvotecApplication.handler
				.sendEmptyMessage(16);
		// Unlike downLoadApk, the caller's listener gets the length callback, so "fileLength" is
		// not stored here.
		asyncDownLoadFile(
				SelvotecApplication.context.getSharedPreferences("config",
						Context.MODE_PRIVATE).getString("version",
						"0.0.0"), apkPath(), listener);
	}

	/**
	 * 更新检查
	 */
	public void checkVersion() {
		SharedPreferences sp = SelvotecApplication.context
				.getSharedPreferences("config",
						android.content.Context.MODE_PRIVATE);
		long lasttime = sp.getLong("time", 0);
		// 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; a stored time of 0 means no check has run
		// yet.
		if ((System.currentTimeMillis() - lasttime) > 24 * 60 * 60 * 1000
				|| lasttime == 0) {
			requestHttpVer();
		}
	}

	/**
	 * 同步下载
	 */
	public void downLoadApk() {
		SelvotecApplication.handler
				.sendEmptyMessage(16);
		syncDownLoadFile(
				SelvotecApplication.context.getSharedPreferences("config",
						Context.MODE_PRIVATE).getString("version",
						"0.0.0"), apkPath(), new ProgressListener() {
					@Override
					public void transferred(int num) {

					}

					@Override
					public void onCallBackDownLoadFileLength(int length) {
						// Stores the reported length so a later compareVersion can tell whether
						// the cached file is complete.
						SelvotecApplication.context
								.getSharedPreferences("config",
										Context.MODE_PRIVATE).edit()
								.putLong("fileLength", length).commit();
					}
				});
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (type) {

		case 64:
			_webclient.putHttpMethod(1);
			extendUrl.append("getAppVersion?");
			break;

		default:
			break;
		}

		return super.httpExtendUrl(type);
	}

	@Override
	protected void onDownLoadStat(int stat) {
		Message message = new Message();
		// stat 0 marks success and a negative stat marks failure; a positive stat leaves isDown
		// alone and still sends a message whose what is 0.
		if (stat == 0) {// 正常
			SelvotecApplication.isDown = true;
			message.what = 18;
		}
		if (stat < 0) {// 异常
			SelvotecApplication.isDown = false;
			message.what = 0;
		}
		SelvotecApplication.handler.sendMessage(message);
		super.onDownLoadStat(stat);
	}

	@Override
	protected boolean parseContent(int type, JSONObject response) {
		boolean result = false;
		switch (type) {

		case 64:
			try {
				jsonEntry = response.getJSONObject("content");
				// A null or missing version becomes "0.0.0", which compareParts never finds newer
				// than a version made of non-negative numbers.
				String version = jsonEntry.isNull("version") ? "0.0.0"
						: jsonEntry.getString("version");
				result = compareVersion(version);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * 根据服务器端版本号，判断客户端是否需要更新
	 */
	public void requestHttpVer() {
		// The check time is saved before the request is sent, so a failed request still waits a
		// full day before the next automatic check.
		SelvotecApplication.context
				.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putLong("time", System.currentTimeMillis()).commit();
		putRequestParams("app", "selvotec");
		putRequestParams("os", "android");
		asyncRequest(64);
	}

	@Override
	public void run() {
		if (isUpdate)
			checkVersion();
		else
			downLoadApk();
	}
}
