/*
 * Gives the plugin directories below .selvotec/plugin: install, original and update under the
 * app's private files directory, and debug under external storage. Each getter creates a missing
 * directory with mkdirs before returning its absolute path, so callers can write into it directly.
 * The directory getters are synchronized on the class, so two first calls do not create the same
 * directory at once.
 */
package com.selvotec.android.plugin_controller.helper;

import android.os.Environment;
import android.text.TextUtils;

import com.selvotec.android.a_patient.app.SelvotecApplication;

import java.io.File;

public class ApkPathManager {

	private static final String DIR_NAME_ORIGINAL = "/original";
	private static final String DIR_NAME_INSTALL = "/install";
	private static final String DIR_NAME_UPDATE = "/update";
	private static final String DIR_NAME_DEBUG = "/debug";
	private static final String DIR_NAME_PLUGIN = "/plugin";

	public synchronized static String getInstallPath() {
		String path = ".selvotec" + DIR_NAME_PLUGIN
				+ DIR_NAME_INSTALL;
		File dir = new File(SelvotecApplication.getAppContext().getFilesDir(), path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	public synchronized static String getOriginalPath() {
		String path = ".selvotec" + DIR_NAME_PLUGIN
				+ DIR_NAME_ORIGINAL;
		File dir = new File(SelvotecApplication.getAppContext().getFilesDir(), path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * A null or empty name gives an empty string; otherwise the name is joined onto the original
	 * directory, so "a.apk" becomes <files>/.selvotec/plugin/original/a.apk.
	 */
	public static String getOriginalApkByName(String name) {
		
		String apk = "";
		if(!TextUtils.isEmpty(name)){
			String path = getOriginalPath();
			if(!TextUtils.isEmpty(path)){
				apk = path + "/" + name;
			}
		}
		return apk;
	}
	
	public synchronized static String getUpdatePath() {
		String path = ".selvotec" + DIR_NAME_PLUGIN
				+ DIR_NAME_UPDATE;
		File dir = new File(SelvotecApplication.getAppContext().getFilesDir(), path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	public synchronized static String getDebugPath() {
		String path = ".selvotec" + DIR_NAME_PLUGIN
				+ DIR_NAME_DEBUG;
		// Unlike the others, this directory is on shared external storage rather than in the app's
		// private files.
		File dir = new File(Environment.getExternalStorageDirectory(), path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
