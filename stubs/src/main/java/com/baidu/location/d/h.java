// Stand-in for the Baidu location SDK's internal Wi-Fi scanner: d() says whether Wi-Fi scanning is
// possible (not here); m() and i() would refresh the scan results and do nothing.
package com.baidu.location.d;

public class h {
	private static final h INSTANCE = new h();

	public static h a() {
		return INSTANCE;
	}

	public boolean d() {
		return false;
	}

	public void m() {
	}

	public void i() {
	}
}
