// Stand-in for the Baidu map SDK: receives route search outcomes. The app starts walking, transit
// and driving searches only; the other kinds have empty defaults.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);

	default void onGetMassTransitRouteResult(MassTransitRouteResult result) {
	}

	default void onGetIndoorRouteResult(IndoorRouteResult result) {
	}

	default void onGetBikingRouteResult(BikingRouteResult result) {
	}
}
