/*
 * Reads and writes debug settings in the private "debugConfig" SharedPreferences. It keeps two
 * server base URLs, which fall back to the Constans defaults when unset, and a server list stored
 * as one string with "~" after each entry. Writes use apply, so the next read sees them at once
 * while the disk write happens in the background.
 */
package com.selvotec.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.api.Constans;

/**
 * 调试页面的一个类
 */
public class DebugPreference {
	public static final String FILE_NAME = "debugConfig";
	public static final String SERVER_LIST ="serverist";//服务器的ip列表
	public static final String BASE_URL = "baseUrl";
	public static final String OLD_BASE_URL = "oldBaseUrl";


	public static SharedPreferences getConfig(){
		return SelvotecApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getServerList(){
		SharedPreferences config = getConfig();
		return config.getString(SERVER_LIST, "");
	}

	public static String getBaseUrl(){
		SharedPreferences config = getConfig();
		return config.getString(BASE_URL, Constans.BASE_URL);
	}

	public static String getOldBaseUrl(){
		SharedPreferences config = getConfig();
		return config.getString(OLD_BASE_URL, Constans.Old_BASE_URL);
	}

	/**
	 * Stores both URLs together; passing null for one removes it, so its getter returns the
	 * Constans default again.
	 */
	public static void edit(boolean mode, String baseUrl,String old_base_url){
		SharedPreferences config = getConfig();
		SharedPreferences.Editor edit = config.edit();
		edit.putString(BASE_URL,baseUrl);
		edit.putString(OLD_BASE_URL,old_base_url);
		edit.apply();
	}

	/**
	 * Overwrites the whole server list with the given string.
	 */
	public static void edit(String baseUrl){
		SharedPreferences config = getConfig();
		SharedPreferences.Editor edit = config.edit();
		edit.putString(SERVER_LIST,baseUrl);
		edit.apply();
	}

	/**
	 * 清除服务器列表
	 */
	public static void cleanServerList(){
		SharedPreferences config = getConfig();
		SharedPreferences.Editor edit = config.edit();
		edit.remove(SERVER_LIST);
		edit.apply();
	}

	/**
	 * 添加一个服务器
	 */
	public static void addServer(String server){
		SharedPreferences config = getConfig();
		SharedPreferences.Editor edit = config.edit();
		// Prepends the new entry: adding "b" and then "a" to an empty list gives "b~" and then
		// "a~b~". Duplicates are not checked.
		edit.putString(SERVER_LIST,server+"~"+getServerList());
		edit.apply();
	}
}
