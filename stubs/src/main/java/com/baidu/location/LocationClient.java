// Stand-in for the Baidu location SDK: no positioning service runs here, so the device's location
// is the one the run sets with setLocation (a test or a launch setting). start() hands a copy of
// it to every registered listener on the main thread; with none set, the fix reports
// TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static volatile BDLocation deviceLocation;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<BDAbstractLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	/** Sets the location that every client reports from now on; null means no fix. */
	public static void setLocation(BDLocation location) {
		deviceLocation = location;
	}

	/** The location set with setLocation, or null. */
	public static BDLocation getLocation() {
		return deviceLocation;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public synchronized void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void registerLocationListener(BDAbstractLocationListener listener) {
		if (listener != null && !abstractListeners.contains(listener)) {
			abstractListeners.add(listener);
		}
	}

	public synchronized void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public synchronized void unRegisterLocationListener(BDAbstractLocationListener listener) {
		abstractListeners.remove(listener);
	}

	public synchronized boolean isStarted() {
		return started;
	}

	public synchronized void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}

	public synchronized void stop() {
		started = false;
	}

	private void deliver() {
		List<BDLocationListener> plain;
		List<BDAbstractLocationListener> abstracts;
		synchronized (this) {
			if (!started) {
				return;
			}
			plain = new ArrayList<BDLocationListener>(listeners);
			abstracts = new ArrayList<BDAbstractLocationListener>(abstractListeners);
		}
		BDLocation set = deviceLocation;
		for (BDLocationListener listener : plain) {
			listener.onReceiveLocation(set != null ? new BDLocation(set) : new BDLocation());
		}
		for (BDAbstractLocationListener listener : abstracts) {
			listener.onReceiveLocation(set != null ? new BDLocation(set) : new BDLocation());
		}
	}
}
