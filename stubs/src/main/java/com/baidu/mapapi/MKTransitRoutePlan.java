// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// one transit plan: its lines, the walks between them (one more than the lines) and its length in
// metres.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRoutePlan {
	private final List<MKLine> lines = new ArrayList<MKLine>();
	private final List<MKRoute> routes = new ArrayList<MKRoute>();
	private int distance;

	public int getNumLines() {
		return lines.size();
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public int getDistance() {
		return distance;
	}
}
