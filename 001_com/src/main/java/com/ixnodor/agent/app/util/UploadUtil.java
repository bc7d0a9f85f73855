/*
 * Answers two upload-timing questions: whether the active network is Wi-Fi, and whether the app is
 * idle by the CPU figure from AndroidCpuMemMonitor. Each check logs its answer through CLog and
 * returns true when it throws.
 */
package com.ixnodor.agent.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.AndroidCpuMemMonitor;

public class UploadUtil {


    /**
     * 判断网络状态是否是wifi（有wifi就认定为wifi，包括2G和3G网络下也有wifi），需要 android.Manifest.permission.ACCESS_NETWORK_STATE权限
     */
    public static boolean isWifiNet(Context context) {
        // 获得网络状态管理器
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // 获取网络状态
            NetworkInfo networkINfo = connectivityManager.getActiveNetworkInfo();
            // No active network counts as not Wi-Fi and returns false.
            if (networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
                CLog.i("[IXNODOR]", "The current network state is WIFI.");
                return true;
            } else {
                CLog.i("[IXNODOR]", "The current network state is not WIFI.");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on an exception, such as a null context or a missing network-state
        // permission; the device is then treated as on Wi-Fi.
        return true;
    }

    /**
     * 判断程序是否在空闲时间
     */
    public static boolean isFreeTime() {
        try {
            CLog.e("[IXNODOR]", "CPU Percent : " + AndroidCpuMemMonitor.cpuUsedPercent.get() + "%");
            // Usage of 50 percent or less counts as idle, so exactly 50 is idle.
            if (AndroidCpuMemMonitor.cpuUsedPercent.get() <= 50) {
                CLog.i("[IXNODOR]", "Current application is idle.");
                return true;
            } else {
                CLog.i("[IXNODOR]", "Current application is not idle.");
                return false;
            }
        } catch (Exception e) {

        }
        // Any failure while reading the CPU figure is treated as idle.
        return true;
    }


}
