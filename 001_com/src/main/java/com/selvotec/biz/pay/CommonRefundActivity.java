/*
 * Shows an order's refund result as a web page. onViewCreated reads orderId and orderType from the
 * launching Intent, shows a loading overlay, sets up the WebView, then asks the server for the
 * refund URL. A usable URL is loaded into the WebView, and the overlay goes away when the page
 * finishes loading. On failure the overlay is removed and an error pager is shown, whose reload
 * callback repeats the request. Links starting with "interface" are intercepted so the page can
 * ask for login.
 */
package com.selvotec.biz.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pay.entity.GetRefundInfoEntity;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CommonRefundActivity extends BaseActivity implements AllOrderErrorPager.IReloadListener {

    /**
     * Values for the orderType extra; this class forwards whatever orderType it receives to the
     * server unchanged.
     */
    public final static String TYPE_CONSULTATION = "PurchaseOrder";

    public final static String TYPE_FAMILY_DOCTOR = "FamilyDoctorOrder";

    public final static String TYPE_PRIVATE_HOSPITAL = "RegistrOrder";

    public final static String TYPE_TEAM_RECEPTION = "TeamReceptionOrder";

    public final static String TYPE_ADVISORY = "advisoryOrder";

    public final static String TYPE_SERVICE_ORDER = "ServiceOrder";

    /**
     * Read from the launching Intent in onViewCreated and reused by every refund-URL request,
     * reloads included.
     */
    private String orderId;

    private String orderType;

    private AllOrderErrorPager mErrorPager;

    /**
     * Loading overlay created lazily; it stays null until showProgress first runs, which is what
     * removeProgress checks.
     */
    private LinearLayout mLayoutProgress;

    @InjectView(R.id.wb_refund_detail)
    SecurityWebView webView;

    @InjectView(R.id.activity_webview_detail)
    FrameLayout fLWebviewdetail;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_refund_detail_activity;
    }

    @Override
    protected void onViewCreated(View decorView) {
        // Injection has to come before any use of webView or fLWebviewdetail below, because it is
        // what fills both fields.
        ButterKnife.inject(this);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Without a network the screen stays empty: nothing below runs, so no request is made and
        // neither the overlay nor the error pager is set up.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        mErrorPager = new AllOrderErrorPager(this);
        // The overlay is shown before the request so it covers the wait until onPageFinished or a
        // failure removes it.
        showProgress("加载中");
        initWebView();
        getRefundInfoUrl();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // LAYER_TYPE_SOFTWARE 对硬件加速层次关闭
        if (Build.VERSION.SDK_INT >= 19) {
            if (webView.isHardwareAccelerated()) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollContainer(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new CWWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnValue = false;
                // URLs with the interface prefix never load: they go to handlerCustomProtocol, and
                // returning true cancels the load whatever that method decides.
                if (url.startsWith("interface")) {
                    handlerCustomProtocol(url);
                    returnValue = true;
                } else {
                    returnValue = super.shouldOverrideUrlLoading(view, url);
                }
                return returnValue;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any page that finishes, error pages included, hides the loading overlay.
                removeProgress();
            }
        });
    }

    /**
     * Asks the server for the refund page address of this order and handles three outcomes: a null
     * response, errorCode 0 with a non-empty refundUrl, and everything else.
     */
    private void getRefundInfoUrl() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientorder_getRefundUrl");
        builder.clazz(GetRefundInfoEntity.class);
        builder.put("orderId", orderId).put("orderType", orderType);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long timestamp, BaseRequest request, ResponseEntity response) {
                // A null response counts as a failure: the overlay is hidden and the error pager,
                // with its reload option, is shown over the content.
                if (response == null) {
                    removeProgress();
                    mErrorPager.showLoading(getContentView());
                } else {
                    switch (response.errorCode) {
                        case 0:
                            GetRefundInfoEntity infoEntity = (GetRefundInfoEntity) response;
                            if (!TextUtils.isEmpty(infoEntity.content.refundUrl)) {
                                // The overlay stays visible here; onPageFinished removes it once
                                // the page has loaded.
                                webView.loadUrl(EncodeParasUtils.generateWebViewUrl(infoEntity.content.refundUrl));
                            } else {
                                removeProgress();
                                mErrorPager.showLoading(getContentView());
                            }
                            break;
                        default:
                            removeProgress();
                            mErrorPager.showLoading(getContentView());
                            // Non-zero codes also show the server's message text.
                            ToastUtil.longShow( response.msg);
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("退款结果");
    }

    /**
     * Launch helper; its extra keys must match the ones read in onViewCreated.
     */
    public static void startActivity(Activity activity, String orderId, String orderType) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonRefundActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    /**
     * The first call creates the overlay and centres it in the frame. Later calls only update its
     * text and make it visible again, so repeated calls never add a second overlay. A null message
     * falls back to the default loading text.
     */
    private void showProgress(String progressMsg) {
        if (progressMsg == null) {
            progressMsg = "加载中";
        }
        if (mLayoutProgress == null) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            fLWebviewdetail.addView(mLayoutProgress, lp);
        }
        ((TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading)).setText(progressMsg);
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    protected void removeProgress() {
        UtilLog.d("::zw::removeProgress");
        // Before showProgress has run there is nothing to hide.
        if (null == mLayoutProgress) {
            return;
        }
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }

    /**
     * Returns the cached layout if there is one, but reloads the loading GIF from assets on every
     * call. A missing asset only logs the IOException and leaves the view without animation.
     */
    protected LinearLayout getProgressLayout() {
        if (null == mLayoutProgress) {
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.new_layout_progress, null);
        }

        GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.giv_progress);
        GifDrawable gifDrawable;
        try {
            gifDrawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mLayoutProgress;
    }

    /**
     * Reload from the error pager: hide the pager, show the overlay again and repeat the request
     * with the stored order id and type.
     */
    @Override
    public void onRefresh() {
        mErrorPager.hideLoading();
        showProgress("加载中");
        getRefundInfoUrl();
    }

    @Override
    protected void onPause() {
        // The WebView is paused and resumed along with the Activity; the SDK 11 check guards these
        // WebView methods.
        if (webView != null && Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (webView != null && Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the rest of the Activity teardown runs.
        if (null != webView)
            webView.destroy();
        super.onDestroy();
    }

    /**
     * Acts only on URLs containing getYouHuiQuanAction, and only when no user is logged in; then
     * it opens the login screen. The return value tells whether that happened.
     */
    public boolean handlerCustomProtocol(String url) {

        boolean handle = false;

        if (url.contains("getYouHuiQuanAction")) {
            if (!User.newInstance().isLogined()) {
                openLoginScreen();
                handle = true;
            }
        }
        return handle;
    }

    /**
     * The annotation exposes this method to page scripts, which may call it off the UI thread, so
     * the login screen is started through runOnUiThread.
     */
    @JavascriptInterface
    public void openLoginScreen() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                LoginActivity.start(CommonRefundActivity.this, 8007, null, null);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

}
