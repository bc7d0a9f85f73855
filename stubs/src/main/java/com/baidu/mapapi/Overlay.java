// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// a layer drawn over a map view, which may take taps.
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
