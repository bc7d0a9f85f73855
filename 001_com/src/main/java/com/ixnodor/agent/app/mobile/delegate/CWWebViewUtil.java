/*
 * Attaches a "jsinterface" object to either of two WebView types, but only when the server
 * configuration is loaded with isOpenWebview set and the device runs API 17 (JELLY_BEAN_MR1) or
 * later; otherwise nothing is added.
 */
package com.ixnodor.agent.app.mobile.delegate;

import android.os.Build;
import android.webkit.WebView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

public class CWWebViewUtil {
    public static void addJavascriptInterface(WebView webview,String classname){
        if(MobileDispatcher.mServerConfig !=null && MobileDispatcher.mServerConfig.isOpenWebview){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webview.addJavascriptInterface(new CalledByWebview17(), "jsinterface");
            }
        }
    }

    /**
     * Applies the same checks to the smtt SDK WebView, which has its own addJavascriptInterface.
     */
    public static void addJavascriptInterface(com.tencent.smtt.sdk.WebView webview,String classname){
        if(MobileDispatcher.mServerConfig !=null && MobileDispatcher.mServerConfig.isOpenWebview){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webview.addJavascriptInterface(new CalledByWebview17(), "jsinterface");
            }
        }
    }
}
