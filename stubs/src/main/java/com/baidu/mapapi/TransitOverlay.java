// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the layer that draws a transit plan as a line through the stops of its lines.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class TransitOverlay extends Overlay {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(5);
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || plan == null) {
			return;
		}
		for (int i = 0; i < plan.getNumLines(); i++) {
			MKLine line = plan.getLine(i);
			if (line.getGetOnStop() == null || line.getGetOffStop() == null
					|| line.getGetOnStop().pt == null || line.getGetOffStop().pt == null) {
				continue;
			}
			Point on = mapView.getProjection().toPixels(line.getGetOnStop().pt, null);
			Point off = mapView.getProjection().toPixels(line.getGetOffStop().pt, null);
			canvas.drawLine(on.x, on.y, off.x, off.y, paint);
		}
	}
}
