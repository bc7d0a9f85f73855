// Stand-in for the Baidu map SDK: the outcome of a driving route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> routeLines = new ArrayList<DrivingRouteLine>();

	public DrivingRouteResult(ERRORNO error) {
		super(error);
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}
}
