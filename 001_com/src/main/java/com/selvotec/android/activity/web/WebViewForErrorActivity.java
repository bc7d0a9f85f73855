/*
 * Shows a web page whose URL arrives in the "url" Intent extra inside a SecurityWebView, under an
 * action bar with a title and a back button, with a centered loading indicator drawn over the page
 * area. init binds the views through ButterKnife. onResume builds a new WebView, adds it to
 * llWebViewContainer and loads the URL; onPause destroys that WebView and empties the container,
 * so each return to the activity loads the page again. The client's onPageStarted arms a Timer
 * that later posts message 1 to mHandler on the main thread, while onPageFinished hides the
 * progress and cancels that timer; onPause cancels it too, so all three share the timer field.
 */
package com.selvotec.android.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 用WebView展示好豆详情页
 * 
 */
public class WebViewForErrorActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView button;
    @InjectView(R.id.activity_webview_detail)
    FrameLayout fLArticledetail;
    @InjectView(R.id.ll_webview_container)
    LinearLayout llWebViewContainer;
    /**
     * Null while paused, and also when onResume returned early because the URL was missing or
     * there was no network.
     */
    private SecurityWebView webView;
    /**
     * The only timeout timer; whichever of onPageStarted, onPageFinished, the task itself or
     * onPause runs last cancels it.
     */
    private Timer timer;
    /**
     * Delay in milliseconds before the timeout message: 30 * 1000 = 30000, that is 30 seconds
     * after each page start.
     */
    private long timeout = 30 * 1000; // 初始化超时
    /**
     * Inflated once and attached to fLArticledetail once; after that, only its inner
     * layout_progress view is shown or hidden.
     */
    private LinearLayout mLayoutProgress;// 页面加载

    /**
     * 启动此activity的方法;
     * 
     * @param mActivity
     * @param mTitle
     *            顶部标题
     * @param mUrl
     */
    public static void startActivity(Activity mActivity, String mTitle, String mUrl) {
        // The URL is passed through generateWebViewUrl here, and onResume loads the stored value
        // as it is.
        Intent intent = new Intent(mActivity, WebViewForErrorActivity.class);
        intent.putExtra("url", EncodeParasUtils.generateWebViewUrl(mUrl));
        intent.putExtra("title", mTitle);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_haodou_webview_show_activity;
    }

    @Override
    protected void init() {
        // Must run before onResume touches title, back or llWebViewContainer, which are null until
        // bound.
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Stores no "title" extra, so onResume sets the title view to null, which a TextView shows as
     * empty text.
     */
    public static void startActivity(Activity topmostActivity, String url) {
        Intent intent = new Intent();
        intent.setClass(topmostActivity, WebViewForErrorActivity.class);
        intent.putExtra("url", EncodeParasUtils.generateWebViewUrl(url));
        topmostActivity.startActivity(intent);
    }

    private void showProgress(String text) {
        // A null argument falls back to the same default label that onResume passes in.
        if (text == null) {
            text = "\u52a0\u8f7d\u4e2d";
        }
        // Only the first call builds the layout and adds it centred in the FrameLayout, over the
        // web container; later calls reuse it.
        if (mLayoutProgress == null) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            fLArticledetail.addView(mLayoutProgress, lp);
        }
        ((TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading))
                .setText(text);
        // Makes the indicator visible again after removeProgress set it to GONE.
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(
                View.VISIBLE);
    }

    /**
     * If called before showProgress, there is nothing to hide.
     */
    protected void removeProgress() {
        UtilLog.d("::zw::removeProgress");
        if (mLayoutProgress == null)
            return;
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(
                View.GONE);
    }

    /**
     * The layout is cached, but the GIF is read from assets again on every call; on IOException
     * the stack trace is printed and the view keeps no background.
     */
    protected LinearLayout getProgressLayout() {
        if (mLayoutProgress == null) {
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.new_layout_progress, null);
        }
        GifImageView gifImageView = (GifImageView) mLayoutProgress
                .findViewById(R.id.giv);
        try {
            Drawable gifDrawable = new GifDrawable(
                    getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mLayoutProgress;
    }

    @Override
    protected void onPause() {
        // After destroy, removeAllViews takes the dead view out of the container, so the next
        // onResume's addView leaves exactly one WebView in it.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        llWebViewContainer.removeAllViews();
        UmengUtil.umengOnActivityPause(this, "haodou_detail_page");
        // Stops a pending timeout so it doesn't post while the activity is paused.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each early return still calls super.onResume, because Android requires an activity's
        // onResume to reach the superclass.
        if (getIntent() == null) {
            super.onResume();
            return;
        }
        // A missing or empty URL shows a toast and creates no WebView, so the page stays blank.
        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            ToastUtil.longShow("\u5730\u5740\u6709\u8bef");
            super.onResume();
            return;
        }
        title.setText(getIntent().getStringExtra("title"));
        // Registered before the network check so the back button works offline; each resume
        // replaces the previous listener.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view to MobileDispatcher.monitorListener together with a class
                // and method descriptor, then closes the activity.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/android/activity/web/WebViewForErrorActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // Offline: a toast is shown, and no WebView is created and no progress indicator appears.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            super.onResume();
            return;
        }

        webView = new SecurityWebView(this);
        llWebViewContainer.addView(webView);
        showProgress("\u52a0\u8f7d\u4e2d");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollContainer(false);
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new CWWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                UtilLog.e("bx", "WebViewActivity================onPageFinished");
                removeProgress();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url,
                    Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new Timer is made per page start; a previous one left running is cancelled
                // here first, as well as by onPageFinished or onPause.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                timer = new Timer();
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;// 超时标识
                        mHandler.sendMessage(msg);
                        timer.cancel();
                        timer.purge();
                    }
                };
                timer.schedule(tt, timeout, 1);
            }
        });
        // webView is always non-null here; the SDK check guards WebView.onResume, which exists
        // only from HONEYCOMB (API 11) on.
        if (null != webView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
        UmengUtil.umengOnActivityResume(this, "haodou_detail_page");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity; it never moves back through the WebView's page
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created with the default constructor while the activity is built, so it runs on the main
     * looper and handleMessage may touch views that the Timer thread must not.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // On timeout the progress is always hidden; the log line follows only when a WebView
            // exists and is still below 100, e.g. a page stuck at 60 after 30 s.
            if (msg != null && msg.what == 1) {
                removeProgress();
                if (webView == null || webView.getProgress() >= 100) {
                    return;
                }
                UtilLog.e("bx", "WebViewActivity================\u52a0\u8f7d\u9875\u9762\u8d85\u65f6");
            }
        }
    };

}
