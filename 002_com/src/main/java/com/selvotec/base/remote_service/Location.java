/*
 * Starts and stops a location lookup held elsewhere by broadcasting a start or stop tag. The
 * result comes back through a LocationReceiver registered at run time. startLocation registers
 * that receiver once and points it at the latest callback, and stopLocation unregisters it. Both
 * are synchronized so mReceiver is not changed concurrently.
 */
package com.selvotec.base.remote_service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 百度定位远程类；
 */
public class Location {
    // 定位广播action
    public static final String BROADCAST_LOCATE = "com.selvotec.android.baidulocation";
    // 定位广播发送action
    public static final String BROADCAST_LOCATE_TO_APP = "com.android.location.Leain";
    // 定位启动tag
    public static final String INTENT_TAG_START = "startLocation";
    // 定位停止tag
    public static final String INTENT_TAG_STOP = "stopLocation";
    public static final String INTENT_TAG = "intentTag";
    /**
     * Non-null only between startLocation and the next stopLocation; this stops a second
     * registration.
     */
    private LocationReceiver mReceiver;
    private Context mContext;

    public Location(Context context) {
        mContext = context;
    }

    /**
     * 启动定位；
     */
    public synchronized void startLocation(ILocateCallback callback) {
        Intent intent = new Intent(BROADCAST_LOCATE_TO_APP);
        intent.putExtra(INTENT_TAG, String.valueOf(INTENT_TAG_START));
        mContext.sendBroadcast(intent);
        locate(callback);
    }

    /**
     * 停止定位；
     */
    public synchronized void stopLocation() {
        Intent intent = new Intent(BROADCAST_LOCATE_TO_APP);
        intent.putExtra(INTENT_TAG, String.valueOf(INTENT_TAG_STOP));
        mContext.sendBroadcast(intent);
        // Without this check, stopping before any start would throw, since unregisterReceiver
        // rejects an unregistered receiver.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void locate(ILocateCallback callback) {
        if (mReceiver == null) {
            mReceiver = new LocationReceiver();
            IntentFilter filter = new IntentFilter(BROADCAST_LOCATE);
            mContext.registerReceiver(mReceiver, filter);
        }
        // Repeated starts replace the callback, so only the most recent caller is notified.
        mReceiver.setCallback(callback);
    }
}
