/*
 * Hosts a web page, given as the jumpUrl extra, in a SecurityWebView and shows the page title in
 * the title bar. startActivity refuses to open the screen while offline. Navigation stays inside
 * the web view, one exact URL closes the screen after posting RefreshSurgeryFlowEvent, and back
 * steps through web history before finishing.
 */
package com.selvotec.biz.medicine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorsurgery.event.RefreshSurgeryFlowEvent;

import de.greenrobot.event.EventBus;

public class OnlineMedicineActivity extends BaseActivity {
    private SecurityWebView webView;
    private TitleBarLayout.TitleBar mTitleBar;

    public static void startActivity(Context context, String jumpUrl) {
        // Offline, only a toast is shown and no activity starts.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            Intent intent = new Intent(context, OnlineMedicineActivity.class);
            intent.putExtra("jumpUrl", jumpUrl);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_medicine;
    }

    @Override
    protected void onViewCreated(View view) {
        webView = (SecurityWebView) view.findViewById(com.fenratia.zhumu.R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Below API 19 the database path is set to the app cache directory; later platform
        // versions ignore this setting.
        if (Build.VERSION.SDK_INT < 19) {
            webView.getSettings().setDatabasePath(HelperFactory.getInstance().getContext().getCacheDir().getPath());
        }
        String url = getIntent().getStringExtra("jumpUrl");
        webView.loadUrl(url);
        webView.setWebViewClient(new CWWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This exact URL is an exit signal: listeners on the default EventBus get
                // RefreshSurgeryFlowEvent, then the activity finishes. Every other URL loads in
                // this same view, and returning true tells the web view the load was handled here.
                if (url.equals("hdf://windowsreturn")) {
                    EventBus.getDefault().post(new RefreshSurgeryFlowEvent());
                    finish();
                    return true;
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Relies on onTitleBarCreated having stored mTitleBar before the page reports a
                // title.
                mTitleBar.setTitle(title);
            }
        });

    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        mTitleBar = titleBar;
    }


    @Override
    public void onBackPressed() {
        // The back key and back press both walk the web history first and finish only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onBackKeyPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
