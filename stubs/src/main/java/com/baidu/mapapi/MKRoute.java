// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// a route: its start, length in metres and steps.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoute {
	private final List<MKStep> steps = new ArrayList<MKStep>();
	private GeoPoint start;
	private int distance;

	public GeoPoint getStart() {
		return start;
	}

	public int getDistance() {
		return distance;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}
}
