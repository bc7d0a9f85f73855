// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// location updates. No positioning service runs here: a listener gets the location that the run
// set with com.baidu.location.LocationClient.setLocation, once, on the main thread, while the
// map manager is started; with none set it gets no fix.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private boolean started;

	public void requestLocationUpdates(LocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
			if (started) {
				deliver(listener);
			}
		}
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	void setStarted(boolean started) {
		this.started = started;
		if (started) {
			for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
				deliver(listener);
			}
		}
	}

	private void deliver(final LocationListener listener) {
		final BDLocation set = LocationClient.getLocation();
		if (set == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started && listeners.contains(listener)) {
					Location location = new Location("baidu");
					location.setLatitude(set.getLatitude());
					location.setLongitude(set.getLongitude());
					location.setAccuracy(set.getRadius());
					listener.onLocationChanged(location);
				}
			}
		});
	}
}
