/*
 * Listens for connectivity broadcasts and calls the registered INetChange's isMobile when wifi is
 * down and mobile data is up. Both network infos are read on each broadcast. Nothing is called
 * when either is null, when no listener is set, or when wifi is connected.
 */
package com.selvotec.knowledge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkStateReceiver extends BroadcastReceiver {


    private INetChange iNetChange;

    public void setiNetChange(INetChange iNetChange) {
        this.iNetChange = iNetChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI);
        NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        //获取wifi连接状态，仅在wifi未连接时回调
        if (wifiNetworkInfo != null && dataNetworkInfo != null
                && (!wifiNetworkInfo.isConnected() || !dataNetworkInfo.isConnected())
                && (!wifiNetworkInfo.isConnected() || dataNetworkInfo.isConnected())) {
            // Both branches make the same call, and isMobile is reported only while mobile data
            // is connected.
            if (!wifiNetworkInfo.isConnected() && dataNetworkInfo.isConnected()) {
                //移动网络
                if (iNetChange != null) {
                    iNetChange.isMobile();
                }
            } else if (iNetChange != null && dataNetworkInfo.isConnected()) {
                iNetChange.isMobile();
            }
        }
    }
}
