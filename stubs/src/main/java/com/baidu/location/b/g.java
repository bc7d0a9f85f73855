// Stand-in for the Baidu location SDK's internal network-change hook: c() is told of each
// connected scan tick; nothing listens here.
package com.baidu.location.b;

public class g {
	private static final g INSTANCE = new g();

	public static g a() {
		return INSTANCE;
	}

	public void c() {
	}
}
