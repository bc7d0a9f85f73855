// Stand-in for the Baidu map SDK: the bus or train line of a transit step.
package com.baidu.mapapi.search.core;

public class VehicleInfo {
	private String title;

	public String getTitle() {
		return title;
	}
}
