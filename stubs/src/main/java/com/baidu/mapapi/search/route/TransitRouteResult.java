// Stand-in for the Baidu map SDK: the outcome of a transit route search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {
	private final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

	public TransitRouteResult(ERRORNO error) {
		super(error);
	}

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
