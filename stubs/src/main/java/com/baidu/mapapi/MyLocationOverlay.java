// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the layer that marks the user's location: while enabled, the location the run set with
// com.baidu.location.LocationClient.setLocation.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean myLocationEnabled;
	private boolean compassEnabled;
	private GeoPoint myLocation;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
		paint.setColor(Color.BLUE);
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		BDLocation set = LocationClient.getLocation();
		if (set != null) {
			myLocation = new GeoPoint((int) (set.getLatitude() * 1E6), (int) (set.getLongitude() * 1E6));
			mapView.invalidate();
		}
		return true;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
		myLocation = null;
		mapView.invalidate();
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (!shadow && myLocation != null) {
			Point at = mapView.getProjection().toPixels(myLocation, null);
			canvas.drawCircle(at.x, at.y, 8, paint);
		}
	}
}
