// Stand-in for the Baidu map SDK: the outcome of a walking route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
	private final List<WalkingRouteLine> routeLines = new ArrayList<WalkingRouteLine>();

	public WalkingRouteResult(ERRORNO error) {
		super(error);
	}

	public List<WalkingRouteLine> getRouteLines() {
		return routeLines;
	}
}
