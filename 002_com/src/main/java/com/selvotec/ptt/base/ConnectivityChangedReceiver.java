package com.selvotec.ptt.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.selvotec.ptt.base.callback.ConnectivityChangedCallBack;

import de.greenrobot.event.EventBus;

/**
 * Registered by the upload pages for CONNECTIVITY_ACTION; posts a ConnectivityChangedCallBack on
 * the EventBus each time the connectivity changes.
 */
public class ConnectivityChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new ConnectivityChangedCallBack());
        }
    }
}
