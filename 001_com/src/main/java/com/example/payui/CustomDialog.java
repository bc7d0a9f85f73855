package com.example.payui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question dialog with a title, a message and a confirming button; tapping outside does not
 * close it.
 */
public class CustomDialog {

	public static class Builder {
		private final AlertDialog.Builder mBuilder;

		public Builder(Context context) {
			mBuilder = new AlertDialog.Builder(context);
		}

		public Builder setTitle(int title) {
			mBuilder.setTitle(title);
			return this;
		}

		public Builder setMessage(int message) {
			mBuilder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			mBuilder.setPositiveButton(text, listener);
			return this;
		}

		public Dialog create() {
			AlertDialog dialog = mBuilder.create();
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}
	}
}
