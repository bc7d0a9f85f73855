// Stand-in for the Baidu location SDK's internal location service (the one the tree's
// network/NetworkMonitor reports to): no such service runs here, so it is never serving and has
// no context.
package com.baidu.location;

import android.content.Context;

public class f_2 {
	public static boolean isServing = false;

	private static Context serviceContext;

	public static Context getServiceContext() {
		return serviceContext;
	}
}
