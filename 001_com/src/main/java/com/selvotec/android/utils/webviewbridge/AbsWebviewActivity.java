/*
 * Base screen that hosts a BridgeWebview with its own title bar and a JavaScript bridge.
 * Subclasses supply URL loading, URL interception, icon loading and handling of messages from the
 * page. onViewCreated sets up the title views, the WebView settings and clients, and the bridge
 * handler, then loads the intent's PATH extra through loadUrl, which always defers to
 * onWebviewLoadUrl. CustomWebViewClient offers each navigation first to the bridge, then to the
 * subclass, and otherwise loads it through loadUrl. The same client tracks a load error for each
 * page to show a no-network layout with a reload button, while the chrome client pushes each page
 * title into mTitles and the title bar.
 */
package com.selvotec.android.utils.webviewbridge;

import com.selvotec.libs.webview.BridgeWebview;
import com.selvotec.libs.webview.HdfBridge;
import com.selvotec.libs.webview.LogBridge;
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
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsWebviewActivity extends BaseActivity {

    /**
     * Public so that subclasses and the nested clients can reach it; it is null until
     * onViewCreated runs.
     */
    public BridgeWebview mWebView = null;
    private HdfBridge mHdfBridge = null;
    /**
     * Every title the page reports is appended in arrival order, duplicates included, and nothing
     * here removes entries.
     */
    public ArrayList<String> mTitles = new ArrayList<>();
    public ImageView mIvLeft;
    public ImageView mIvRight;
    public TextView mTvTitle;
    public TextView mTvRight;
    public RelativeLayout mRlTitlebar;
    /**
     * 无网络布局
     */
    private View mNotnetworksLayout = null;

    @Override
    protected int getLayoutId() {
        return R.layout.utils_activity_bridge_webview;
    }

    @Override
    protected void onViewCreated(View contentView) {
        mTvRight = contentView.findViewById(R.id.tv_next);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mIvLeft = contentView.findViewById(R.id.iv_back);
        // The back icon hands its view to MobileDispatcher.monitorListener and then calls
        // onBackKeyPressed.
        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/utils/webviewbridge/AbsWebviewActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                onBackKeyPressed();
            }
        });
        mIvRight = contentView.findViewById(R.id.iv_next);
        mRlTitlebar = contentView.findViewById(R.id.rl_actoinbar);
        mWebView = contentView.findViewById(R.id.webview);
        // DOM storage is enabled so that pages can use localStorage and sessionStorage.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new CustomWebViewClient(this));
        mWebView.setWebChromeClient(new HdfWebChromeClient(this));
        mHdfBridge = new HdfBridge();
        mHdfBridge.bridge(mWebView, null);
        // Page messages under this handler name carry a nativeMethod string and a data object, and
        // both are forwarded with the callback to onRequestFromJs.
        mHdfBridge.registerHandler("WebViewJavascriptBridgeRun", new HdfBridge.WVJBHandler() {
            @Override
            public void request(Object data, HdfBridge.WVJBResponseCallback callback) {
                try {
                    JSONObject jsonObject = ((JSONObject) data);
                    String nativeMethod = jsonObject.getString("nativeMethod");
                    JSONObject jsonData = ((JSONObject) data).getJSONObject("data");
                    onRequestFromJs(nativeMethod, jsonData, callback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // A missing PATH extra reaches onWebviewLoadUrl as null, and the subclass decides how to
        // handle it.
        String url = getIntent().getStringExtra("PATH");
        loadUrl(url);

        // Looked up through the activity after loading begins and hidden, so it stays invisible
        // until an error is seen.
        mNotnetworksLayout = findViewById(R.id.not_networks_layout);
        mNotnetworksLayout.setVisibility(View.GONE);
    }

    /**
     * Returns false when the web view has not been created yet.
     */
    public boolean canWebviewGoback() {
        return mWebView != null ? mWebView.canGoBack() : false;
    }

    /**
     * Colors go through Color.parseColor, which accepts #RRGGBB, #AARRGGBB or a name such as red
     * and throws IllegalArgumentException otherwise. An empty color leaves the current one in
     * place. For example, btnColor "#333333" recolors both the title and the right-hand text.
     */
    public void updateTitleStyle(String bkColor, String btnColor, String leftIcon, String rightIcon) {
        if (!TextUtils.isEmpty(bkColor)) {
            mRlTitlebar.setBackgroundColor(Color.parseColor(bkColor));
        }
        if (!TextUtils.isEmpty(btnColor)) {
            mTvTitle.setTextColor(Color.parseColor(btnColor));
            mTvRight.setTextColor(Color.parseColor(btnColor));
        }
        // An empty icon hides the button. Otherwise the button is shown and the subclass loads the
        // icon, with icon_back as the fallback on both sides.
        if (TextUtils.isEmpty(leftIcon)) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
            loadImageIcon(leftIcon, mIvLeft, R.drawable.icon_back);
        }
        if (TextUtils.isEmpty(rightIcon)) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
            loadImageIcon(rightIcon, mIvRight, R.drawable.icon_back);
        }
    }

    protected abstract void loadImageIcon(String icon, ImageView view, int defaultResId);

    /**
     * The framework header bar is hidden because this layout provides the title views found in
     * onViewCreated.
     */
    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar headerBar) {
        headerBar.hide();
    }

    /**
     * Final, so every load, including those from CustomWebViewClient, goes through the subclass
     * hook onWebviewLoadUrl.
     */
    public final void loadUrl(String url) {
        onWebviewLoadUrl(mWebView, url);
    }

    /**
     * 其他的客户化的操作
     *
     * @param webview
     * @param url
     */
    protected abstract void onWebviewLoadUrl(WebView webview, String url);

    /**
     * 某个URL的拦截
     *
     * @param webview
     * @param url
     * @return
     */
    public abstract boolean shouldOverrideUrlLoading(WebView webview, String url);

    /**
     * 接收到Web传来的数据
     *
     * @param nativeMethod 本地的方法名字
     * @param data         数据
     * @param callback     回调
     */
    protected abstract void onRequestFromJs(String nativeMethod, JSONObject data, HdfBridge.WVJBResponseCallback callback);

    /**
     * A static nested class that holds the activity in an explicit field rather than through an
     * implicit outer reference.
     */
    private static class HdfWebChromeClient extends WebChromeClient {
        private AbsWebviewActivity mActivity;

        private HdfWebChromeClient(AbsWebviewActivity activity) {
            this.mActivity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mActivity != null && mActivity.mTvTitle != null) {
                mActivity.mTitles.add(title);
                mActivity.mTvTitle.setText(title);
            }
        }
    }

    private static class CustomWebViewClient extends CWWebViewClient {
        /**
         * Reset when each page starts, set by the legacy error callback, and read when the page
         * finishes, so it covers a single page load.
         */
        private boolean mHasReceivedError = false;
        private AbsWebviewActivity mActivity;

        private CustomWebViewClient(AbsWebviewActivity activity) {
            this.mActivity = activity;
        }

        /**
         * Always returns true, so the WebView never follows a link by itself. The bridge gets the
         * URL first and the subclass second; if neither claims it, the URL is loaded through
         * loadUrl. The empty branches mean the URL was already handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mActivity == null) {
                view.loadUrl(url);
            } else {
                if (mActivity.mHdfBridge != null && mActivity.mHdfBridge.shouldOverrideUrlLoading(view, url)) {
                } else if (mActivity.shouldOverrideUrlLoading(view, url)) {
                } else {
                    mActivity.loadUrl(url);
                }
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogBridge.i("onPageFinished " + url);

            // After an error, the no-network layout is shown and its reload button reloads the
            // current page. The listener is set again each time this happens.
            if (this.mHasReceivedError && mActivity.mNotnetworksLayout != null) {
                mActivity.mNotnetworksLayout.setVisibility(View.VISIBLE);
                View reload = mActivity.mNotnetworksLayout.findViewById(R.id.btn_reload);
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/utils/webviewbridge/AbsWebviewActivity$CustomWebViewClient$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        mActivity.mWebView.reload();
                    }
                });
                return;
            } else {
                // A page that finishes without an error hides the layout again, for example after
                // a successful reload.
                mActivity.mNotnetworksLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogBridge.i("onPageStarted " + url);
            mHasReceivedError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//没网络的回调 || 加载错误页面调用
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogBridge.e("onReceivedError errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
            // Errors with no URL, or on URLs using the bridge scheme, are ignored, so bridge
            // traffic never triggers the no-network state.
            if (TextUtils.isEmpty(failingUrl) || failingUrl.startsWith(BridgeConstant.BRIDGE_SCHEME)) { // 过滤内部协议
                return;
            }
            // Marks the current page so that onPageFinished shows the no-network layout, and a
            // long toast asks the user to check the network.
            mHasReceivedError = true;
            Toast.makeText(mActivity, "抱歉，好像网络出问题了，请检查您的网络设置", Toast.LENGTH_LONG).show();
        }

        /**
         * Calls super first and then only logs; the log runs only on API 23 and up, where the
         * request URL, error code and description are available.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LogBridge.e("onReceivedError request = " + request.getUrl() + ", error = " + error.getErrorCode() + "," + error.getDescription());
            }
        }

        /**
         * Logs the HTTP status on API 21 and up. HTTP errors do not set mHasReceivedError, so they
         * never show the no-network layout.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogBridge.w("onReceivedHttpError request = " + request.getUrl() + ", response = " + errorResponse.getStatusCode());
            }
        }
    }

    /**
     * The web view is detached from its parent before its child views are removed and it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

}
