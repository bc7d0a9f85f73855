/*
 * Passes every broadcast it receives straight to the listener given at construction, with the
 * Intent unchanged; the stored Context is not used by the code here.
 */
package com.selvotec.android.plugin_controller.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStateChangedReceiver extends BroadcastReceiver {

	OnNetworkStateChangedListener mOnNetworkStateChangedListener;

	Context mContext;

	public NetStateChangedReceiver() {

	}

	public NetStateChangedReceiver(Context context, OnNetworkStateChangedListener listener) {
		mContext = context;
		mOnNetworkStateChangedListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The listener alone decides what the Intent means, since this receiver does no filtering
		// or parsing.
		mOnNetworkStateChangedListener.onNetworkStateChanged(intent);
	}

}
