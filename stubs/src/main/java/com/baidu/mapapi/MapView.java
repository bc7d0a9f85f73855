// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the map view. No tiles are drawn; it keeps a centre and zoom level, draws its overlays over a
// plain background, places child views at their points (MapView.LayoutParams) and hands a tap to
// its overlays, the top one first.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public final GeoPoint point;
		public final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final GestureDetector gestures;
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoomLevel = 12;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				GeoPoint point = getProjection().fromPixels((int) e.getX(), (int) e.getY());
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(point, MapView.this)) {
						break;
					}
				}
				return true;
			}
		});
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	void setCenter(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	int setZoom(int level) {
		zoomLevel = Math.max(3, Math.min(19, level));
		requestLayout();
		invalidate();
		return zoomLevel;
	}

	/** A flat projection around the centre: 256 * 2^zoom pixels for 360 degrees. */
	public Projection getProjection() {
		final double pixelsPerMicroDegree = 256.0 * Math.pow(2, zoomLevel) / 360e6;
		return new Projection() {
			@Override
			public Point toPixels(GeoPoint point, Point out) {
				Point p = out != null ? out : new Point();
				p.x = getWidth() / 2 + (int) Math.round((point.getLongitudeE6() - center.getLongitudeE6()) * pixelsPerMicroDegree);
				p.y = getHeight() / 2 - (int) Math.round((point.getLatitudeE6() - center.getLatitudeE6()) * pixelsPerMicroDegree);
				return p;
			}

			@Override
			public GeoPoint fromPixels(int x, int y) {
				return new GeoPoint(center.getLatitudeE6() - (int) Math.round((y - getHeight() / 2) / pixelsPerMicroDegree),
						center.getLongitudeE6() + (int) Math.round((x - getWidth() / 2) / pixelsPerMicroDegree));
			}
		};
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.TOP_LEFT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			Point at = params.point != null ? getProjection().toPixels(params.point, null) : new Point(0, 0);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int horizontal = params.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
			int vertical = params.alignment & Gravity.VERTICAL_GRAVITY_MASK;
			int x = horizontal == Gravity.CENTER_HORIZONTAL ? at.x - w / 2 : horizontal == Gravity.RIGHT ? at.x - w : at.x;
			int y = vertical == Gravity.CENTER_VERTICAL ? at.y - h / 2 : vertical == Gravity.BOTTOM ? at.y - h : at.y;
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, true);
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}
}
