// Stand-in for the Baidu map SDK: one step of a route, from its entrance to its exit.
package com.baidu.mapapi.search.core;

public class RouteStep {
	private String instructions;
	private RouteNode entrance;
	private RouteNode exit;

	public String getInstructions() {
		return instructions;
	}

	public RouteNode getEntrance() {
		return entrance;
	}

	public RouteNode getExit() {
		return exit;
	}
}
