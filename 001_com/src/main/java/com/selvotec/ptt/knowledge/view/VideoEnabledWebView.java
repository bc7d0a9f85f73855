package com.selvotec.ptt.knowledge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of an article page whose HTML5 videos can go full screen through a
 * VideoEnabledWebChromeClient.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
