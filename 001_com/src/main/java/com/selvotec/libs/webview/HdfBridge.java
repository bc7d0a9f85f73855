package com.selvotec.libs.webview;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.selvotec.android.utils.webviewbridge.BridgeConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The bridge between a page and the app, in the WebViewJavascriptBridge manner: the page asks for
 * the bridge script ("wvjbscheme://__bridge_loaded__"), queues its calls and signals them
 * ("wvjbscheme://__WVJB_QUEUE_MESSAGE__"); the app fetches the queue through the
 * "WebViewJavascriptBridgeInterface" object, hands each call to the handler registered under its
 * name (the call's data as a JSONObject when it is one) and sends the handler's answer back to the
 * page's callback.
 */
public class HdfBridge {

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebView mWebView;
    private WVJBHandler mDefaultHandler;

    public void bridge(WebView webView, WVJBHandler defaultHandler) {
        mWebView = webView;
        mDefaultHandler = defaultHandler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new QueueReceiver(), BridgeConstant.BRIDGE_INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /**
     * True when the link was the page's signal to the bridge, which is then handled here.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (BridgeConstant.BRIDGE_LOADED.equalsIgnoreCase(host)) {
            injectBridgeScript(webView);
            return true;
        }
        if (BridgeConstant.BRIDGE_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            if (BridgeConstant.BRIDGE_QUEUE_MESSAGE.equalsIgnoreCase(host)) {
                execute(webView, BridgeConstant.BRIDGE_INTERFACE_NAME
                        + ".onQueue(WebViewJavascriptBridge._fetchQueue());");
            } else {
                LogBridge.w("unknown bridge message " + url);
            }
            return true;
        }
        return false;
    }

    private void injectBridgeScript(WebView webView) {
        try {
            InputStream in = webView.getContext().getAssets().open(BridgeConstant.BRIDGE_JS_PATH_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            execute(webView, out.toString("UTF-8"));
        } catch (Exception e) {
            LogBridge.e("bridge script not loaded: " + e);
        }
    }

    private void execute(WebView webView, String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /** takes the page's queued calls, from the page's JavaScript thread */
    private class QueueReceiver {
        @JavascriptInterface
        public void onQueue(final String queue) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(queue);
                }
            });
        }
    }

    private void dispatch(String queue) {
        if (queue == null || queue.length() == 0) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(queue);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (message.has("responseId")) {
                    // the page's answer to a call from the app: the app makes none
                    continue;
                }
                String handlerName = message.optString("handlerName", null);
                WVJBHandler handler = handlerName == null ? mDefaultHandler : mHandlers.get(handlerName);
                WVJBResponseCallback callback = null;
                final String callbackId = message.optString("callbackId", null);
                if (callbackId != null) {
                    callback = new WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {
                            respond(callbackId, data);
                        }
                    };
                }
                if (handler == null) {
                    LogBridge.w("no handler for " + handlerName);
                    continue;
                }
                handler.request(message.opt("data"), callback);
            }
        } catch (JSONException e) {
            LogBridge.e("bad bridge queue " + queue);
        }
    }

    private void respond(String callbackId, Object data) {
        if (mWebView == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject();
            response.put("responseId", callbackId);
            Object responseData = data;
            if (data instanceof String) {
                String text = ((String) data).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    responseData = new JSONTokener(text).nextValue();
                }
            }
            response.put("responseData", responseData);
            execute(mWebView, "WebViewJavascriptBridge._handleMessageFromObjC("
                    + JSONObject.quote(response.toString()) + ");");
        } catch (JSONException e) {
            LogBridge.e("bad bridge answer " + data);
        }
    }
}
