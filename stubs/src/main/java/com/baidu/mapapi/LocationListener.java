// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// told each location fix.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
