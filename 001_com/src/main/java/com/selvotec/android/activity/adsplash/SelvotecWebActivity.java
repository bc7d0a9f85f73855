package com.selvotec.android.activity.adsplash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 网页页面：打开 keyUrl 指向的网页。标题为 keyTitle，keyKeepTitle 为 false 时改用网页自己的标题；
 * 标题栏右侧按钮默认隐藏，子类可以显示它并处理点击
 */
public class SelvotecWebActivity extends AbsBaseActivity {

    protected String url;
    protected String title;
    protected boolean isKeepTitle;

    protected TextView tvTitle;
    protected Button btnTitleRightButton;
    protected WebView webView;

    public static void startActivity(Context context, String url, String title, boolean isKeepTitle) {
        Intent intent = new Intent(context, SelvotecWebActivity.class);
        intent.putExtra("keyUrl", url);
        intent.putExtra("keyTitle", title);
        intent.putExtra("keyKeepTitle", isKeepTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_selvotec_web;
    }

    @Override
    protected void init() {
        getExtras(getIntent());
        tvTitle = (TextView) findViewById(R.id.tv_web_title);
        btnTitleRightButton = (Button) findViewById(R.id.btn_web_title_right);
        webView = (WebView) findViewById(R.id.wv_web);
        tvTitle.setText(title);
        findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnTitleRightButton.setVisibility(View.GONE);
        btnTitleRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightButtonClick();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!isKeepTitle && !TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected void getExtras(Intent intent) {
        url = intent.getStringExtra("keyUrl");
        title = intent.getStringExtra("keyTitle");
        isKeepTitle = intent.getBooleanExtra("keyKeepTitle", false);
    }

    /**
     * 标题栏右侧按钮的点击，子类处理
     */
    protected void onTitleRightButtonClick() {
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
