// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// turns points into the map view's pixels and back.
package com.baidu.mapapi;

import android.graphics.Point;

public interface Projection {
	Point toPixels(GeoPoint point, Point out);

	GeoPoint fromPixels(int x, int y);
}
