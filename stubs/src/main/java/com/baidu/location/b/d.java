// Stand-in for the Baidu location SDK's internal Wi-Fi scan switch: e() says whether scanning is
// on; it is off here, as no positioning service runs.
package com.baidu.location.b;

public class d {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}

	public boolean e() {
		return false;
	}
}
