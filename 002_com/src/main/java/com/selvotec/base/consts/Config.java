/*
 * Global runtime switches for release mode, exception debugging and the cache database version,
 * each set through a static setter. Of the setters, only setRELEASE logs the new value.
 */
package com.selvotec.base.consts;

import android.util.Log;

public class Config {
	static private final String CONFIG = Config.class.getSimpleName();

	public static boolean RELEASE;// 是否 生产环境
	
	public static boolean DEBUG_EXCEPTION;
	
	/**
	 * Defaults to 13 until setCACHE_DATABASE_VERSION changes it.
	 */
	public static int CACHE_DATABASE_VERSION = 13;

	
	
	
	public static void setRELEASE(boolean r) {
		Log.i(CONFIG, "setRELEASE==" + r);
		RELEASE = r;
	}

	public static void setCACHE_DATABASE_VERSION(int cACHE_DATABASE_VERSION) {
		Config.CACHE_DATABASE_VERSION = cACHE_DATABASE_VERSION;
	}

	/**
	 * 
	 * @param debug
	 *            是否启用调试异常模式
	 */
	public static void setDEBUGEXCEPTION(boolean debug) {
		DEBUG_EXCEPTION=debug;
	}
}
