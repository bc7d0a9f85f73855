// Stand-in for the Baidu map SDK: something drawn on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.remove(this);
			map = null;
		}
	}
}
