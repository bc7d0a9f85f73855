// Stand-in for the Baidu location SDK's internal settings: P is the Wi-Fi scan interval in
// milliseconds that the tree's network/NetworkMonitor waits between scans.
package com.baidu.location.g;

public class j {
	public static long P = 10000;
}
