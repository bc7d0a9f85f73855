/*
 * A BridgeWebview whose single-argument loadUrl adds login headers to each load: the current
 * user's id, the certificate token, and fixed app name, OS and version values. Loads made through
 * other overloads get no headers from this class.
 */
package com.android.comm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selvotec.android.entity.User;
import com.selvotec.libs.webview.BridgeWebview;

import java.util.HashMap;
import java.util.Map;

public class SecurityWebView extends BridgeWebview {
    public SecurityWebView(Context context) {
        super(context);
    }

    public SecurityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SecurityWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void loadUrl(String url) {
        Map<String,String> header = new HashMap<String,String>();
        // The values are read at every load, so each page request carries the user state of that
        // moment. The empty-string prefix turns the id into text.
        header.put("loginsid", "" + User.newInstance().getUserId());
        header.put("loginct", User.newInstance().getCertificateToken());
        header.put("loginapp", "patient");
        header.put("loginos", "ANDROID");
        header.put("loginv", "6.6.2");
        super.loadUrl(url, header);
    }
}
