package com.selvotec.base.remote_service;

/**
 * 定位回调
 */
public interface ILocateCallback {
	/**
	 * 没有定位权限
	 */
	void noPermission();

	/**
	 * 定位失败
	 */
	void failed();

	/**
	 * 定位成功
	 * 
	 * @param province
	 *            定位成功返回的省份
	 * @param city
	 *            定位成功返回的市
	 */
	void success(String province, String city);
}
