/*
 * Callback that gets each Intent forwarded unchanged by NetStateChangedReceiver.
 */
package com.selvotec.android.plugin_controller.broadcast;

import android.content.Intent;

public interface OnNetworkStateChangedListener {
	public void onNetworkStateChanged(Intent intent);
}
