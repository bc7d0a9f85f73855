// Stand-in for the Baidu map SDK, its first (1.x) API that the older hospital-map screens use:
// told of network and key errors of the map manager (the app passes none).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
