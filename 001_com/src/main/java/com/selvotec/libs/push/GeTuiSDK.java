package com.selvotec.libs.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * Starts the Getui push service for the app; its messages arrive through GTBroadcastReceiver.
 */
public final class GeTuiSDK {

    private GeTuiSDK() {
    }

    public static void initialize(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());
    }
}
