/*
 * Shows a web page whose address, title and optional right-hand label arrive as intent extras set
 * by the startActivity helpers. When online, init binds the views, wires the back icon, configures
 * the SecurityWebView, shows a loading overlay and loads the URL. Each page start arms a 30-second
 * Timer. A page finish or a pause cancels it; when it fires, it posts message 1 to mHandler on the
 * main thread, which hides the overlay. The overlay is inflated once and afterwards only shown or
 * hidden.
 */
package com.selvotec.biz.account;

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
 * 显示浏览器内容的Activity
 */
public class WebViewActivity extends AbsBaseActivity {

    @InjectView(R.id.wb_article_detail)
    SecurityWebView webView;
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView tvRight;
    @InjectView(R.id.activity_webview_detail)
    FrameLayout fLArticledetail;
    private LinearLayout mLayoutProgress;
    private Timer timer;
    /**
     * Milliseconds a page may stay loading before the overlay is hidden: 30 × 1000 = 30000.
     */
    private long timeout = 30 * 1000;

    /**
     * Created with the activity, so it runs on the main thread and may touch views that the Timer
     * thread must not. Message 1 hides the overlay; the timer is cancelled only while the page is
     * below 100 percent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 1) {
                    removeProgress();
                    if (null != webView && webView.getProgress() < 100) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }
            }
        }
    };

    /**
     * Extras use the keys url, title and rightTitle, which init reads back.
     */
    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
    /**
     * Adds the right-hand label; the other overloads leave it unset, so tvRight shows nothing.
     */
    public static void startActivity(Activity activity, String title, String url,String rightTitle) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("rightTitle",rightTitle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_account_webview_show_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (getIntent() != null) {
            // An empty or missing URL stops setup here, before the back icon is wired; the
            // hardware back key still closes the activity through onKeyDown.
            if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                ToastUtil.longShow("地址有误");
                return;
            }
            title.setText(getIntent().getStringExtra("title"));
            tvRight.setText(getIntent().getStringExtra("rightTitle"));
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // The clicked view is reported to the dispatcher's monitorListener before the
                    // activity closes.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/account/WebViewActivity$2", "onClick",
                            "onClick(Landroid/view/View;)V");
                    finish();
                }
            });

            // Offline, the page is never loaded and no overlay is shown.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            } else {
                showProgress("加载中");
                webView.getSettings().setJavaScriptEnabled(true);
                if (Build.VERSION.SDK_INT >= 19 && webView.isHardwareAccelerated())
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高网页渲染的优先级
                webView.setScrollContainer(false);
                webView.getSettings().setSupportZoom(false);//设置不支持缩放
                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent()
                        .getStringExtra("url")));
                webView.setWebViewClient(new CWWebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        removeProgress();
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Any earlier timer is cancelled first, so only the latest page start can
                        // time out.
                        super.onPageStarted(view, url, favicon);
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        // The task captures its own Timer in current, so it cancels the right one
                        // even after a newer page start has replaced the timer field.
                        final Timer current = new Timer();
                        timer = current;
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                                current.cancel();
                                current.purge();
                            }
                        };
                        // First run comes after timeout ms; the 1 ms period never repeats, because
                        // the task cancels its timer on that first run.
                        timer.schedule(tt, timeout, 1);
                    }
                });
            }
        }
    }

    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 展现loading进度
     *
     * @param progressMsg 显示内容
     */
    private void showProgress(String progressMsg) {
        // A null message falls back to the default loading text.
        if (progressMsg == null)
            progressMsg = "加载中";
        // The overlay is added to the frame only once, centred; later calls reuse it and change
        // only its text and visibility.
        if (null == mLayoutProgress) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);//让布局中的控件居中
            lp.gravity = Gravity.CENTER;
            fLArticledetail.addView(mLayoutProgress, lp);
        }
        TextView tvLoading = (TextView) mLayoutProgress
                .findViewById(R.id.tv_screen_loading);
        tvLoading.setText(progressMsg);

        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    /**
     * remove Progress
     */
    protected void removeProgress() {

        UtilLog.d("::zw::" + "removeProgress");
        // Before showProgress has run there is nothing to hide.
        if (null == mLayoutProgress) {
            return;
        }
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }


    /**
     * 初始化一个进度布局
     * <p>
     * 还有个类似的函数 showProgress();
     */
    protected LinearLayout getProgressLayout() {
        // Inflated without a parent, so showProgress must add it to the frame itself.
        if (null == mLayoutProgress) {
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress, null);
        }
        GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.gif_loding);
        // If the GIF asset cannot be read, the error is printed and the layout is returned without
        // the animation.
        try {
            Drawable drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mLayoutProgress;
    }

    @Override
    protected void onPause() {
        if (null != webView) {
            if (Build.VERSION.SDK_INT >= 11)
                webView.onPause();
        }
        // A page still loading when paused no longer hides the overlay on timeout; a new timer is
        // armed only by the next page start.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != webView) {
            if (Build.VERSION.SDK_INT >= 11)
                webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (null != webView)
            webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity; it does not step back through the web view's page
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
