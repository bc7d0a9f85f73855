// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// one step of a route: where it starts and what to do.
package com.baidu.mapapi;

public class MKStep {
	private GeoPoint point;
	private String content;

	public GeoPoint getPoint() {
		return point;
	}

	public String getContent() {
		return content;
	}
}
