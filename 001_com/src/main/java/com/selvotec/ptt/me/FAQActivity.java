/*
 * Shows a FAQ page in a web view whose address comes from the server. startFAQActivity opens the
 * screen only when it is given a non-null activity and the network is connected. init injects the
 * views, sets the title, hands the GetCommonProblemAPI request to the shared API helper, and sets
 * the web view to UTF-8 with JavaScript on. On success the returned url is kept in URL, passed
 * through EncodeParasUtils.generateWebViewUrl and loaded. Errors are only logged, so no page is
 * loaded.
 */
package com.selvotec.ptt.me;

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

/**
 * 常见问题
 */

public class FAQActivity extends AbsBaseActivity {

    @InjectView(R.id.faq)
    SecurityWebView mWvFaq;
    @InjectView(R.id.diary_title_content)
    TextView title;

    private static String TITLE = "常见问题";
    private String URL = "";

    /**
     * 启动常见问题 activity
     *
     * @param mContext 启动来源:页面
     */
    public static void startFAQActivity(Activity mContext) {
        // Without a caller activity only an error is logged; without network a toast is shown
        // instead of the launch.
        if (mContext == null) {
            UtilLog.e("startFAQActivity:activity is invalid.");
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            Intent intent = new Intent(mContext, FAQActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_faq;
    }

    @Override
    protected void init() {
        // Must run before title and mWvFaq are used, since the injector assigns both from the
        // layout named by getLayoutID.
        ButterKnife.inject(this);
        title.setText(TITLE);
        getCommonProblemUrl();
/**
 * 针对H5页面JS调用
 */
        WebSettings settings = mWvFaq.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);

        CWWebViewClient webViewClient = new CWWebViewClient() {
        };
        mWvFaq.setWebViewClient(webViewClient);

    }

    @OnClick({R.id.diary_title_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.diary_title_back:
                finish();
                break;
        }

    }

    /**
     * Builds an anonymous request and response pair and queues the API on the shared helper; the
     * response callback is what fills URL and loads the page.
     */
    public void getCommonProblemUrl() {
        GetCommonProblemAPI getCommonProblemAPI = new GetCommonProblemAPI(new GetCommonProblemAPI.GetCommonProblemAPIRequest() {
        }, new GetCommonProblemAPI.GetCommonProblemAPIResponse() {
            @Override
            public void onSuccess(CommonProblemURL commonProblemURL) {
                // Reads the address from the nested content object; URL keeps the raw value while
                // the web view gets the form built by generateWebViewUrl.
                URL = commonProblemURL.content.url;
                mWvFaq.loadUrl(EncodeParasUtils.generateWebViewUrl(URL));
                Log.i("BaseActivity", "===========================================" + "url:" + URL + ": ================");
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("BaseActivity", "===================================" + "error" + errorCode + ":" + msg);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(getCommonProblemAPI);
    }

    /**
     * Pairs a request naming the user_getCommonProblemUrl endpoint with a response parsed into
     * CommonProblemURL; both are abstract, so callers supply anonymous subclasses.
     */
    public static class GetCommonProblemAPI extends BaseAPI {
        public GetCommonProblemAPI(GetCommonProblemAPIRequest request, GetCommonProblemAPIResponse response) {
            super(request, response);
        }

        public static abstract class GetCommonProblemAPIRequest extends AbsAPIRequest {
            @Override
            public String getApi() {
                return "user_getCommonProblemUrl";
            }

            @Override
            public Map<String, String> getParams() {
                // No parameters of its own are supplied for this endpoint.
                return null;
            }
        }

        public static abstract class GetCommonProblemAPIResponse extends AbsAPIResponse<CommonProblemURL> {
            @Override
            public Class getClazz() {
                // Tells the response base which class to parse the reply into.
                return CommonProblemURL.class;
            }
        }
    }

    /**
     * Reply shape: content.url holds the FAQ page address; content has package access, so the
     * activity reads it directly.
     */
    public static class CommonProblemURL extends ResponseData {

        CommProblemURLInfo content;

        public static class CommProblemURLInfo {
            public String url;
        }

        @Override
        public String toString() {
            return "CommonProblemURLInfo{" +
                    "content=" + content +
                    '}';
        }
    }
}
