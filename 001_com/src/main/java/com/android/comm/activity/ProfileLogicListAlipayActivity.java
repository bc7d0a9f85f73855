/*
 * List version of the logic activity that links the paged list screen to the HTTP request layer.
 * It acts as its own XSListView listener, so a pull-to-refresh runs onReset and then onRequest.
 * Setting a content View requests data when a network type is reported and shows the no-internet
 * tip otherwise. Each request callback stops the list's refresh indicator; the error callback also
 * logs out on code 800 and shows the reload layout, whose onReloadClick hides it and requests
 * again.
 */
package com.android.comm.activity;

import android.view.View;
import android.widget.ListView;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.android.comm.view.XSListView;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.async.IDoctorHelper;

import java.util.List;
import java.util.Map;

@Deprecated
public abstract class ProfileLogicListAlipayActivity extends ProfileListAlipayActivity
		implements HttpClient.RequestCallBack, XSListView.IXListViewListener {

	/**
	 * Returning this makes onContentChanged register this activity with the XSListView.
	 */
	@Override
	protected XSListView.IXListViewListener getListViewListener() {
		return this;
	}

	@Override
	protected void onRequestListNextPage() {
	}

	@Override
	protected void setChildContentView(View view) {
		super.setChildContentView(view);
		dispatchRequest();
	}

	@Override
	protected void onInitAdapter() {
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
	 * getListView may set the default list layout when no ListView has been found yet; only an
	 * XSListView has a refresh indicator to stop.
	 */
	protected void stopReresh() {
		ListView listView = getListView();
		if (listView != null && listView instanceof XSListView) {
			((XSListView) listView).stopRefresh();
		}
	}

	/**
	 * 请求逻辑错误回调; 错误码为 800 时退出登录
	 * 
	 * @param actionName
	 * @param errorCode
	 * @param errorMsg
	 */
	@Override
	public void onErrorCallBack(String actionName, int errorCode, String errorMsg) {
		stopReresh();
		// Error code 800 logs out, and the reload layout is shown for every error, that one
		// included.
		if (errorCode == 800) {
			logout();
		}
		showReloadLayout();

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
		stopReresh();
	}

	@Override
	public void onEntityCallback(String actionName, int errorCode, String errorMsg,
			Map<String, Object> entity) {
		stopReresh();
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
		stopReresh();
	}

	/** 有网络时请求数据，否则提示无网络 */
	private void dispatchRequest() {
		IDoctorHelper factory = HelperFactory.getInstance();
		if (factory.getAppInfoHelper().getNetType() != null) {
			// With no network type, no request is made and the no-internet text is shown instead.
			onRequest();
		} else {
			showTip(getResources().getString(R.string.no_internet));
		}
	};

	protected void onRequest() {
	}

	protected HttpClient getHttpClient() {
		HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
		return httpClient;
	}

	protected HttpClient getOldHttpClient() {
		HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);

		httpClient.makeOld();

		return httpClient;
	}

	protected void commit(HttpClient httpClient) {
		HttpClientPool.commit(httpClient);
	}

	/**
	 * onReset runs first, giving subclasses a hook before the new request starts.
	 */
	@Override
	public void onRefresh() {
		onReset();
		onRequest();
	}

	protected void onReset() {
	}

	/**
	 * Looked up by id layout_reload on the first showReloadLayout and kept once found; while it is
	 * null, removeReloadLayout does nothing.
	 */
	private View loadLayout;

	/**
	 * Public with a View argument, the signature Android needs to call it from a layout's onClick
	 * attribute.
	 */
	public void onReloadClick(View v) {
		removeReloadLayout();
		onRequest();
	}

	protected void removeReloadLayout() {
		if (loadLayout != null) {
			loadLayout.setVisibility(View.GONE);
		}
	}

	protected void showReloadLayout() {
		if (loadLayout == null) {
			loadLayout = findViewById(R.id.layout_reload);
		}
		if (loadLayout != null) {
			loadLayout.setVisibility(View.VISIBLE);
		}
	}
}
