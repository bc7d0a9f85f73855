// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the map engine. There is no engine to run here; it checks nothing and hands out the location
// manager, which gives fixes while the manager is started.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final MKLocationManager locationManager = new MKLocationManager();
	private String key;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		return true;
	}

	public boolean start() {
		locationManager.setStarted(true);
		return true;
	}

	public boolean stop() {
		locationManager.setStarted(false);
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
