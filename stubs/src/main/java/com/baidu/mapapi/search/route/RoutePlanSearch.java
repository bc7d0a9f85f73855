// Stand-in for the Baidu map SDK: route search. The route service can't be reached from here, so
// every search answers NETWORK_ERROR, on the main thread, as the service's answer would come.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final OnGetRoutePlanResultListener l = listener;
		return l != null && handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetWalkingRouteResult(new WalkingRouteResult(SearchResult.ERRORNO.NETWORK_ERROR));
			}
		});
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final OnGetRoutePlanResultListener l = listener;
		return l != null && handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetTransitRouteResult(new TransitRouteResult(SearchResult.ERRORNO.NETWORK_ERROR));
			}
		});
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final OnGetRoutePlanResultListener l = listener;
		return l != null && handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetDrivingRouteResult(new DrivingRouteResult(SearchResult.ERRORNO.NETWORK_ERROR));
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
