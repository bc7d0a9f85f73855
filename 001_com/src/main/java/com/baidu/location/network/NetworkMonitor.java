/*
 * Watches connectivity broadcasts and, while Wi-Fi is connected, runs a task on a Handler every
 * j.P milliseconds. start registers the receiver and checks the current state, and each broadcast
 * checks it again. A change from disconnected to connected cancels any pending task and posts it
 * anew. The task reposts itself while connected and enabled. pause and resume toggle enabled, and
 * stop unregisters the receiver and clears all state.
 */
package com.baidu.location.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.baidu.location.f_2;
import com.baidu.location.g.j;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

public class NetworkMonitor {
	private static NetworkMonitor instance = null;

	private ConnectivityReceiver receiver = null;
	
	private boolean connected = false;

	private boolean registered = false;

	private boolean scheduled = false;
	
	private boolean enabled = true;
	
	private boolean started = false;

	final Handler handler = new Handler();

	private ScanTask scanTask = new ScanTask();

	private NetworkMonitor() {
	}

	public static synchronized NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor();
		}
		return instance;
	}

	/**
	 * Any failure reading the Wi-Fi info leaves the state UNKNOWN, which counts as disconnected.
	 */
	private void checkNetworkState() {
		NetworkInfo.State wifi = NetworkInfo.State.UNKNOWN;
		try {
			ConnectivityManager cm = (ConnectivityManager) f_2
					.getServiceContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		} catch (Exception e) {
		}

		if (NetworkInfo.State.CONNECTED == wifi) {
			// Only a change to connected reschedules, so repeated broadcasts while connected do
			// not keep pushing the delay back.
			if (!connected) {
				connected = true;
				handler.removeCallbacks(scanTask);
				handler.postDelayed(scanTask, j.P);
				scheduled = true;
			}
		} else {
			connected = false;
		}
	}
	
	private void refreshData() {
		
		com.baidu.location.d.h.a().m();
		com.baidu.location.d.h.a().i();
		
	}

	/**
	 * Ignored unless f_2.isServing, and ignored on repeat calls; a failed registration still marks
	 * the monitor started.
	 */
	public synchronized void start() {
		if (!f_2.isServing)
			return;
		if (started)
			return;
		try {
			receiver = new ConnectivityReceiver();

			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			f_2.getServiceContext().registerReceiver(receiver, filter);
			registered = true;
			checkNetworkState();
		} catch (Exception e) {
		}
		enabled = true;
		started = true;
	}

	public synchronized void stop() {
		if (!started)
			return;
		try {
			f_2.getServiceContext().unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		enabled = false;
		started = false;
		handler.removeCallbacks(scanTask);
		scheduled = false;
		connected = false;
		receiver = null;
	}
	
	/**
	 * Posts the task only if none is pending, so no second chain of runs is started.
	 */
	public void resume() {
		if (!started)
			return;
		enabled = true;
		if (!scheduled && enabled) {
			handler.postDelayed(scanTask, j.P);
			scheduled = true;
		}
	}
	
	/**
	 * Only clears enabled; a pending task still runs once and then stops reposting itself.
	 */
	public void pause() {
		enabled = false;
	}
	
	private class ConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || handler == null)
				return;
			checkNetworkState();
		}
	}

	private class ScanTask implements Runnable {
		@Override
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			int netType = com.baidu.location.a.h.a().d();
			if (connected && com.baidu.location.b.d.a().e()
					&& com.baidu.location.d.h.a().d()
					&& netType != 1) {
				refreshData();
			}

			if (connected) {
				com.baidu.location.b.g.a().c();
			}

			// When this chain ends, scheduled is cleared so that resume can post the task again.
			if (connected && enabled) {
				handler.postDelayed(this, j.P);
				scheduled = true;
			} else {
				scheduled = false;
			}
			MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
		}
	}
}
