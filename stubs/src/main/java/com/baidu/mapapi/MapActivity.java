// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the activity that shows a map.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	private BMapManager mapManager;

	public boolean initMapActivity(BMapManager mapManager) {
		this.mapManager = mapManager;
		return mapManager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
