// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the start or end of a route search.
package com.baidu.mapapi;

public class MKPlanNode {
	public GeoPoint pt;
}
