/*
 * Small helpers: dp/px conversion based on display density read through an Activity's window
 * manager, and a Wi-Fi availability check through ConnectivityManager.
 */
package com.selvotec.base.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UtilsContext {

	public static DisplayMetrics getCurrentDisplayMetrics(Activity mActivity) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWiFiNetworkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Reports isAvailable of the Wi-Fi network info, and false when the system returns no such
		// info.
		return mWiFiNetworkInfo == null ? false : mWiFiNetworkInfo.isAvailable();
	}
	
	/*px dp 转换*/
    //根据手机的分辨率从 dp 的单位 转成为 px(像素)    
    public static int dip2px(Activity mActivity, float dipValue) {
        final float scale = getCurrentDisplayMetrics(mActivity).density;
        // Adding 0.5 before the int cast rounds positive results to nearest, e.g. 11 dp at density
        // 1.5 gives 16.5 + 0.5 = 17 px.
        return (int) (dipValue * scale + 0.5f);
    }
     
    //根据手机的分辨率从 px(像素) 的单位 转成为 dp    
    public static int px2dip(Activity mActivity, float pxValue) {
        final float scale = getCurrentDisplayMetrics(mActivity).density;
        // Same rounding in reverse: 25 px at density 2 gives 12.5 + 0.5 = 13 dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
