// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the layer that draws a driving or walking route as a line through its steps.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class RouteOverlay extends Overlay {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(5);
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || route == null) {
			return;
		}
		Point last = null;
		for (int i = 0; i < route.getNumSteps(); i++) {
			GeoPoint point = route.getStep(i).getPoint();
			if (point == null) {
				continue;
			}
			Point at = mapView.getProjection().toPixels(point, null);
			if (last != null) {
				canvas.drawLine(last.x, last.y, at.x, at.y, paint);
			}
			last = at;
		}
	}
}
