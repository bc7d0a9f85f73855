/*
 * Shows a one-button dialog labelled 确定; the null right text hides the second button, and either
 * callback dismisses it.
 */
package com.selvotec.android.a_patient.view;

import android.app.Activity;

public class IntentionSimpleDialog extends SimpleDialog {

	private BaseDialog mDialog;

	public void showDialog(final Activity activity, final String content) {
		mDialog = showDialog(activity, content, "确定", null, new IOnYanDialogCilck() {
			@Override
			public void onRight() {
				mDialog.dismiss();
			}

			@Override
			public void onLeft() {
				mDialog.dismiss();
			}
		});
	}
}
