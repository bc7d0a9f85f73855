// Stand-in for the Baidu map SDK: there is no map engine to start here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
