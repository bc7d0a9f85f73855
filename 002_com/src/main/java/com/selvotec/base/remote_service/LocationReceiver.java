/*
 * Turns location result broadcasts into calls on an ILocateCallback. The integer "status" extra
 * picks the method, and on success the "province" and "city" extras are read. Location registers
 * this receiver and sets its callback.
 */
package com.selvotec.base.remote_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotec.android.utils.UtilLog;

public class LocationReceiver extends BroadcastReceiver {
    public static final String BROADCAST_LOCATE = "com.selvotec.android.baidulocation";
    private ILocateCallback mCallback;
    private static final String TAG = "LocationReceiver";

    // 没有权限
    public final static int STATUS_NO_PERMISSION = 0;
    // 失败
    public final static int STATUS_FAILED = 1;
    // 成功
    public final static int STATUS_SUCCESS = 2;

    public void setCallback(ILocateCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UtilLog.d(TAG, "onReceive");
        if (intent != null) {
            // A missing "status" extra defaults to 0, so it is handled as STATUS_NO_PERMISSION.
            int reason = intent.getIntExtra("status", 0);
            // Values other than 0, 1 and 2 match no case and are ignored without logging.
            switch (reason) {
            case STATUS_NO_PERMISSION:
                if (mCallback != null) {
                    mCallback.noPermission();
                }
                UtilLog.d(TAG, "STATUS_NO_PERMISSION");
                break;
            case STATUS_FAILED:
                if (mCallback != null) {
                    mCallback.failed();
                }
                UtilLog.d(TAG, "STATUS_FAILED");
                break;
            case STATUS_SUCCESS:
                // With no callback set, the outcome is only logged and the extras are never read.
                if (mCallback != null) {
                    // Either extra is null if the sender left it out, and it is passed on
                    // unchanged.
                    String province = intent.getStringExtra("province");
                    String city = intent.getStringExtra("city");
                    mCallback.success(province, city);
                }
                UtilLog.d(TAG, "STATUS_SUCCESS");
                break;
            }
        }
    }

}
