/*
 * Shows a web page passed in through the launching intent, inside a titled screen with a back
 * button. init binds the views, then, only if the network is up, configures the SecurityWebView
 * and loads the url extra after passing it through EncodeParasUtils.generateWebViewUrl. Links
 * whose URL starts with "interface" are kept from the web view and handed to
 * handlerCustomProtocol, which may open the login screen with request code 8007; a successful
 * result for that code reloads the same URL. Lifecycle callbacks forward pause, resume and destroy
 * to the web view, and a lazily built loading overlay can be shown over the frame layout.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MedicineWebViewActivity extends AbsBaseActivity {

    @InjectView(R.id.wb_article_detail)
    SecurityWebView webView;
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView button;
    @InjectView(R.id.activity_webview_detail)
    FrameLayout fLArticledetail;
    /**
     * Loading overlay, null until showProgress or getProgressLayout first inflates it; both reuse
     * the cached instance afterwards.
     */
    private LinearLayout mLayoutProgress;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_webview_show_activity;
    }

    @Override
    protected void init() {
        // ButterKnife.inject must run before any injected field is used, since every step below
        // reads title, back, button or webView.
        ButterKnife.inject(this);
        // Keeps the soft keyboard hidden on entry and resizes the window when it does appear, so
        // page content is not covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Default title; the "title" extra replaces it only when the network check passes, and
        // that extra is null when the one-argument startActivity was used, leaving the title
        // empty.
        title.setText("康泰医生");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view and the listener's class, method and signature names go to
                // MobileDispatcher.monitorListener before the screen closes.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/drugyellowpager/MedicineWebViewActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // Hides the right action button on every launch while keeping its space in the layout.
        button.setVisibility(View.INVISIBLE);
        // When offline, only a toast is shown: the web view gets no settings, no client and no
        // URL, so the page stays blank.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            title.setText(getIntent().getStringExtra("title"));
            webView.getSettings().setJavaScriptEnabled(true);
            // On KitKat and later, a hardware-accelerated web view is switched to a software
            // layer; older versions and non-accelerated views keep their layer type.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (webView.isHardwareAccelerated()) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            webView.getSettings().setSavePassword(false);//密码是否可以被保存
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.setScrollContainer(false);
            webView.getSettings().setSupportZoom(false);//是否支持缩放
            // DOM storage lets page scripts use localStorage and sessionStorage.
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//WebView的滚动条显示方式
            // The raw url extra is rewritten by EncodeParasUtils.generateWebViewUrl before
            // loading; onActivityResult repeats this same call to reload the page.
            webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent().getStringExtra("url")));

            webView.setWebViewClient(new CWWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean ret = false;
                    // Matching is a plain prefix test, so any URL beginning with "interface" is
                    // intercepted whatever follows it; every other URL goes to CWWebViewClient's
                    // own handling.
                    if (url.startsWith("interface")) {
                        // Custom protocol URLs are always consumed here
                        handlerCustomProtocol(url);
                        ret = true;
                    } else {
                        ret = super.shouldOverrideUrlLoading(view, url);
                    }
                    return ret;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }
    }

    /**
     * Launches with only the url extra, so init sets the title text to null.
     */
    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, MedicineWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Puts url, title and rightTitle extras on the intent; init reads url and title.
     */
    public static void startActivity(Activity activity, String title, String url, String rightTitle) {
        Intent intent = new Intent(activity, MedicineWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("rightTitle", rightTitle);
        activity.startActivity(intent);
    }

    /**
     * Shows the loading overlay with msg, or with a default loading text when msg is null. The
     * overlay is added to fLArticledetail, centred at wrap-content size, only while
     * mLayoutProgress is still null, so repeated calls reuse it instead of stacking copies.
     */
    private void showProgress(String msg) {
        if (msg == null) {
            msg = "加载中";
        }
        if (mLayoutProgress == null) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            fLArticledetail.addView(mLayoutProgress, lp);
        }
        // Each call rewrites the text and makes the inner layout_progress view visible again,
        // undoing an earlier removeProgress.
        TextView tvScreenLoading = (TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading);
        tvScreenLoading.setText(msg);
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    /**
     * If the layout was never shown, there is nothing to hide.
     */
    protected void removeProgress() {
        UtilLog.d("::zw::" + "removeProgress");
        if (mLayoutProgress == null) {
            return;
        }
        // Only the inner layout_progress view is hidden; the overlay stays attached so
        // showProgress can reveal it again.
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }

    /**
     * Inflates new_layout_progress once and caches it in mLayoutProgress, but loads the GIF from
     * assets again on every call and sets it as the loading image's background. A missing or
     * unreadable asset only prints the IOException, leaving the image without the animation.
     */
    protected LinearLayout getProgressLayout() {
        if (mLayoutProgress == null) {
            // Inflated with a null parent, so the layout's root layout parameters are dropped;
            // showProgress supplies its own.
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress, null);
        }
        GifImageView customImageView = (GifImageView) mLayoutProgress.findViewById(R.id.iv_loading);
        try {
            Drawable gifFromAssets = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (customImageView != null) {
                customImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mLayoutProgress;
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause; the HONEYCOMB check guards
        // WebView.onPause and onResume, which arrived at that API level.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the web view before the activity's own onResume, mirroring onPause.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the web view's resources before the activity is torn down; the view must
            // not be used after this call.
            webView.destroy();
        }
        super.onDestroy();
    }

    public boolean handlerCustomProtocol(String url) {
        boolean ret = false;
        if (url.contains("getYouHuiQuanAction")) {
            if (!User.newInstance().isLogined()) {
                openLoginScreen();
                ret = true;
            }
        }
        return ret;
    }

    @JavascriptInterface
    public void openLoginScreen() {
        // runOnUiThread runs the launch at once when already on the main thread, as from
        // handlerCustomProtocol, and posts it otherwise, as for a JavaScript bridge call.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login start is bracketed by MobileDispatcher.IxnodorThreadStart and
                // IxnodorThreadEnd, and the end call names Runnable.run.
                MobileDispatcher.IxnodorThreadStart();
                // Request code 8007 is what onActivityResult matches to reload the page.
                LoginActivity.start(MedicineWebViewActivity.this, 8007, null, null);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled here: result code 1001 or RESULT_OK reloads the
        // original url extra, so the page is fetched again after login, while any other result
        // leaves the page as it was.
        if (requestCode == 8007) {
            if (resultCode == 1001 || resultCode == RESULT_OK) {
                webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent().getStringExtra("url")));
            }
        }
    }
}
