/*
 * A list screen that requests its first page as soon as the content view is set, or shows a
 * no-internet tip when the app reports no network type. It gives itself to the base list class as
 * the pull-refresh listener, so onRefresh calls onReset and then onRequest; subclasses fill in
 * both hooks. Every request callback stops the list's refresh animation. The error callback also
 * shows the reload layout, and a click on that layout hides it and requests again. HttpClient
 * objects come from a pool and go back through commit.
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

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Activity 异步请求 封装延迟加载
 * 
 *当View显示的时候 触发芦芽车请求 所有的数据过程等统一交给进度加载取特殊方式更新UI
 * </pre>
 */
@Deprecated
public class ProfileLogicListActivity extends ProfileListActivity implements
		HttpClient.RequestCallBack, XSListView.IXListViewListener {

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

	@Override
	protected void onInitialize() {
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	/**
	 * Only an XSListView has a refresh state to stop; any other list view is left as it is.
	 */
	protected void stopReresh() {
		ListView listView = getListView();
		if (listView != null && listView instanceof XSListView) {
			((XSListView) listView).stopRefresh();
		}
	}

	/**
	 * Unlike the other callbacks, this one also shows the reload layout and removes the progress
	 * indicator.
	 */
	@Override
	public void onErrorCallBack(String action, int error, String message) {
		stopReresh();
		// 网络异常
		showReloadLayout();
		removeProgress();
	}

	@Override
	public void onEntityListCallback(String action, int error, String message,
			List<Map<String, Object>> entitys, PageEntity pageNext) {
		stopReresh();
	}

	@Override
	public void onEntityCallback(String action, int error, String message,
			Map<String, Object> entitys) {
		stopReresh();
	}

	@Override
	public void onActionCallBack(String action, int error, String message) {
		stopReresh();
	}

	/**
	 * 有网络时发起请求，否则提示无网络
	 */
	private void dispatchRequest() {
		String netType = HelperFactory.getInstance().getAppInfoHelper()
				.getNetType();
		if (netType != null) {
			onRequest();
		} else {
			// Unlike the single-view variant, no reload layout is shown here, only a tip.
			showTip(getResources().getString(R.string.no_internet));
		}
	}

	protected void onRequest() {
	}

	/**
	 * HttpClient请求句柄； Async Request
	 *
	 * @return the http client
	 */
	protected HttpClient getHttpClient() {
		HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
		return httpClient;
	}

	protected HttpClient getOldHttpClient() {
		HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
		httpClient.makeOld();
		return httpClient;
	}

	/**
	 * 因为HttpClient是对象池管理，因此需要调用HttpClientPool.commit(httpClient);把HttpClient放回等待队列.
	 *
	 * @param httpClient
	 *            the http client
	 */
	protected void commit(HttpClient httpClient) {
		HttpClientPool.commit(httpClient);
	}

	@Override
	protected void onRequestListNextPage() {
	}

	public void onReloadClick(View view) {
		// Hides the reload layout before retrying; removeReloadLayout does nothing until
		// showReloadLayout has looked the view up.
		removeReloadLayout();
		onRequest();
	}

	/**
	 * Cached reload view; stays null until the first showReloadLayout call.
	 */
	private View loadLayout;

	protected void showReloadLayout() {
		if (loadLayout == null) {
			loadLayout = findViewById(R.id.layout_reload);
		}
		if (loadLayout != null) {
			loadLayout.setVisibility(View.VISIBLE);
		}
	}

	protected void removeReloadLayout() {
		if (loadLayout != null) {
			loadLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// onReset runs before onRequest, so whatever a subclass resets is in place when the
		// request is built.
		onReset();
		onRequest();
	}

	protected void onReset() {
	}

	@Override
	protected XSListView.IXListViewListener getListViewListener() {
		// Returns this activity as the list listener, so pull-refresh events reach onRefresh
		// above.
		return this;
	}

	
}
