// Stand-in for the string helper of the QQ connect SDK, which is not served.
package com.tencent.open.utils;

public class Util {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
