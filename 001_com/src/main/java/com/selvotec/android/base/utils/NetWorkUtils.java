/*
 * Connectivity queries built on the system ConnectivityManager, which each method fetches afresh
 * from the context held by HelperFactory. The boolean checks fall back to false whenever the
 * manager or the relevant NetworkInfo is missing. checkNetWork also shows a toast on failure.
 * getNetworkType describes the active network as text, or returns "" when there is none.
 */
package com.selvotec.android.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;

public class NetWorkUtils {
    public static String NO_NET_TIP = "网络不给力，请检查网络设置";


    /**
     * 判断网络是否连接的公共方法
     *
     * @return
     */
    public static boolean isNetworkConnected() {
        boolean isNetworkConnected = false;

        ConnectivityManager mConnectivityManager = (ConnectivityManager) HelperFactory.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            // Uses the active network, so this is true for any connected transport, not only Wi-Fi
            // or mobile.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                isNetworkConnected = mNetworkInfo.isConnected();
            }
        }
        return isNetworkConnected;
    }


    /**
     * 判断WIFI是否连接
     *
     * @return
     */
    public static boolean isWifiConnected() {
        boolean isWifiConnected = false;

        ConnectivityManager mConnectivityManager = (ConnectivityManager) HelperFactory.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                isWifiConnected = mWiFiNetworkInfo.isConnected();
            }
        }
        return isWifiConnected;
    }


    /**
     * 判断MOBILE网络是否连接
     *
     * @return
     */
    public static boolean isMobileConnected() {
        boolean isMobileConnected = false;

        ConnectivityManager mConnectivityManager = (ConnectivityManager) HelperFactory.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                isMobileConnected = mMobileNetworkInfo.isConnected();
            }
        }
        return isMobileConnected;
    }


    /**
     * 检测网络连通性 如未连通，进行提示
     *
     * @return true 网络正常 ，false 网络错误
     */
    public static boolean checkNetWork() {
        // 先检测当前网络环境是否正常
        if (!isNetworkConnected()) {
            // 网络错误
            ToastUtil.customRectangleShow(R.string.error_net);
            return false;
        }
        return true;
    }

    /**
     * 获取网络类型
     *
     * @return
     */
    public static String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HelperFactory.getInstance()
                .getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns "" rather than null when the service or the active network is missing.
        if (connectivityManager == null) {
            return "";
        } else {
            NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
            if (netWorkInfo == null) {
                return "";
            } else {
                // Only when NetworkInfo.toString() is empty does this build "TYPE[SUBTYPE]", for
                // example "MOBILE[LTE]" or "WIFI[]"; otherwise the toString text is returned as
                // is.
                if (TextUtils.isEmpty(netWorkInfo.toString())) {
                    return netWorkInfo.getTypeName() + "[" + netWorkInfo.getSubtypeName() + "]";
                } else {
                    return netWorkInfo.toString();
                }
            }
        }
    }
}
