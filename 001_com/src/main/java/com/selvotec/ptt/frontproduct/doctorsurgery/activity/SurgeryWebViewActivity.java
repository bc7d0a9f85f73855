/*
 * Shows a web page in a SecurityWebView. init sets the title from the "title" extra or a fixed
 * default and wires the back image to finish. When online, init configures the view and loads the
 * "url" extra after passing it through EncodeParasUtils.generateWebViewUrl. Links starting with
 * "interface" are kept from loading and go to handlerCustomProtocol, which can open login, and a
 * login result under request 8007 reloads the page. The web view follows the activity's pause,
 * resume and destroy, and a progress overlay built on first use can be shown and hidden in the
 * frame.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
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

@SuppressWarnings("All")
public class SurgeryWebViewActivity extends AbsBaseActivity {

    @InjectView(R.id.wb_article_detail)
    SecurityWebView webView;
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_right)
    TextView button;
    @InjectView(R.id.activity_webview_detail)
    FrameLayout fLArticledetail;
    /**
     * Progress overlay built by getProgressLayout and added to fLArticledetail by showProgress;
     * null until then.
     */
    private LinearLayout mLayoutProgress;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_webview_show_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // Keeps the keyboard hidden on entry and resizes the window instead of covering it when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        String titleStr = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to the fixed default text.
        title.setText(TextUtils.isEmpty(titleStr) ? "示例医疗" : titleStr);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the clicked view to MobileDispatcher.monitorListener with this
                // listener's class and method signature, then closes the screen.
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/ptt/frontproduct/doctorsurgery/activity/SurgeryWebViewActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });

        button.setVisibility(View.INVISIBLE);

        // When offline the web view is left unconfigured and loads nothing, while the title and
        // back button still work.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // On KitKat and later, a hardware-accelerated web view is switched to a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setScrollContainer(false);
        // WebView不支持放大缩小
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The raw "url" extra goes through generateWebViewUrl before loading; onActivityResult
        // rebuilds the URL the same way.
        webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent().getStringExtra("url")));
        webView.setWebViewClient(new CWWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                if (url.startsWith("interface")) {
                    handlerCustomProtocol(url);
                    handled = true;
                } else {
                    handled = handled || super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Launch with only a URL, so init shows the default title.
     */
    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, SurgeryWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Launch with an action bar title as well as the URL and a right title.
     */
    public static void startActivity(Activity activity, String title, String url, String rightTitle) {
        Intent intent = new Intent(activity, SurgeryWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("rightTitle", rightTitle);
        activity.startActivity(intent);
    }


    private void showProgress(String progressMsg) {
        // A null message falls back to a fixed loading text.
        if (progressMsg == null) {
            progressMsg = "加载中";
        }
        // The overlay is added to the frame only once, centred; later calls only update the text
        // and show it.
        if (mLayoutProgress == null) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            fLArticledetail.addView(mLayoutProgress, lp);
        }
        // Both the message view and the progress container are looked up inside the overlay, so
        // its layout must contain both IDs.
        TextView tvInfo = (TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading);
        tvInfo.setText(progressMsg);
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    /**
     * If the layout was never created, there is nothing to hide.
     */
    protected void removeProgress() {
        UtilLog.d("::zw::removeProgress");
        if (mLayoutProgress == null) {
            return;
        }
        // Only the inner progress container is hidden, and the overlay stays attached for
        // showProgress to reuse.
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }

    protected LinearLayout getProgressLayout() {
        // The layout is inflated at most once, but the GIF below is reloaded from assets on every
        // call.
        if (mLayoutProgress == null) {
            mLayoutProgress = (LinearLayout) getLayoutInflater().inflate(R.layout.new_layout_progress, null);
        }
        GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.imageview);
        GifDrawable gifDrawable = null;
        try {
            // A missing or unreadable asset throws IOException, which is printed and leaves the
            // image without the GIF; the layout is returned either way.
            gifDrawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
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
        if (webView != null) {
            // WebView.onPause and onResume exist from API 11, hence the version check; they pause
            // and resume the page's extra processing with the activity.
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onPause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onResume();
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {

            // The web view is destroyed before super.onDestroy and must not be used after this.
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 处理自定义协议
     *
     * @param url
     * @return 是否已经处理
     */
    public boolean handlerCustomProtocol(String url) {
        boolean handled = false;
        // Only links containing getYouHuiQuanAction are acted on, and only for a user who is not
        // logged in; otherwise false is returned.
        if (url.contains("getYouHuiQuanAction")) {
            if (!User.newInstance().isLogined()) {
                openLoginScreen();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * 打开登录界面,javascript中调用
     */
    @JavascriptInterface
    public void openLoginScreen() {
        // runOnUiThread lets this work from any thread, since @JavascriptInterface methods are
        // invoked off the UI thread; on the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The MobileDispatcher start and end calls bracket the login launch.
                MobileDispatcher.IxnodorThreadStart();
                // Request code 8007 is what onActivityResult matches to reload the page after
                // login.
                LoginActivity.start(SurgeryWebViewActivity.this, 8007, null, null);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1001 and RESULT_OK both count as success; any other result leaves the page as it
        // is.
        if (requestCode == 8007 && (resultCode == 1001 || resultCode == Activity.RESULT_OK)) {
            // Rebuilds the URL from the "url" extra exactly as init did and loads it again.
            webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getIntent().getStringExtra("url")));
        }
    }

}
