// Stand-in for Tencent's HTTP-DNS resolver (not served): its cache keeps no answers, so a change
// of network has nothing to drop.
package com.tencent.msdk.dns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HttpDnsCache {
	public static class ConnectivityChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
}
