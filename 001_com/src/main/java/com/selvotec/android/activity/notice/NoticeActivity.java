package com.selvotec.android.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.platform.Consts;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;

import java.util.Map;

/**
 * 节假日通知：按 intent 的 type（如 holiday_notice_case、holiday_notice_telcase）取通知内容并显示
 */
public class NoticeActivity extends ProfileActivity {

	private HttpEntityClient httpEntityClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContainerView(R.layout.activity_notice);
	}

	@Override
	protected int applyPattern() {
		return 4;
	}

	@Override
	protected String getActivityTitle() {
		return "通知";
	}

	@Override
	protected void onInitialize() {
		super.onInitialize();
		httpEntityClient = new HttpEntityClient();
		httpEntityClient.setCallBack(httpEntityResponseCallBack);
	}

	@Override
	protected void onRequest() {
		super.onRequest();
		showProgress();
		httpEntityClient.reset();
		httpEntityClient.putServiceName(Consts.SELVOTEC_HOLIDAY_NOTICE);
		httpEntityClient.putGetParams("type", getIntent().getStringExtra("type"));
		httpEntityClient.asyncRequestEntity();
	}

	private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
		@Override
		public void onErrorCallBack(String serviceName, int errorCode, String errorMsg) {
			removeProgress();
			showTip(errorMsg);
		}

		@Override
		public void onHttpEntityCallback(String serviceName, int errorCode, String errorMsg, Map<String, Object> listDatas) {
			removeProgress();
			if (listDatas == null || listDatas.get("html") == null) {
				return;
			}
			WebView webView = (WebView) findViewById(R.id.wb_notice);
			webView.setVisibility(View.VISIBLE);
			webView.loadDataWithBaseURL(null, listDatas.get("html").toString(), "text/html", "utf-8", null);
		}
	};
}
