/*
 * Holds the logged-in user's data as a process-wide singleton, filled from a record that the
 * "com.selvotec.android" package keeps under key "_s" in its "config" shared preferences.
 * newInstance creates the singleton on first use and rereads the record while no positive userId
 * is loaded. Gson builds a new UserReader from the record, and that object replaces the singleton.
 * The raw value last parsed is kept in mCrypt so an unchanged record is not parsed again.
 */
package com.selvotec.base.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.base.utils.AzDGCrypt;

/**
 * 登陆后的用户数据实例
 */
public class UserReader {

	private static UserReader mUserReader = null;
	private boolean isLogined = false;
	private long userId;
	private String userName = null;
	private long doctorId;
	private String userMobile;
	private String userRealName;

	private static final String TAG = "UserReader";



	/**
	 * Raw preference value that produced the current user; initUserData skips parsing while the
	 * stored value still equals it.
	 */
	private String mCrypt = "";
	private Context selvotecHostContext;
	private UserReader() {
		try {
			// Stays null if that package is not installed; initUserData then does nothing, and
			// every getter returns its default.
			selvotecHostContext = BaseApplication.getInstance().createPackageContext("com.selvotec.android",0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	public static UserReader newInstance() {
		synchronized (UserReader.class){
			if (mUserReader == null) {
				mUserReader = new UserReader();
			}
			// Reloads on every call while userId is 0 or negative, so a login made after the first
			// call is picked up; once a positive id is loaded, the record is not read again.
			if (mUserReader.userId<=0){
				mUserReader.initUserData();
			}
		}

		return mUserReader;
	}

	private void initUserData(){

		if (selvotecHostContext!=null){
			@SuppressLint("WrongConstant") SharedPreferences all = selvotecHostContext.getSharedPreferences("config", Context.MODE_MULTI_PROCESS
					| Context.MODE_WORLD_READABLE);
			UserReader userReader = null;
			// A missing key yields "", which equals the initial mCrypt and so skips parsing.
			String crypt = all.getString("_s", "");
			if (!crypt.equals(mUserReader.mCrypt)) {
				// A value containing the text "userId" is parsed as JSON directly; any other value
				// is passed through AzDGCrypt.decrypt first.
				if (crypt.contains("userId")) {
					Gson g = new Gson();
					userReader = g.fromJson(crypt, UserReader.class);
				} else {
					Gson g = new Gson();
					String russe = AzDGCrypt.decrypt(crypt);
					userReader = g.fromJson(russe,
							UserReader.class);

				}
				if (userReader != null) {
					// Replaces the singleton object itself rather than copying fields, so mCrypt
					// is then recorded on the new instance.
					setUser(userReader);
					mUserReader.mCrypt = crypt;
				}
			}
		}

	}


	public long getUserId() {
		return userId;

	}

	public boolean isLogined() {
		// Both a positive id and a non-null name are required.
		if (userId > 0 && userName != null) {
			return true;
		}
		return false;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public String getUserMobile() {
		// Both a null and the value "0" are returned as "".
		if ("0".equals(userMobile) || userMobile == null) {
			return "";
		} else {
			return userMobile;
		}
	}

	private static void setUser(UserReader userReader) {
		mUserReader = userReader;
	}

	public long getDoctorId() {
		return doctorId;
	}

	@Override
	public String toString() {
		return "UserReader:" + userId + "  " + userName + "  " + userRealName+"  "+isLogined();
	}
}
