/*
 * Shows a web payment page in a WebView and turns what that page loads into this activity's
 * result. The start URL comes from the "wapUrl" intent extra and goes through
 * EncodeParasUtils.generateWebViewUrl; every later navigation goes through the same helper. The
 * client watches each loaded resource. A URL that begins with the "returnUrl" extra ends the
 * activity with OK or CANCELED and, on success, fires the static AliPayGate and PttAlipayGate
 * callbacks. Loading exactly the "sellerUrl" extra ends it as canceled.
 */
package com.selvotec.android.activity.pay;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.paygate.AliPayGate;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.ptt.me.pay.paygate.PttAlipayGate;

public class AliPayWebActivity extends ProfileActivity {
	private WebView webView;

	@Override
	protected String getActivityTitle() {
		return getString(R.string.title_order_pay);
	}

	@Override
	protected int applyPattern() {
		return 2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the necessary permissions, the fragments are cleared and the activity finishes
		// before any layout or WebView setup runs.
		if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
			PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
			finish();
			return;
		}

		setContainerView(R.layout.activity_alipay_web);
		// The progress indicator stays up until onPageFinished calls removeProgress.
		showProgress();

		webView = (WebView) findViewById(R.id.webView1);
		CWWebViewUtil.addJavascriptInterface(webView, "com/selvotec/android/activity/pay/AliPayWebActivity");
		webView.getSettings().setSavePassword(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Below API 19, images start disabled and are switched on in onPageFinished once the first
		// page is done. From 19 on, they load from the start.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent().getStringExtra("wapUrl")));
	}

	private WebViewClient webViewClient = new CWWebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (PayFragment.payFragment != null) {
				PayFragment.payFragment.setClickable(true);
			}
			view.loadUrl(EncodeParasUtils.generateWebViewUrl(url));
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!webView.getSettings().getLoadsImagesAutomatically()) {
				webView.getSettings().setLoadsImagesAutomatically(true);
			}
			if (PayFragment.payFragment != null) {
				PayFragment.payFragment.setClickable(true);
			}
			removeProgress();
		}

		// If a resource begins with returnUrl and contains "result=success", the result is
		// RESULT_OK and both non-null gate callbacks run. Any other returnUrl hit gives
		// RESULT_CANCELED and no callbacks. finish only schedules closing, so the callbacks still
		// run in this call.
		@Override
		public void onLoadResource(WebView view, String url) {
			// 处理returnUrl页面
			if (url.startsWith(getIntent().getStringExtra("returnUrl"))) {
				setResult(url.contains("result=success") ? RESULT_OK : RESULT_CANCELED);
				finish();
				if (url.contains("result=success")) {
					if (AliPayGate.aliPayGate != null) {
						AliPayGate.aliPayGate.callback();
					}
				}

				if (PttAlipayGate.pttAlipayGate != null && url.contains("result=success")) {
					PttAlipayGate.pttAlipayGate.callback();
				}
			}
			// 加载sellerUrl时按取消处理
			if (url.equals(getIntent().getStringExtra("sellerUrl"))) {
				setResult(RESULT_CANCELED);
				finish();
			}

		}
	};
}
