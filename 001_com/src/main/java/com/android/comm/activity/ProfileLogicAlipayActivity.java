/*
 * Connects the Alipay payment activity to the HTTP request layer. Setting a content View calls
 * onRequest when HelperFactory reports a network type, and the RequestCallBack methods are empty
 * defaults for subclasses to override. Pooled HttpClient objects come from getHttpClient or
 * getOldHttpClient and go back through commit.
 */
package com.android.comm.activity;

import android.view.View;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.async.IDoctorHelper;
import com.selvotec.android.utils.UtilLog;

import java.util.List;
import java.util.Map;

@Deprecated
public abstract class ProfileLogicAlipayActivity extends ProfileAlipayActivity implements HttpClient.RequestCallBack {

	/**
	 * Data is requested only after the content View is in place, and only for this View overload;
	 * setting content by layout id does not trigger a request here.
	 */
	@Override
	protected void setChildContentView(View view) {
		super.setChildContentView(view);
		dispatchRequest();
	}

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
	}

	/**
	 * 用于将data数据绑定到view上
	 */
	@Override
	protected void onInitialize() {

	}

	/**
	 * 用于初始化view,listiner,拆分ui和bu部分代码的逻辑
	 */
	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	/**
	 * 请求逻辑错误回调
	 * 
	 * @param actionName
	 * @param errorCode
	 * @param errorMsg
	 */
	@Override
	public void onErrorCallBack(String actionName, int errorCode,
			String errorMsg) {
	}

	/**
	 * 回调Logic层的数据(List)
	 * 
	 * @param actionName
	 * @param errorCode
	 * @param errorMsg
	 * @param entitys
	 * @param page
	 */

	@Override
	public void onEntityListCallback(String actionName, int errorCode, String errorMsg,
			List<Map<String, Object>> entitys, PageEntity page) {

	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errorMsg,
			Map<String, Object> entity) {
	}

	/**
	 * 没有回调数据,直接请求方法
	 * 
	 * @param name
	 * @param errorCode
	 * @param errorMsg
	 */
	@Override
	public void onActionCallBack(String name, int errorCode, String errorMsg) {

	}

	/** 有网络时请求数据 */
	private void dispatchRequest() {
		// A null network type counts as no connection; then nothing is requested and no tip is
		// shown.
		IDoctorHelper factory = HelperFactory.getInstance();
		if (factory.getAppInfoHelper().getNetType() != null) {
			onRequest();
		}
	};

	protected void onRequest() {
		UtilLog.i(TAG, "onRequest------------------------------->");
	}

	protected HttpClient getHttpClient() {
		return HttpClientPool.getPoolHttpClient(this);
	}

	/**
	 * Same pooled client as getHttpClient, switched with makeOld before it is returned.
	 */
	protected HttpClient getOldHttpClient() {
		HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
		httpClient.makeOld();

		return httpClient;
	}

	/**
	 * Hands the client back to HttpClientPool once a subclass is done with it.
	 */
	protected void commit(HttpClient httpClient) {
		HttpClientPool.commit(httpClient);
	}

}
