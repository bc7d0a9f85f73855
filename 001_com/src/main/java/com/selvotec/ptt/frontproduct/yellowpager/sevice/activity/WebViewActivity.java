package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class WebViewActivity extends AbsBaseActivity
{
    /**
     * WebViewActivity$$ViewInjector assigns these fields directly, so they must keep package
     * access and ids that match that class.
     */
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
     * Read from the "isFromCoupon" extra; when true, the title comes from the "title" extra
     * instead of the fixed default.
     */
    boolean isFromCoupon;

    /**
     * Created on first use by showProgress and added to fLArticledetail once; null means no
     * progress view has been shown yet.
     */
    private LinearLayout mLayoutProgress;

    @Override protected int getLayoutID()
    {
        return R.layout.ptt_webview_show_activity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"}) @Override protected void init()
    {
        // Injection must come first, because every step below uses the bound views.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        title.setText("人工服务");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/WebViewActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        button.setVisibility(View.GONE);
        // When offline the method returns right after the toast, so no page is loaded and no
        // progress is shown; the back icon still works because it is wired up before this check.
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        isFromCoupon = getIntent().getBooleanExtra("isFromCoupon", false);
        if (isFromCoupon)
        {
            title.setText(getIntent().getStringExtra("title"));
        }

        showProgress("加载中");
        webView.getSettings().setJavaScriptEnabled(true);
        // Software layering is applied only on API 19 and above, and only when the web view is
        // hardware accelerated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (webView.isHardwareAccelerated())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollContainer(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The same generateWebViewUrl call is repeated in onActivityResult, so a reload after
        // login requests the same URL.
        webView.loadUrl(EncodeParasUtils
                .generateWebViewUrl(getIntent().getStringExtra("url")));
        webView.setWebViewClient(new CWWebViewClient()
        {
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true keeps the web view from loading the URL itself.
                boolean result = true;
                Log.i("====================url", "url:" + url);
                if (url.startsWith("tel:"))
                {
                    // ACTION_DIAL only opens the dialer with the number filled in; the current
                    // page is then reloaded, and true is returned so the tel: URL is never loaded.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    view.reload();
                }
                else if (url.startsWith("http://"))
                {
                    // A plain http link is consumed here only when it gets opened as a new
                    // screen; otherwise the web view loads it.
                    result = WebViewActivity.this.handlerCustomProtocol(url);
                }
                else
                {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }

            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                removeProgress();
                // The right button goes from GONE to INVISIBLE here, so it now takes up layout
                // space while still hidden.
                button.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Only the "url" extra is set, so a screen opened this way shows the default title and
     * isFromCoupon is false.
     */
    public static void startActivity(Activity activity, String url)
    {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private void showProgress(String progressMsg)
    {
        if (progressMsg == null)
        {
            progressMsg = "加载中";
        }
        // The layout is added to the frame only on first use, because adding a view that already
        // has a parent fails.
        if (this.mLayoutProgress == null)
        {
            this.mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            this.fLArticledetail.addView(this.mLayoutProgress, params);
        }
        ((TextView) this.mLayoutProgress.findViewById(R.id.tv_screen_loading)).setText(
                progressMsg);
        this.mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    /**
     * May be called before showProgress; there is then nothing to hide.
     */
    protected void removeProgress()
    {
        UtilLog.d("::zw::removeProgress");
        if (this.mLayoutProgress == null)
        {
            return;
        }
        // The view is hidden, not removed, so a later showProgress reuses it.
        this.mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }

    protected LinearLayout getProgressLayout()
    {
        if (this.mLayoutProgress == null)
        {
            // Inflated with no parent, so showProgress supplies its layout params when it adds the
            // view.
            this.mLayoutProgress =
                    ((LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress,
                            null));
        }
        return this.mLayoutProgress;
    }

    protected void onPause()
    {
        // Forwards pause and resume to the web view so the page pauses and resumes with the
        // screen.
        if ((this.webView != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB))
        {
            this.webView.onPause();
        }
        super.onPause();
    }

    protected void onResume()
    {
        if ((this.webView != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB))
        {
            this.webView.onResume();
        }
        super.onResume();
    }

    @Override protected void onDestroy()
    {
        if (this.webView != null)
        {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    public boolean handlerCustomProtocol(String url)
    {
        boolean result = true;
        if (url.contains("type"))
        {
            WebViewActivity.startActivity(this, url);

        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * JavaScript bridge calls do not run on the UI thread, so starting the login screen is posted
     * through runOnUiThread.
     */
    @JavascriptInterface public void openLoginScreen()
    {
        runOnUiThread(new Runnable()
        {
            @Override public void run()
            {
                MobileDispatcher.IxnodorThreadStart();
                // 8007 is the request code that onActivityResult checks for.
                LoginActivity.start(WebViewActivity.this,
                        8007, null, null);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The original "url" extra is reloaded, not the page currently shown, and only when login
        // returns RESULT_OK or 1001; any other result leaves the page as it is.
        if ((requestCode == 8007) && (resultCode ==
                1001 || resultCode == Activity.RESULT_OK))
        {
            webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent().getStringExtra("url")));
        }
    }
}
