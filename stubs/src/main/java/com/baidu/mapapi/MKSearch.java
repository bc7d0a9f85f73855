// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// searches. The search service can't be reached from here, so each search answers, on the main
// thread, with no result and ERROR_NETWORK_CONNECT.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {
	public static final int ERROR_NETWORK_CONNECT = 2;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager mapManager, MKSearchListener listener) {
		this.listener = listener;
		return mapManager != null;
	}

	public int reverseGeocode(GeoPoint point) {
		final MKSearchListener l = listener;
		return answer(l == null ? null : new Runnable() {
			@Override
			public void run() {
				l.onGetAddrResult(null, ERROR_NETWORK_CONNECT);
			}
		});
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener l = listener;
		return answer(l == null ? null : new Runnable() {
			@Override
			public void run() {
				l.onGetDrivingRouteResult(null, ERROR_NETWORK_CONNECT);
			}
		});
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKSearchListener l = listener;
		return answer(l == null ? null : new Runnable() {
			@Override
			public void run() {
				l.onGetWalkingRouteResult(null, ERROR_NETWORK_CONNECT);
			}
		});
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final MKSearchListener l = listener;
		return answer(l == null ? null : new Runnable() {
			@Override
			public void run() {
				l.onGetTransitRouteResult(null, ERROR_NETWORK_CONNECT);
			}
		});
	}

	/** 0 when the request went out (its answer follows), -1 without a listener. */
	private int answer(Runnable callback) {
		if (callback == null) {
			return -1;
		}
		handler.post(callback);
		return 0;
	}
}
