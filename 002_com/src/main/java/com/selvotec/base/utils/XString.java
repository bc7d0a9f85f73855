package com.selvotec.base.utils;

/**
 * <pre>
 * XString.isEmpty(null)	   = true;
 * XString.isEmpty("")    	   = true;
 * XString.isEmpty("abc")      = false;
 *
 * </pre>
 * 
 */
public class XString {
	/**
	 * A string of only spaces counts as not empty.
	 */
	public static boolean isEmpty(String str) {
		return (str == null || str.length() == 0);
	}


}
