package com.selvotec.android.posttreatment.scale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.log.L;

import org.apache.commons.lang.StringUtils;

/**
 * 量表页面
 */
public class ScaleWebActivity extends AbsBaseActivity{

    /**
     * URL prefix the page uses to signal that the flow is done.
     */
    private final String GO_FLOW = "interface://goflow";

    @InjectView(R.id.wb_showweb)
    WebView mWebView;
    /**
     * When true, the next link is loaded in this WebView, and only that one.
     */
    private Boolean mIsRedirect;
    /**
     * Used both as the request code and as the expected result code. It defaults to -1 when the
     * extra is missing; Android delivers no result for a negative request code.
     */
    private int mUpdateCode;

    private String mLoadUrl;
    private static final String WEBVIEW_URL = "webViewUrl";
    private static final String IS_REDIRECT = "isRedirect";
    private static final String UPDATE_CODE = "updateCode";
    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.layout_reload_dynamic)
    RelativeLayout mError;

    /**
     * Cleared by onReceivedError, read by onPageFinished and reset to true on reload.
     */
    private boolean isSuccess = true;


    @OnClick(R.id.layout_reload_dynamic)
    public void onReloadClick(View view){
        mWebView.loadUrl(mLoadUrl);
        // Loading is asynchronous, so this reset happens before the page finishes, and
        // onPageFinished only sees false if the new load fails again.
        isSuccess = true;
    }


    @OnClick(R.id.btn_title_left)
    public void onBack(){
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_scale_web;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);

        // The title stays blank until the page supplies one.
        mTitle.setText("");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new DefaultChromeClient());
        mWebView.setWebViewClient(new DefaultWebViewClient());

        mLoadUrl = getIntent().getStringExtra(WEBVIEW_URL);
        mIsRedirect = getIntent().getBooleanExtra(IS_REDIRECT, false);
        mUpdateCode = getIntent().getIntExtra(UPDATE_CODE, -1);


        mWebView.loadUrl(mLoadUrl);

    }
    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    private class DefaultChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.d("onReceivedTitle:" + title);
            if(StringUtils.isNotBlank(title)) {
                setMyTitle(title);
            } else {
                L.e("server have not supply title or something wrong...");
            }

        }
    }

    private void setMyTitle(String title){
        mTitle.setText(title);
    }

    private class DefaultWebViewClient extends WebViewClient {//webView失败时，显示失败界面

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.d("shouldOverrideUrlLoading: url== " + url);

            //第一次启动网页，不需要跳转
            if (mIsRedirect) {
                mIsRedirect = false;
                return false;
            }

            //从网页获取到返回
            if(StringUtils.isNotEmpty(url) && url.startsWith(GO_FLOW)) {
                // The caller's onActivityResult sees this code as resultCode and, if it matches,
                // finishes in turn.
                setResult(mUpdateCode);
                finish();
                return true;
            }

            // mIsRedirect is always false at this point, since a true value returned above, so
            // child pages never load their first link in place.
            startActivity(ScaleWebActivity.this, url, mUpdateCode, mIsRedirect);

            return true;//不再自己加载
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The panel is not shown here; onPageFinished decides from this flag.
            isSuccess = false;
            L.e("onReceivedError: " + description);

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //展示error界面
            if(isSuccess){
                mError.setVisibility(View.GONE);
            } else {
                mError.setVisibility(View.VISIBLE);
                mTitle.setText("获取页面失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In a chain A→B→C with code 5, C finishes on goflow with result 5, and B then finishes
        // here. A gets B's unset result, not 5.
        if(resultCode == mUpdateCode) {
            finish();
        }

    }

    public static void startActivity(Activity activity, String url, int updateCode, Boolean isRedirect) {
        // A null activity or a blank URL is logged and nothing is started.
        if(activity == null || StringUtils.isBlank(url)) {
            L.e("startActivity: activity or url is invalid.");
            return;
        }

        L.d("startActivity: " + activity.getLocalClassName() + ";load url==" + url);
        Intent intent = new Intent(activity, ScaleWebActivity.class);
        intent.putExtra(WEBVIEW_URL, url);
        intent.putExtra(UPDATE_CODE, updateCode);
        intent.putExtra(IS_REDIRECT, isRedirect);
        // The update code doubles as the request code, which is why onActivityResult compares
        // resultCode with it.
        activity.startActivityForResult(intent, updateCode);
    }


}
