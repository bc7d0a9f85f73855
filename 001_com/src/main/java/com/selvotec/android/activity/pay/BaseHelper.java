package com.selvotec.android.activity.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialog helpers of the payment screens: a plain alert and a progress dialog.
 */
public class BaseHelper {

	/**
	 * Shows an alert with the given title, message and icon; its button only closes it.
	 */
	public static void showDialog(Activity context, String title, String message, int iconRes) {
		new AlertDialog.Builder(context)
				.setIcon(iconRes)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}

	/**
	 * Shows and returns a progress dialog.
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}
}
