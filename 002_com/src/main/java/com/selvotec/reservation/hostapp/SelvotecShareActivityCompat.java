/*
 * Builds the Intent for the host's share screen, with title, content and url strings plus an int
 * type, each under its own extra key.
 */
package com.selvotec.reservation.hostapp;

public class SelvotecShareActivityCompat extends HostActivityBaseCompat {

	/**
	 * 功能：进入分享页面
	 * title 	是否必填：必填
	 */
	private static final String ACTION = "selvotec.intent.action.SHARE";

	public SelvotecShareActivityCompat(String title, String content, String url,
			int type) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("title", title);
        getIntent().putExtra("content",content);
        getIntent().putExtra("url", url);
        getIntent().putExtra("type",type);
	}
}
