/*
 * Builds the Intent for the host's feedback screen, passing a single from extra, which is stored
 * as given, even when null.
 */
package com.selvotec.reservation.hostapp;

public class FeedbackActivityCompat extends HostActivityBaseCompat{

    /**
     * 是否必填：不必填
     * 功能：进入信息反馈页面
     */
	private static final String ACTION = "selvotec.intent.action.FEEDBACK";

	public FeedbackActivityCompat(String from) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("from", from);
	}
}
