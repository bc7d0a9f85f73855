package com.selvotec.libs.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebView of the app's bridged pages: JavaScript on, so that HdfBridge can talk to the page.
 */
public class BridgeWebview extends WebView {

    public BridgeWebview(Context context) {
        super(context);
        init();
    }

    public BridgeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BridgeWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
