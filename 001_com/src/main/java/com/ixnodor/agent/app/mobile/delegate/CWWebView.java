package com.ixnodor.agent.app.mobile.delegate;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

/**
 * A WebView whose pages the agent follows: when the server settings switch WebView monitoring
 * on, the page can report to the agent through the "jsinterface" object.
 */
public class CWWebView extends WebView {

	public CWWebView(Context context) {
		super(context);
		addAgentInterface();
	}

	public CWWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addAgentInterface();
	}

	public CWWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addAgentInterface();
	}

	private void addAgentInterface() {
		if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenWebview) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				addJavascriptInterface(new CalledByWebview17(), "jsinterface");
			}
		}
	}
}
