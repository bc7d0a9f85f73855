/*
 * Holds the host application's package name as a shared constant.
 */
package com.selvotec.base;

public class GlobalConfig {
	public static final String HOST_PACKAGE_NAME = "com.selvotec.android";
}
