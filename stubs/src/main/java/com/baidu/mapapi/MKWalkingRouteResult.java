// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the plans a walking route search found.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKWalkingRouteResult {
	private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public int getNumPlan() {
		return plans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
