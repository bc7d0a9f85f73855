/*
 * Callback reporting that the request with an id finished, with a Boolean outcome.
 */
package com.selvotec.android.framework.protocol;

public interface ActivityRequestCallBack {
	/** 业务请求完成回调接口 */
	public void requestFetched(int requestId, Boolean requestState);
}
