/*
 * Shows a web page in a SecurityWebView with a loading spinner laid over it until the page
 * finishes. init records a success status, looks up the views and calls initWebView. initWebView
 * shows the spinner, sets up the WebView and loads the intent's "url" extra after passing it
 * through EncodeParasUtils. Its client hides the spinner in onPageFinished. The spinner layout is
 * inflated once and kept in mLayoutProgress, and later calls only change its text and visibility.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.view.SecurityWebView;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.common.paramutils.EncodeParasUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ClassQuestionFragment extends AbsBaseFragment {
    private SecurityWebView webView;
    private LinearLayout mLayoutProgress;
    private FrameLayout webLayout;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        webView = (SecurityWebView) contentView.findViewById(R.id.wb_article_detail);
        webLayout = (FrameLayout) contentView.findViewById(R.id.activity_webview_detail);

        // Must run after both lookups, because showProgress adds the spinner to webLayout and the
        // loading code uses webView.
        initWebView();

    }

    private void initWebView() {

        showProgress("加载中");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setSavePassword(false);
        webView.setScrollContainer(false);
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The raw "url" extra from the host activity's intent is passed through EncodeParasUtils;
        // if the extra is absent, that call receives null.
        webView.loadUrl(EncodeParasUtils.generateWebViewUrl(getActivity().getIntent().getStringExtra("url")));
        webView.setWebViewClient(new CWWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs on every page finish, including later navigations, and does nothing if the
                // spinner was never created.
                removeProgress();
            }
        });


    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_class_question_fragment;
    }

    /**
     * 通用加载框
     */
    @SuppressLint("InflateParams")
    private void showProgress(String str) {
        if (str == null) {
            str = "加载中";
        }
        // The spinner is built and attached to webLayout only on the first call, so repeated calls
        // reuse it and never add it twice.
        if (mLayoutProgress == null) {
            mLayoutProgress = getProgressLayout();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            webLayout.addView(mLayoutProgress, lp);
        }
        TextView textView = (TextView) mLayoutProgress.findViewById(R.id.tv_screen_loading);
        textView.setText(str);
        // Makes the inner layout_progress view visible rather than mLayoutProgress itself, because
        // removeProgress hides that same child.
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
    }

    /**
     * 移除通用加载框
     */
    protected void removeProgress() {
        UtilLog.d("::zw::removeProgress");
        // If the spinner was never shown, there is nothing to hide.
        if (mLayoutProgress == null) {
            return;
        }
        mLayoutProgress.findViewById(R.id.layout_progress).setVisibility(View.GONE);
    }

    protected LinearLayout getProgressLayout() {
        // Inflated with a null parent, so the view gets its layout params only when showProgress
        // adds it to webLayout.
        if (mLayoutProgress == null) {
            mLayoutProgress = (LinearLayout) getActivity()
                    .getLayoutInflater().inflate(R.layout.new_layout_progress,
                            null);
        }
        GifImageView gifImageView = (GifImageView) mLayoutProgress.findViewById(R.id.imgLoading);
        Drawable drawable = null;
        try {
            // Reads the GIF from the app's assets on each call. If the read fails, the stack trace
            // is printed and the image is left without a background.
            drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mLayoutProgress;
    }
}
