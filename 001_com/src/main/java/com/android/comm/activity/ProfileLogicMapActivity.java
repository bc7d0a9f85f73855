/*
 * Connects the map-and-list activity to the HTTP request layer. Both setChildContentView overloads
 * request data when HelperFactory reports a network type and show the no-internet tip otherwise.
 * The request callbacks, onRequest, item clicks, onInitAdapter and onMeta are empty defaults,
 * which lets this class be instantiated. Pooled HttpClient objects come from getHttpClient and go
 * back through commit.
 */
package com.android.comm.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.async.IDoctorHelper;

import java.util.List;
import java.util.Map;

@Deprecated
public class ProfileLogicMapActivity extends ProfileMapActivity implements
		HttpClient.RequestCallBack {

	/**
	 * ProfileMapActivity's version only stores the layout id, so the request is dispatched before
	 * that layout is applied by ensureList.
	 */
	@Override
	public void setChildContentView(int resid) {
		super.setChildContentView(resid);
		dispatchRequest();
	}

	@Override
	protected void setChildContentView(View view) {
		super.setChildContentView(view);
		dispatchRequest();
	}

	@Override
	protected void onUpperActivityargs() {
	}

	/**
	 * 用于将data数据绑定到view上
	 */
	@Override
	protected void onInitialize() {

	}

	/**
	 * 请求逻辑错误回调
	 * 
	 * @param actionName
	 * @param errorCode
	 * @param errorMsg
	 */
	@Override
	public void onErrorCallBack(String actionName, int errorCode, String errorMsg) {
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

	/** 有网络时请求数据，否则提示无网络 */
	private void dispatchRequest() {
		IDoctorHelper factory = HelperFactory.getInstance();
		// A null network type counts as no connection.
		if (factory.getAppInfoHelper().getNetType() != null) {
			onRequest();
		} else {
			showTip(getResources().getString(R.string.no_internet));
		}
	};

	protected void onRequest() {
	}

	@Override
	protected void onListViewItemClick(AdapterView<?> parent, View v,
			int position, long id) {

	}

	/**
	 * Each client taken here is meant to be handed back through commit.
	 */
	protected HttpClient getHttpClient() {
		return HttpClientPool.getPoolHttpClient(this);
	}

	protected void commit(HttpClient httpClient) {
		HttpClientPool.commit(httpClient);
	}

	@Override
	protected void onInitAdapter() {

	}

	@Override
	protected void onMeta(Map<String, Object> meta) {

	}

}
