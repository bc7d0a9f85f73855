/*
 * Fetches a page address from the "user_getCommonAsk" API and shows that page in a
 * JavaScript-enabled web view. init binds and configures the web view before it queues the
 * request, because the success callback loads the page into that view. A blank address or a failed
 * request puts the fragment in its error state, and a finished page load puts it in its success
 * state. Links tapped inside the page open ClassQuestionActivity instead of loading in place.
 * onRefresh sends the same request again, so a retry repeats the whole fetch-and-load path.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.ClassQuestionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.entity.CommonAskEntity;

import org.apache.commons.lang.StringUtils;

/**
 * 寻找智能问题
 */
public class FindQuestionFragment extends AbsBaseFragment {


	private SecurityWebView webView;

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		webView = (SecurityWebView) contentView.findViewById(R.id.wb_article_detail);
		initWebView();
		// Queued only after initWebView, because onSuccess calls loadUrl on the webView field.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetCommonAskApi(this));
	}

	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.setScrollContainer(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSupportZoom(false);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// The client decides both the success state and where tapped links go, so it must be set
		// before any page is loaded.
		webView.setWebViewClient(new CWWebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// page loaded: show content
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Takes the text after the first '=' as the first argument: "q?id=42" splits into
				// ["q?id","42"] and gives "42", "q?a=1&b=2" gives "1&b", and a URL with no '='
				// gives an empty string.
				ClassQuestionActivity.startActivity(getActivity(), url.split("=").length>1 ? url.split("=")[1] : "", url);
				// Returning true stops the web view from navigating to the link itself.
				return true;
			}
		});
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_find_question_fragment;
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetCommonAskApi(this));
	}

	public class GetCommonAskApi extends AbsAPIRequestNew<FindQuestionFragment, CommonAskEntity>{

		public GetCommonAskApi(FindQuestionFragment reference) {
			super(reference);
		}

		@Override
		public Class<CommonAskEntity> getClazz() {
			return CommonAskEntity.class;
		}

		@Override
		public String getApi() {
			return "user_getCommonAsk";
		}

		@Override
		public void onSuccess(FindQuestionFragment reference, CommonAskEntity responseInfo) {
			// Only a non-blank address is loaded. The fragment stays in its current state until
			// onPageFinished sets success.
			if(StringUtils.isNotBlank(responseInfo.getUrl())){
				// Uses the outer fragment's webView field, not the reference parameter.
				webView.loadUrl(EncodeParasUtils.generateWebViewUrl(responseInfo.getUrl()));
			}else{
				setFragmentStatus(FRAGMENT_STATUS_ERROR);
			}
		}

		@Override
		public void onError(FindQuestionFragment reference, int errorCode, String msg) {
			// The server message is also shown as a long toast.
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			ToastUtil.longShow(msg);
		}
	}
}
