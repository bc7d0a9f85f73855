/*
 * Builds the Intent for the host's web view screen, storing a title and a url. The title key is a
 * literal with the same value as VIP_WEBVIEW_TITLE.
 */
package com.selvotec.reservation.hostapp;

public class VipWebViewActivityCompat extends HostActivityBaseCompat {

	private static final String VIP_WEBVIEW_TITLE = "title";
	private static final String VIP_WEBVIEW_URL = "url";
	
	/**
	 * 是否必填：必填
	 *title 是否必填：不必填
	 * 功能：vipWebView
	 */
	private static final String ACTION = "selvotec.intent.action.VIP_WEBVIEW";

	public VipWebViewActivityCompat(String title, String url) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("title", title);
		getIntent().putExtra(VIP_WEBVIEW_URL, url);
	}

}
