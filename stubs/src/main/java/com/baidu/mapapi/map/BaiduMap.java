// Stand-in for the Baidu map SDK: the state of a map (its overlays, info window, centre, zoom and
// the user's location); nothing is rendered, so no tap reaches its listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnPolylineClickListener polylineClickListener;
	private InfoWindow infoWindow;
	private MyLocationData locationData;
	private boolean myLocationEnabled;
	private MapStatus mapStatus = new MapStatus(null, 12f);

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void remove(Overlay overlay) {
		overlays.remove(overlay);
	}

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		this.infoWindow = null;
	}

	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		this.locationData = data;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void setOnPolylineClickListener(OnPolylineClickListener listener) {
		this.polylineClickListener = listener;
	}
}
