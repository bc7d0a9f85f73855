/*
 * Builds the same extras as the plain share builder plus a doctorimgurl string, sent under its own
 * action string, so the two screens are reached separately.
 */
package com.selvotec.reservation.hostapp;

public class SelvotecShareWithHeadimgActivityCompat extends HostActivityBaseCompat {
	/**
	 * 功能：进入分享页面
	 * title 	是否必填：必填
	 */
	private static final String ACTION = "selvotec.intent.action.SHARE_WITH_URL";

	public SelvotecShareWithHeadimgActivityCompat(String title, String content, String url,String doctorimgurl,
			int type) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("title", title);
        getIntent().putExtra("content",content);
        getIntent().putExtra("url", url);
        getIntent().putExtra("doctorimgurl",doctorimgurl);
        getIntent().putExtra("type",type);
	}
}
