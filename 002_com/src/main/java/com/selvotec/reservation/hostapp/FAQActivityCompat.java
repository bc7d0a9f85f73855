/*
 * Builds an Intent with no extras that opens the host's FAQ screen by action alone.
 */
package com.selvotec.reservation.hostapp;

public class FAQActivityCompat extends HostActivityBaseCompat{
	
	/**
	 * 是否必填：不必填
	 * 功能：用来帮助用户中心
	 */
	private static final String ACTION = "selvotec.intent.action.FAQ";

	public FAQActivityCompat() {
		getIntent().setAction(ACTION);
	}

}
