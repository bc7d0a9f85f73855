/*
 * Shows an FAQ page in a web view whose address is first fetched from the server. init binds the
 * views, queues GetCommonProblemAPI and configures the web view, and the page loads only when that
 * request's success callback runs with a URL, which EncodeParasUtils transforms first. The nested
 * GetCommonProblemAPI and CommonProblemURL types define the request name, its empty parameters and
 * the shape of the reply.
 */
package com.selvotec.ptt.catamnesticregister.catamnesticfaq;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;

import java.util.Map;

public class CateFAQActivity extends AbsBaseActivity {
	@InjectView(R.id.diary_title_content)
    TextView title;
	@InjectView(R.id.faq)
    SecurityWebView mWvFaq;
	private static String TITLE = "常见问题";
	/**
	 * Holds the URL from the latest successful reply and stays empty until one arrives.
	 */
	private String URL = "";
	private String pageUrlApi = "";

	@OnClick({R.id.diary_title_back })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.diary_title_back:
				finish();
				break;
		}
	}

	/**
	 * Nothing is started when activity is null, which only logs an error, or when there is no
	 * network, which shows a toast. This method therefore opens the screen only when a connection
	 * is present.
	 */
	public static void startFAQActivity(Activity activity) {
		if (activity == null) {
			UtilLog.e("startFAQActivity:activity is invalid.");
			return;
		}
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		Intent intent = new Intent(activity, CateFAQActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_faq;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		title.setText(TITLE);
		pageUrlApi = getIntent().getStringExtra("URLApi");
		getCommonProblemUrl();
		// The URL request is already queued at this point; the page itself only loads later, in
		// onSuccess.
		WebSettings webSettings = mWvFaq.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptEnabled(true);
		// An anonymous subclass with no overrides, so the web view behaves as a plain
		// CWWebViewClient.
		mWvFaq.setWebViewClient(new CWWebViewClient() {
		});
	}
    /**
     * The request subclass adds nothing to the API name and null parameters it inherits, and the
     * response subclass supplies the two callbacks.
     */
    public void getCommonProblemUrl() {
		HelperFactory.getInstance().getAPIHelper().putAPI(new GetCommonProblemAPI(
				new GetCommonProblemAPI.GetCommonProblemAPIRequest() {
				},
				new GetCommonProblemAPI.GetCommonProblemAPIResponse() {
					@Override
					public void onSuccess(CommonProblemURL commonProblemURL) {
						// content and url come from the parsed reply, so a reply without content
						// makes this line throw a NullPointerException.
						URL = commonProblemURL.content.url;
						// The raw URL is passed through EncodeParasUtils.generateWebViewUrl before
						// loading, while the log below prints the raw form.
						mWvFaq.loadUrl(EncodeParasUtils.generateWebViewUrl(URL));
						Log.i("BaseActivity",
								"===========================================url:" + URL
								+ ": ================");
					}

					@Override
					public void onError(int errorCode, String msg) {
						Log.i("BaseActivity",
								"===================================error" + errorCode + ":"
								+ msg);
					}
				}));
	}
	/**
	 * Pairs a request object and a response object in the single API object that the helper
	 * receives.
	 */
	public static class GetCommonProblemAPI extends BaseAPI {
		public GetCommonProblemAPI(GetCommonProblemAPIRequest request, GetCommonProblemAPIResponse response) {
			super(request, response);
		}

		public static abstract class GetCommonProblemAPIRequest extends AbsAPIRequest {
			@Override
			public String getApi() {
				return "patientsignin_getCommonAskHtml";
			}

			/**
			 * Null means the request carries no parameters beyond its API name.
			 */
			@Override
			public Map<String, String> getParams() {
				return null;
			}
		}

		/**
		 * getClazz names the class the base response parses the reply into, so onSuccess receives
		 * a CommonProblemURL.
		 */
		public static abstract class GetCommonProblemAPIResponse extends AbsAPIResponse<CommonProblemURL> {
			@Override
			public Class getClazz() {
				return CommonProblemURL.class;
			}
		}
	}
	/**
	 * Reply shape: a content object holding one url string, which onSuccess reads.
	 */
	public static class CommonProblemURL extends ResponseData {

		/**
		 * Package-private with no accessor; onSuccess reads it and its url field directly.
		 */
		CommProblemURLInfo content;
		public static class CommProblemURLInfo {

			public String url;

		}

		@Override
		public String toString() {
			// content is printed through CommProblemURLInfo's inherited Object toString, which
			// shows the class name and hash code, not the url.
			return "CommonProblemURLInfo{" +
					"content=" + content +
					'}';
		}
	}

}
