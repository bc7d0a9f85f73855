// Stand-in for the Baidu location SDK's internal network-type reader: d() gives the network type,
// 0 (unknown) here, as no positioning service runs.
package com.baidu.location.a;

public class h {
	private static final h INSTANCE = new h();

	public static h a() {
		return INSTANCE;
	}

	public int d() {
		return 0;
	}
}
