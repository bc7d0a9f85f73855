// Stand-in for the Baidu map SDK: the description of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;
	private String title;
	private int zIndex;
	private boolean perspective;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/** Whether the marker is drawn nearer-larger; the stand-in draws no tiles and only keeps it. */
	public MarkerOptions perspective(boolean perspective) {
		this.perspective = perspective;
		return this;
	}

	@Override
	Overlay getOverlay() {
		if (position == null) {
			throw new IllegalArgumentException("marker's position can not be null");
		}
		return new Marker(position, icon, title);
	}
}
