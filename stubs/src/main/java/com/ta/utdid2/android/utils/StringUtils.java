// Stand-in for the string helper of Alibaba's device-id library (utdid), which is not served.
package com.ta.utdid2.android.utils;

public class StringUtils {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
