// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// one transit line of a plan: its title, the stops where it is boarded and left, and how many
// stops it passes between them.
package com.baidu.mapapi;

public class MKLine {
	private String title;
	private MKPoiInfo getOnStop;
	private MKPoiInfo getOffStop;
	private int numViaStops;

	public String getTitle() {
		return title;
	}

	public MKPoiInfo getGetOnStop() {
		return getOnStop;
	}

	public MKPoiInfo getGetOffStop() {
		return getOffStop;
	}

	public int getNumViaStops() {
		return numViaStops;
	}
}
