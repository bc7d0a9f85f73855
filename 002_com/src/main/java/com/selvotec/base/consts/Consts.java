/*
 * Names of the server services used for attachment upload, debug config lookup and error
 * reporting, plus strings that describe the device and app version.
 */
package com.selvotec.base.consts;

import android.os.Build;

public class Consts {
	/**
	 * 上传音频的url service服务名称
	 */
	public static final String SELVOTEC_UPLOAD_ATTACHMENT = "uploadAttachment";
	/**
	 * 上传图片或手写板图片的url service服务名称
	 */
	public static final String SELVOTEC_UPLOAD_ATTACHMENT_NEW = "main_uploadAttachForBingli";
	/**
	 * 判断当前是不是测试的操作
	 */
	public static final String SELVOTEC_ASSERTER_STATE = "getDebugConfig";

	/**
	 * send exception message to server
	 */
	public static final String SELVOTEC_SEND_EXCEPTION_MSG = "sendExceptionMsg";

	/**
	 * send log to server
	 */
	public static final String SELVOTEC_SEND_LOG = "sendErrorLog";

	public static final String DEVICE_OS = android.os.Build.MODEL;
	public static final String DEVICE_VERSION = android.os.Build.VERSION.RELEASE;
	/**
	 * DEVICETYPE and APP_VERSION are not final, so they can be reassigned while the app runs.
	 */
	public static String DEVICETYPE = "Android";
	/**
	 * Joins the same values as DEVICE_OS and DEVICE_VERSION into one label, using a fixed "OS:"
	 * prefix and a "   V:" separator.
	 */
	public static final String DEVICE = "OS:" + android.os.Build.MODEL + "," + "   V:" + android.os.Build.VERSION.RELEASE;
	public static String APP_VERSION = "selvotec_3.0.2";
}
