/*
 * Keeps plugin settings in the "plugin" SharedPreferences file and mirrors them in a Content
 * object that the private constructor loads once. Getters read only that cache, while each setter
 * commits to disk and then updates the cache, so both stay equal as long as nothing else writes
 * the file. getInstance builds one shared instance lazily with double-checked locking and takes
 * its Context from HelperFactory at that moment.
 */
package com.selvotec.android.plugin_controller.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selvotec.android.base.async.HelperFactory;

import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 插件Share本地化管理类
 * 
 */
public class PluginSharedPreference {

	private static final String SHARED_PREFERENCES_NAME = "plugin";

	private static final String DIALOG_SHOWN_DATE = "dialogLastShownDate";

	// 蜂窝网络升级的key
	private static final String CELLULAR_NETWORK_AUTO_UPDATE = "cellularNetworkAutoUpdate";

	// 开关设置
	private static final String PLUGIN_CLOUD_SWITCH = "plugin_cloud_switch";

	// 最后一次检查更新的key
	private static final String LAST_CHECK_UPDATE_TIME_MILLIS = "lastCheckUpdateTimeMillis";

	// 检查更新的时间间隔
	private static final long TIME_BETWEEN_UPDATE_CHECK = 1000 * 60 * 60 * 2; // 2小时检查一次

	
	/**
	 * In-memory copy of the stored values, so reads never touch the disk.
	 */
	private Content mContent = new Content();

	private Context mContext;

	private static PluginSharedPreference sInstance;

	private PluginSharedPreference() {
		mContext = HelperFactory.getInstance().getContext();
		// Defaults for absent keys: cellular auto-update off, cloud switch on, no dialog date, and
		// last check time 0, so the first update check passes.
		mContent.cellularNetworkAutoUpdate = getShared().getBoolean(
				CELLULAR_NETWORK_AUTO_UPDATE, false);
		mContent.pluginCloudSwitch = getShared().getBoolean(
				PLUGIN_CLOUD_SWITCH, true);
		mContent.lastCheckUpdateTimeMillis = getShared().getLong(
				LAST_CHECK_UPDATE_TIME_MILLIS, 0);
		mContent.dialogLastShownDate = getShared()
				.getString(DIALOG_SHOWN_DATE, "");
	}

	public static PluginSharedPreference getInstance() {
		if (sInstance == null) {
			synchronized (PluginSharedPreference.class) {
				if (sInstance == null) {
					sInstance = new PluginSharedPreference();
				}
			}
		}
		return sInstance;
	}

	// -----------------------------蜂窝网络下自动下载-----------------------------------

	public boolean getCellularNetworkAutoUpdate() {
		return mContent.cellularNetworkAutoUpdate;
	}

	public void setCellularNetworkAutoUpdate(boolean isChecked) {
		SharedPreferences pluginShare = getShared();
		pluginShare.edit().putBoolean(CELLULAR_NETWORK_AUTO_UPDATE, isChecked)
				.commit();
		mContent.cellularNetworkAutoUpdate = isChecked;
	}

	// -----------------------------对话框每天显示一次-----------------------------------

	public void saveDownloadDialogShownDate() {
		SharedPreferences pluginShare = getShared();
		// The date is stored as yyyy-MM-dd in the device's default time zone, so "shown today"
		// resets at local midnight, not 24 hours later.
		Date curDate = new Date(System.currentTimeMillis());
		String curDateStr = DateFormatUtils.format(curDate, "yyyy-MM-dd",
				TimeZone.getDefault());
		pluginShare.edit().putString(DIALOG_SHOWN_DATE, curDateStr).commit();

		mContent.dialogLastShownDate = curDateStr;

	}

	public boolean downloadDialogIsShownToday() {
		Date curDate = new Date(System.currentTimeMillis());
		String curDateStr = DateFormatUtils.format(curDate, "yyyy-MM-dd",
				TimeZone.getDefault());
		// An empty saved date never matches, so before the first save the dialog counts as not
		// shown.
		return TextUtils.equals(mContent.dialogLastShownDate, curDateStr);
	}

	// -----------------------------进入APP检查升级-----------------------------------
	/**
	 * 进入APP检查升级的间隔时间是2小时。
	 * <p>
	 * 需要检查时更新当前时间，并记录
	 * 
	 * @return 是否需要检查升级
	 */
	public boolean shouldCheckUpdateBeforeEnter() {

		boolean result = false;

		long curTimeMillis = System.currentTimeMillis();
		long lastCheckUpdateTimeMillis = mContent.lastCheckUpdateTimeMillis; // 上次检查更新时间

		// More than 2 hours (7,200,000 ms) must pass: a last check at 1,000,000 ms and now at
		// 8,200,000 ms differ by exactly 7,200,000, which returns false.
		if (curTimeMillis - lastCheckUpdateTimeMillis > TIME_BETWEEN_UPDATE_CHECK) {
			result = true;
		}

		// A true result records the current time, so a second call within two hours returns false.
		if (result) {
			// 更新当前时间，并记录
			getShared().edit().putLong(LAST_CHECK_UPDATE_TIME_MILLIS,
					curTimeMillis).commit();

			// 更新内存中的数据
			mContent.lastCheckUpdateTimeMillis = curTimeMillis;

		}

		return result;

	}

	// -----------------------------私有方法-----------------------------------

	private SharedPreferences getShared() {
		// The preferences are looked up on each call rather than held, and MODE_PRIVATE keeps the
		// file private to this app.
		return mContext.getSharedPreferences(SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	public boolean getCloudSwitch() {
		return mContent.pluginCloudSwitch;
	}

	public void setCloudSwitch(boolean status) {

		SharedPreferences sharedPreferences = this.getShared();
		android.content.SharedPreferences.Editor editor = sharedPreferences
				.edit();
		editor.putBoolean(PLUGIN_CLOUD_SWITCH, status);
		editor.commit();
		mContent.pluginCloudSwitch = status;
	}

	/**
	 * 记入到内存中的内容
	 * 
	 */
	private class Content {

		// 蜂窝网络下自动升级
		public boolean cellularNetworkAutoUpdate;

		// 插件云开关
		public boolean pluginCloudSwitch;

		// 插件对话框最后一次显示的时间
		public String dialogLastShownDate;

		// 最后一次检查更新的时间
		public long lastCheckUpdateTimeMillis;
	}

}
