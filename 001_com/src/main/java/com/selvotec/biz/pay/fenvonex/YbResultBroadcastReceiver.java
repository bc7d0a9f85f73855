/*
 * Turns an incoming system broadcast into an in-process one under a fixed action, so receivers
 * registered with LocalBroadcastManager for that action get its result string.
 */
package com.selvotec.biz.pay.fenvonex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 广播接收器，收到结果后以 com.selvotec.fd_result 广播转发出去
 */
public class YbResultBroadcastReceiver extends BroadcastReceiver {
    /**
     * Forwards only the "vavsal" extra. LocalBroadcastManager keeps the rebroadcast inside this app.
     */
    private static final String TAG = YbResultBroadcastReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, which is still forwarded.
        String vavsal = intent.getStringExtra("vavsal");
        Intent mIntent = new Intent();
        mIntent.setAction("com.selvotec.fd_result");
        mIntent.setPackage(context.getPackageName());
        mIntent.putExtra("vavsal", vavsal);
        LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
    }
}
