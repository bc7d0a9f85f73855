/*
 * Answers connectivity questions from the system ConnectivityManager, using a Context stored once
 * in a singleton. register must be called before any query; until then every query returns false
 * or INT_MOBILE_NETWORK_TYPE_UNKNOWN. Each query reads the active network afresh, so the result
 * reflects the moment of the call and nothing is cached.
 */
package com.selvotec.patient.libs.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworksHelper {

	/**
	 * Coarse generation codes returned by getMobileNetworkType. -1 covers no context, no active
	 * network, a non-mobile network and any subtype not listed in the switch.
	 */
	public static final int INT_MOBILE_NETWORK_TYPE_UNKNOWN = -1;
	public static final int INT_MOBILE_NETWORK_TYPE_2G = 1;
	public static final int INT_MOBILE_NETWORK_TYPE_3G = 2;
	public static final int INT_MOBILE_NETWORK_TYPE_4G = 3;

	/**
	 * Set by register and held by the singleton from then on; a later register call replaces it.
	 */
	private Context mContext = null;

	private static class Inner {
		private static final NetworksHelper instance = new NetworksHelper();
	}

	private NetworksHelper() {
		super();
	}

	public static NetworksHelper getInstance() {
		return Inner.instance;
	}

	public void register(Context context) {
		mContext = context;
	}

	public boolean isNetworkConnected() {
		boolean connected = false;
		if (mContext != null) {
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// A network that exists but is still connecting counts as not connected.
				connected = activeNetwork != null && activeNetwork.isConnected();
			}
		}
		return connected;
	}

	public boolean isWifiConnected() {
		boolean wifiConnected = false;
		if (mContext != null) {
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// Only the active network is checked. With mobile data on while Wi-Fi is active,
				// this returns true and isMobileConnected returns false.
				wifiConnected = activeNetwork != null
						&& activeNetwork.isConnected()
						&& activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
			}
		}
		return wifiConnected;
	}

	public boolean isMobileConnected() {
		boolean mobileConnected = false;
		if (mContext != null) {
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				mobileConnected = activeNetwork != null
						&& activeNetwork.isConnected()
						&& activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
			}
		}
		return mobileConnected;
	}

	public int getMobileNetworkType() {
		int mobileNetworkType = INT_MOBILE_NETWORK_TYPE_UNKNOWN;
		if (mContext != null) {
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if (activeNetwork != null) {
					boolean connected = activeNetwork.isConnected();
					boolean mobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
					if (connected && mobile) {
						// The subtype is only read for a connected mobile network. For example,
						// NETWORK_TYPE_HSPA maps to 3G and NETWORK_TYPE_LTE to 4G.
						int subType = activeNetwork.getSubtype();
						switch (subType) {
							// 2G
							case TelephonyManager.NETWORK_TYPE_GPRS:
							case TelephonyManager.NETWORK_TYPE_EDGE:
							case TelephonyManager.NETWORK_TYPE_CDMA:
							case TelephonyManager.NETWORK_TYPE_1xRTT:
							case TelephonyManager.NETWORK_TYPE_IDEN:
								mobileNetworkType = INT_MOBILE_NETWORK_TYPE_2G;
								break;
							// 3G
							case TelephonyManager.NETWORK_TYPE_UMTS:
							case TelephonyManager.NETWORK_TYPE_EVDO_0:
							case TelephonyManager.NETWORK_TYPE_EVDO_A:
							case TelephonyManager.NETWORK_TYPE_HSDPA:
							case TelephonyManager.NETWORK_TYPE_HSUPA:
							case TelephonyManager.NETWORK_TYPE_HSPA:
							case TelephonyManager.NETWORK_TYPE_EVDO_B:
							case TelephonyManager.NETWORK_TYPE_EHRPD:
							case TelephonyManager.NETWORK_TYPE_HSPAP:
								mobileNetworkType = INT_MOBILE_NETWORK_TYPE_3G;
								break;
							// 4G
							case TelephonyManager.NETWORK_TYPE_LTE:
								mobileNetworkType = INT_MOBILE_NETWORK_TYPE_4G;
								break;
							// Subtypes not listed above leave the result at unknown.
							default:
								break;
						}
					}
				}
			}
		}
		return mobileNetworkType;
	}
}
