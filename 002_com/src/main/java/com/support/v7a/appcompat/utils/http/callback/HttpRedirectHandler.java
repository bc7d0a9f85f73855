package com.support.v7a.appcompat.utils.http.callback;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 请求重定向，获取该地址（通过响应吗的信息进行的）
 * @Description: 请求重定向，获取直接请求地址
 */
public interface HttpRedirectHandler {
	/** 
	 * get the redirect request from the response
	 * @param response
	 * @return HttpRequestBase can be a new request
	 */
	public HttpRequestBase getDirectRequest(HttpResponse response);
}
