/*
 * Answers connectivity questions from the active network reported by ConnectivityManager. It tells
 * whether any network is connected, whether that network is Wi-Fi or mobile, and which mobile
 * generation its subtype falls into. A single instance is reached through getInstance, and
 * register must supply a Context first. Until then, and whenever no active connected network
 * exists, the checks return false and the type query returns INT_MOBILE_NETWORK_TYPE_UNKNOWN.
 */
package com.selvotec.android.base.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

@Deprecated
public final class NetworksHelper {
    /**
     * Result codes of getMobileNetworkType; -1 also covers Wi-Fi, no connection and subtypes
     * listed in no case.
     */
    public static final int INT_MOBILE_NETWORK_TYPE_UNKNOWN = -1;
    public static final int INT_MOBILE_NETWORK_TYPE_2G = 1;
    public static final int INT_MOBILE_NETWORK_TYPE_3G = 2;
    public static final int INT_MOBILE_NETWORK_TYPE_4G = 3;

    /**
     * Set by register and read by every query; the instance keeps whatever Context it was given.
     */
    private Context mContext = null;

    private NetworksHelper() {

    }

    public static NetworksHelper getInstance() {
        // Inner is a holder class, so the instance is built once, when getInstance first loads it.
        return Inner.instance;
    }

    public void register(Context context) {
        mContext = context;
    }

    /**
     * 判定网络状态是否可用
     *
     * @return 是否可用
     */
    public boolean isNetworkConnected() {
        boolean isAvailable = false;
        if (mContext != null) {
            // The service is looked up again on each call rather than kept in a field.
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                // A network can be active yet not connected, so isConnected is checked as well.
                if (info != null && info.isConnected()) {
                    isAvailable = true;
                }
            }
        }
        return isAvailable;
    }

    /**
     * 检测Wifi状态
     */
    public boolean isWifiConnected() {
        boolean isWifi = false;
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // Only the active network is examined, so while Wi-Fi is the active network
                    // isMobileConnected reports false.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        isWifi = true;
                    }
                }
            }
        }
        return isWifi;
    }

    /**
     * 检测移动网络状态
     */
    public boolean isMobileConnected() {
        boolean isMobile = false;
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        isMobile = true;
                    }
                }
            }
        }
        return isMobile;
    }

    /**
     * 检测当前网络类型
     *
     * @return 移动网络类型
     */
    public int getMobileNetworkType() {
        // Starts as unknown so that every early exit returns -1.
        int mobileType = INT_MOBILE_NETWORK_TYPE_UNKNOWN;
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        int subtype = info.getSubtype();
                        // Maps the telephony subtype to a generation, e.g. NETWORK_TYPE_HSPA gives
                        // INT_MOBILE_NETWORK_TYPE_3G (2); a subtype matching no case leaves the
                        // value at -1.
                        switch (subtype) {
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                mobileType = INT_MOBILE_NETWORK_TYPE_2G;
                                break;

                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                mobileType = INT_MOBILE_NETWORK_TYPE_3G;
                                break;

                            // LTE is the only subtype mapped to the 4G code.
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                mobileType = INT_MOBILE_NETWORK_TYPE_4G;
                                break;
                        }
                    }
                }
            }
        }
        return mobileType;
    }

    private static class Inner {
        private static final NetworksHelper instance = new NetworksHelper();
    }
}
