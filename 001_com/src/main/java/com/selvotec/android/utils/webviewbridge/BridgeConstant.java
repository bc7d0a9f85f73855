/*
 * Shared string constants for the JavaScript bridge.
 */
package com.selvotec.android.utils.webviewbridge;

public class BridgeConstant {
    /**
     * AbsWebviewActivity ignores load errors for URLs that start with this scheme.
     */
    public static final String BRIDGE_SCHEME = "wvjbscheme";
    public static final String BRIDGE_LOADED = "__bridge_loaded__";
    public static final String BRIDGE_JS_PATH_NAME = "WebViewJavascriptBridge.js.txt";
    public static final String BRIDGE_QUEUE_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    public static final String BRIDGE_INTERFACE_NAME = "WebViewJavascriptBridgeInterface";
}
