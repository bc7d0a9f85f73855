// Stand-in for the Baidu map SDK: one route found, its steps, length in metres and time in
// seconds.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {
	private final List<T> steps = new ArrayList<T>();
	private int distance;
	private int duration;

	public List<T> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}
}
