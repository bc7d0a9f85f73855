package com.fenvoNex.server;

/**
 * Guards the payment screens' buttons against double taps.
 */
public class Utils {

	private static final long DOUBLE_CLICK_MILLIS = 800;
	private static long lastClickTime = 0;

	/**
	 * True when called again within a short moment of the last call.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < DOUBLE_CLICK_MILLIS;
		lastClickTime = now;
		return fast;
	}
}
