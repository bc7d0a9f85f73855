// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// a named place, such as a stop where a transit line is boarded or left.
package com.baidu.mapapi;

public class MKPoiInfo {
	public String name;
	public GeoPoint pt;
}
