// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// one driving or walking plan: its routes and length in metres.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
	private final List<MKRoute> routes = new ArrayList<MKRoute>();
	private int distance;

	public int getNumRoutes() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getDistance() {
		return distance;
	}
}
