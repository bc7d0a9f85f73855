/*
 * Maps the active network to a label: wifi, or 2g, 3g or 4g from the mobile subtype, and unkown
 * otherwise.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 说明：获取当前网络类型
 */
public class GetNetType {

	/**
	 * 返回当前可用的网络类型
	 * @param context
	 * @return wifi 或 unkown 4g 3g 2g
	 */
	public static String getCurrentNetType(Context context) {
		// This value is also kept for an active network that is neither wifi nor mobile, since no
		// branch below handles that case.
		String type = "unkown";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			type = "unkown";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = "wifi";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Only the listed subtypes get a generation label; any other mobile subtype, such as
			// HSPA or HSUPA, gives unkown.
			int subType = info.getSubtype();
			if (subType==TelephonyManager.NETWORK_TYPE_CDMA || subType==TelephonyManager.NETWORK_TYPE_GPRS 
					|| subType==TelephonyManager.NETWORK_TYPE_EDGE) {
				type = "2g";
			} else if (subType==TelephonyManager.NETWORK_TYPE_UMTS 
					|| subType==TelephonyManager.NETWORK_TYPE_HSDPA || subType==TelephonyManager.NETWORK_TYPE_EVDO_A 
					|| subType==TelephonyManager.NETWORK_TYPE_EVDO_0 || subType==TelephonyManager.NETWORK_TYPE_EVDO_B){
				type = "3g";
			}else if (subType==TelephonyManager.NETWORK_TYPE_LTE) {// LTE是3g到4g的过渡，是3.9G的全球标准
                type = "4g";
            }
			else {
				type = "unkown";
			}
		}

		return type;
	}
}
