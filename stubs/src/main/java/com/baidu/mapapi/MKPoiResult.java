// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// the places a place search found; the app starts no such search.
package com.baidu.mapapi;

public class MKPoiResult {
}
