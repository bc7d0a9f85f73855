/*
 * Shows a blocking wait dialog with an optional title and reuses one BaseDialog for the life of
 * each WaitDialog. The constructor creates that dialog, so setOnKeyListener may be called before
 * showDialog, and isShowing and dismiss act on the same instance.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

import org.apache.commons.lang.StringUtils;

public class WaitDialog {

	private BaseDialog mDialog;

	public WaitDialog() {
		if (mDialog == null) {
			mDialog = new BaseDialog();
		}
	}

	/**
	 * Inflates a fresh content view on every call and installs it in the shared dialog. A null,
	 * empty or whitespace-only title hides the title view, so only the wait content shows.
	 */
	public BaseDialog showDialog(Context context, String title) {
		View contentView = View.inflate(context, R.layout.a_view_wait_dialog,
				null);
		TextView mTitle = (TextView) contentView.findViewById(R.id.tv_title);
		// 内容设置.
		if (title == null || !StringUtils.isNotBlank(title)) {
			mTitle.setVisibility(View.GONE);
		} else {
			mTitle.setText(title);
		}
		// 时间到内容还在显示.
		mDialog.setPauseClose(false);
		// 弹框view.
		mDialog.setContentView(contentView);
		// 点击外部不会进行关闭
		mDialog.setCanceledOnTouchOutside(false);
		// 点击返回键外部不会进行关闭
		mDialog.setCancelable(false);
		// 显示
		mDialog.show();
		return mDialog;
	}

	/**
	 * Because showDialog makes the dialog non-cancelable, a key listener set here is where the
	 * back key can be handled.
	 */
	public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
		mDialog.setOnKeyListener(onKeyListener);

	}

	public boolean isShowing() {
		return mDialog != null ? mDialog.isShowing() : false;
	}

	/**
	 * 关闭弹框.
	 */
	public void dismiss() {
		mDialog.dismiss();
	}

}
