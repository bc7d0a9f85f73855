/*
 * Fixed source address and local file name for the client APK.
 */
package com.selvotec.base.modules.download;

public class Constants {
	public static final String downApkurl = "http://files.example/m/client.apk";
	public static final String downFileName = "selvotec.apk";
}
