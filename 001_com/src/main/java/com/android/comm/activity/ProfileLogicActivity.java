/*
 * Runs the first data request as soon as the child content view is set. dispatchRequest calls
 * onRequest, which subclasses override to issue calls through pooled HttpClient objects, or calls
 * onNetError when no network type is reported. The activity is its own HttpClient request
 * callback. Its error callback clears the progress indicator, shows a server message when the
 * error code is nonzero and reveals the reload layout, whose click runs onRequest again. Clients
 * taken with getHttpClient or getOldHttpClient go back to the pool through commit.
 */
package com.android.comm.activity;

import android.view.View;

import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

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
public class ProfileLogicActivity extends ProfileActivity implements
		HttpClient.RequestCallBack {
	/**
	 * Reload view; looked up on the first showReloadLayout call and cached after that.
	 */
	private View loadLayout;

	@Override
	protected void setChildContentView(View view) {
		super.setChildContentView(view);
		// Called after the parent has attached the view, so the layout is in place before
		// onRequest or onNetError runs.
		dispatchRequest();
	}

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	protected void onNetError() {
	}

	@Override
	public void onErrorCallBack(String action, int error, String message) {
		removeProgress();
		// A zero error code or a null message shows no tip, but the reload layout is shown either
		// way.
		if (error != 0 && message != null) {
			showTip(message);
		}
		showReloadLayout();
	}

	@Override
	public void onEntityListCallback(String action, int error, String message,
			List<Map<String, Object>> entitys, PageEntity pageNext) {
	}

	@Override
	public void onEntityCallback(String action, int error, String message,
			Map<String, Object> entitys) {
	}

	@Override
	public void onActionCallBack(String action, int error, String message) {
	}

	/**
	 * 有网络时发起请求，否则交给 onNetError 处理
	 */
	private void dispatchRequest() {
		String netType = HelperFactory.getInstance().getAppInfoHelper()
				.getNetType();
		// A null net type is read as no connection.
		if (netType != null) {
			onRequest();
		} else {
			onNetError();
		}
	}

	public void onReloadClick(View view) {
		// The reload layout is not hidden here, so it stays visible while the new request runs.
		onRequest();
	}

	protected void showReloadLayout() {
		if (loadLayout == null) {
			loadLayout = findViewById(R.id.layout_reload);
		}
		if (loadLayout != null) {
			loadLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On request.
	 */
	protected void onRequest() {
		UtilLog.i(TAG, "onRequest------------------------------->");
	}

	/**
	 * HttpClient请求句柄； Async Request
	 *
	 * @return the http client
	 */
	protected HttpClient getHttpClient() {
		return HttpClientPool.getPoolHttpClient(this);
	}

	protected HttpClient getOldHttpClient() {
		HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
		// Same pooled client as getHttpClient, marked with makeOld before it is handed out.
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

}
