package com.ixnodor.agent.app.mobile.delegate;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.util.IxnodorTimer;

/**
 * The WebViewClient the application's pages use so that the agent sees each page load: it times
 * the load from start to finish; the page's own handling stays with the subclass.
 */
public class CWWebViewClient extends WebViewClient {

	private long pageStartMilli = 0;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		pageStartMilli = IxnodorTimer.getIxnodorTimeMilli();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (pageStartMilli > 0) {
			CLog.i("[IXNODOR]", "WebView page " + url + " loaded in "
					+ (IxnodorTimer.getIxnodorTimeMilli() - pageStartMilli) + " ms");
			pageStartMilli = 0;
		}
		super.onPageFinished(view, url);
	}
}
