/*
 * Base activity hosting a bridge-enabled WebView under its own title bar. onViewCreated binds the
 * title views, installs the WebView clients and the bridge, and registers one JS handler that
 * passes "nativeMethod" and "data" to onRequestFromJs. It then loads the "PATH" extra. Each
 * navigation goes first to the bridge, then to the subclass, and otherwise through loadUrl. A
 * per-page error flag set in onReceivedError decides in onPageFinished whether the no-network
 * layout with a reload button is shown. Subclasses supply URL loading, icon loading and request
 * handling, and onDestroy detaches and destroys the WebView.
 */
package com.selvotec.libs.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview基类Activity
 * 处理标题
 * 核心功能：webview基本设置、接受js请求
 */
public abstract class AbsWebviewActivity extends BaseActivity {

    public BridgeWebview mWebView = null;
    public TextView mTvTitle;
    public TextView mTvRight;
    public ImageView mIvLeft;
    public ImageView mIvRight;
    public RelativeLayout mRlTitlebar;
    /**
     * Every title reported by the chrome client is appended in order, including repeats, so the
     * list grows with each page.
     */
    public ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Created in onViewCreated; CustomWebViewClient offers each navigation to it before the
     * subclass.
     */
    private HdfBridge mHdfBridge = null;

    /**
     * 该界面主要异常信息，提示用户使用检查网络设置
     */
    private View mNotnetworksLayout = null;

    @Override
    protected int getLayoutId() {
        return R.layout.libs_activity_bridge_webview;
    }

    @Override
    protected void onViewCreated(View view) {
        mTvRight = (TextView) view.findViewById(R.id.tv_next);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvLeft = (ImageView) view.findViewById(R.id.iv_back);
        // The click is reported to MobileDispatcher with this listener's names, then handled as a
        // back key press.
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/libs/webview/AbsWebviewActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                onBackKeyPressed();
            }
        });
        mIvRight = (ImageView) view.findViewById(R.id.iv_next);
        mRlTitlebar = (RelativeLayout) view.findViewById(R.id.rl_actoinbar);

        mWebView = (BridgeWebview) view.findViewById(com.fenratia.zhumu.R.id.webview);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new CustomWebViewClient(this));
        mWebView.setWebChromeClient(new HdfWebChromeClient(this));
        mHdfBridge = new HdfBridge();
        // The handler is registered before the first loadUrl, so requests from the first page
        // already find it.
        mHdfBridge.bridge(mWebView, null); // 桥接处理
        // 注册处理js请求的handler
        mHdfBridge.registerHandler("WebViewJavascriptBridgeRun", new HdfBridge.WVJBHandler() {
            @Override
            public void request(Object obj, HdfBridge.WVJBResponseCallback callback) {
                // The request must hold a string "nativeMethod" and an object "data". A missing
                // key throws JSONException, which is only printed, and the callback is then never
                // called.
                try {
                    // 获取js请求参数
                    JSONObject data = (JSONObject) obj;
                    String method = data.getString("nativeMethod");
                    JSONObject realData = ((JSONObject) obj).getJSONObject("data");
                    onRequestFromJs(method, realData, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The start URL comes from the "PATH" intent extra and is null when the extra is absent.
        // It goes through loadUrl, so the subclass decides how to load it.
        String url = getIntent().getStringExtra("PATH");
        loadUrl(url);
        // Hidden at start; CustomWebViewClient shows it after a failed page load.
        mNotnetworksLayout = findViewById(R.id.not_networks_layout);
        mNotnetworksLayout.setVisibility(View.GONE);
    }

    public boolean canWebviewGoback() {
        // Returns false before the WebView is bound.
        return mWebView != null ? mWebView.canGoBack() : false;
    }

    protected abstract void onRequestFromJs(String backMethod, JSONObject data,
                                            HdfBridge.WVJBResponseCallback callback);

    public abstract boolean shouldOverrideUrlLoading(WebView view, String url);

    protected abstract void loadImageIcon(String url, ImageView ivIcon, int defaultIcon);

    /**
     * update title style by js
     */
    public void updateTitleStyle(String bgcolor, String fontcolor, String backIconUrl, String rightIconUrl) {
        // Colors use Color.parseColor, for example "#FF0000", and an empty value leaves the
        // current color. An empty icon URL hides that icon; otherwise the icon is shown and loaded
        // by the subclass with icon_back as the default for both sides.
        if (!TextUtils.isEmpty(bgcolor)) {
            int color = Color.parseColor(bgcolor);
            mRlTitlebar.setBackgroundColor(color);
        }
        if (!TextUtils.isEmpty(fontcolor)) {
            int color = Color.parseColor(fontcolor);
            mTvTitle.setTextColor(color);
            mTvRight.setTextColor(color);
        }
        if (TextUtils.isEmpty(backIconUrl)) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
            loadImageIcon(backIconUrl, mIvLeft, R.drawable.icon_back);
        }
        if (TextUtils.isEmpty(rightIconUrl)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
            loadImageIcon(rightIconUrl, mIvRight, R.drawable.icon_back);
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The inherited title bar is hidden because the layout has its own title bar views.
        titlebar.hide(); // 使用自带的title样式
    }

    protected abstract void onWebviewLoadUrl(WebView webView, String url);

    /**
     * Final so that every load, including those started by CustomWebViewClient, goes through the
     * subclass's onWebviewLoadUrl.
     */
    public final void loadUrl(String url) {
        onWebviewLoadUrl(mWebView, url);
    }

    private static class HdfWebChromeClient extends WebChromeClient {

        private AbsWebviewActivity mActivity;

        private HdfWebChromeClient(AbsWebviewActivity banner) {
            mActivity = banner;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is stored and shown only while the activity and its title view are set.
            if (mActivity != null && mActivity.mTvTitle != null) {
                mActivity.mTitles.add(title);
                mActivity.mTvTitle.setText(title);
            }
        }
    }

    private static class CustomWebViewClient extends CWWebViewClient {

        private boolean mHasReceivedError = false;
        private AbsWebviewActivity mActivity;

        private CustomWebViewClient(AbsWebviewActivity banner) {
            mActivity = banner;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Always returns true, so the WebView never navigates by itself. Order: bridge, then
            // subclass, then a load through the activity. Without a network connection a toast is
            // shown and the current page stays.
            if (mActivity == null) {
                webView.loadUrl(url);
                return true;
            }
            // 解析链接并处理
            if (mActivity.mHdfBridge != null && mActivity.mHdfBridge.shouldOverrideUrlLoading(webView, url)) {
                // 已由桥接处理
            } else if (mActivity.shouldOverrideUrlLoading(webView, url)) {
                // 已由子类处理
            } else {
                // 判断是否有网络，没有网络提示网络连接不可用
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else { // 加载新的链接
                    mActivity.loadUrl(url);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            LogBridge.i("onPageStarted " + url);
            WebviewLoadingDialog.Companion.getInstance().show(mActivity); // 显示加载框
            // Reset at each page start so that an error from the previous page does not bring up
            // the error layout.
            mHasReceivedError = false;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogBridge.i("onPageFinished " + url);
            WebviewLoadingDialog.Companion.getInstance().dismiss(mActivity); // 取消加载框
            // If an error was flagged since the page started, the error layout is shown and its
            // reload button is bound again on each such finish; otherwise the layout is hidden.
            if (mHasReceivedError && mActivity.mNotnetworksLayout != null) {
                // 有异常，显示异常页面
                mActivity.mNotnetworksLayout.setVisibility(View.VISIBLE);
                View btnReLoad = mActivity.mNotnetworksLayout
                        .findViewById(R.id.btn_reload);
                btnReLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/libs/webview/AbsWebviewActivity$CustomWebViewClient$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        mActivity.mWebView.reload();
                    }
                });
            } else {
                //无异常，显示webview隐藏异常页面
                mActivity.mNotnetworksLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogBridge.e("onReceivedError errorCode = " + errorCode
                    + ", description = " + description + ", failingUrl = "
                    + failingUrl);

            // 屏蔽jsbridge scheme请求的加载异常提示
            if (TextUtils.isEmpty(failingUrl) || failingUrl.startsWith("wvjbscheme")) {
                return;
            }

            mHasReceivedError = true;
            Toast.makeText(mActivity, "抱歉，好像网络出问题了，请检查您的网络设置", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError errorr) {
            super.onReceivedError(webView, request, errorr);
            // The getters of WebResourceRequest and WebResourceError used here need API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogBridge.e("onReceivedError request = " + request.getUrl() + ", error = "
                    + errorr.getErrorCode() + "," + errorr.getDescription());
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            // HTTP status errors are logged only and never bring up the error layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogBridge.w("onReceivedHttpError request = " + request.getUrl() + ", response = "
                    + errorResponse.getStatusCode());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy so that it is no longer
            // attached when destroyed.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

}
