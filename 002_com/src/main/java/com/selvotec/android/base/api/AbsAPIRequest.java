package com.selvotec.android.base.api;

import java.util.Map;

/**
 * 描述: 网络请求抽象类 必须实现 getParams 和 getApi的方法,网络请求时的参数在此定义 异常:如果此请求网络需要增加header 请通过该类中的getHeader添加
 * 
 */
public abstract class AbsAPIRequest {

	private boolean isUseOldBaseUrl = false;

	/**
	 * True sends the request to the older base URL (Constans.Old_BASE_URL) instead of BASE_URL.
	 */
	public void setIsUseOldBaseUrl(boolean isUseOldBaseUrl) {
		this.isUseOldBaseUrl = isUseOldBaseUrl;
	}

	public boolean isUseOldBaseUrl() {
		return isUseOldBaseUrl;
	}
	/**
	 * httpheader头文件，添加在此
	 * 
	 * @return
	 */
	public Map<String, String> getHeader() {
		// Starts from the shared Constans headers; override to add more.
		Map<String, String> map = Constans.getHeader();

		return map;
	}

	/**
	 * 返回构建好的查询参数
	 * 
	 * @return
	 */
	abstract public Map<String, String> getParams();

	/**
	 * 返回API接口路径，会拼接在BASE_URL之后
	 * 
	 * @return api路经
	 */
	abstract public String getApi();

	/**
	 * 请求状态
	 */

	public int getStatus() {
		// Copied onto the response by APIHelper.putAPI before sending.
		return 0;
	}

}
