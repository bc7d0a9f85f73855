/*
 * Takes a Throwable from the serialized ExceptionFromPlugin extra and passes it to the analytics
 * agent only when Config.RELEASE is set; otherwise it only logs that a broadcast arrived.
 */
package com.selvotec.android.plugin_controller.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvotec.android.consts.Config;
import com.selvotec.android.utils.UtilLog;
import com.umeng.analytics.MobclickAgent;

public class UncaughtExceptionReceiver extends BroadcastReceiver {
	public static final String TAG = "UncaughtExceptionReceiver";
	public static final String BROADCAST_FROM_PLUGIN_EXCEPTION = "com.selvotec.android.plugin_exception";
	private static final String EXCEPTION_FROM_PLUGIN = "ExceptionFromPlugin";

	@Override
	public void onReceive(Context context, Intent intent) {

		if (null != intent) {
			UtilLog.d(TAG, "onReceive");
			if (Config.RELEASE) {
				// The cast expects the sender to have put a Throwable under this key; a missing
				// extra gives null.
				Throwable ex = (Throwable)intent.getSerializableExtra(EXCEPTION_FROM_PLUGIN);
				MobclickAgent.getAgent().a(ex);
			}
		}
	}

}
