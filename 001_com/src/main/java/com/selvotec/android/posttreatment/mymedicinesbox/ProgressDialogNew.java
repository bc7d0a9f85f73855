/*
 * Shows a non-cancelable upload-progress dialog whose percentage text creeps toward the latest
 * target value. showDialog resets the progress, shows the dialog and starts a background thread
 * that every SLEEP_TIME ms posts getmNowProgress to the handler's thread, while callers push new
 * targets through setmProgress. The thread keeps looping while the isShowing field is true, and
 * the dismiss listener clears that field.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

import org.apache.commons.lang.StringUtils;

/**
 * 上传进度条
 *
 */
public class ProgressDialogNew {
	/**
	 * Created with no looper argument, so its posts run on the looper of the thread that
	 * constructs this object, and that thread must be allowed to update tvPercent.
	 */
	private Handler handler = new Handler();
	/**
	 * mProgress is the latest target, mOldProgress the target before it, and mNowProgress the
	 * value currently shown.
	 */
	private int mProgress, mNowProgress, mOldProgress;
	private boolean isShowing;
	private int stepLong = 1;// 进度条每次移动的步长
	public static final int SLEEP_TIME = 200;// 进度条每次移动的延时
	private BaseDialog dialog;
	private View contentView;

	public BaseDialog showDialog(Context context, String title) {

		if (contentView == null) {
			contentView = View.inflate(context, R.layout.a_intention_upload_progress, null);
		}
		View v = contentView;
		final TextView tvPercent = (TextView) v.findViewById(R.id.tv_progress);
		TextView tvTitle = (TextView)v.findViewById(R.id.tv_title);


		if (title != null && StringUtils.isNotBlank(title)) {
			tvTitle.setText(title);
		}
		// Resets the targets and the shown value on every show.
		mOldProgress = 0;
		mProgress = 0;
		mNowProgress = 0;

		// The dialog and its content view are built once per instance; later calls reuse the first
		// view.
		if (dialog == null) {
			dialog = new BaseDialog();
			dialog.setPauseClose(false);
			dialog.setContentView(v);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}

		this.dialog.show();
		// 关闭的时候更改标志位，停止计算进度
		dialog.setOnDismissListener(new BaseDialog.MyOnDismissListener() {

			@Override
			public void onDismiss() {
				isShowing = false;
			}
		});
		isShowing = true;

		startProgressTextThread(tvPercent);

		return dialog;
	}

	/**
	 * 设置进度条text显示的thread
	 * 
	 * @param tvPercent
	 *            设置text进度的view
	 */
	private void startProgressTextThread(final TextView tvPercent) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (isShowing) {
					try {
						Thread.sleep(SLEEP_TIME);
						handler.post(new Runnable() {

							@Override
							public void run() {
								tvPercent.setText(getmNowProgress() + "%");
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 *  设置新进度，并保存旧进度
	 */
	public void setmProgress(int progress) {
		this.mOldProgress = this.mProgress;
		this.mProgress = progress;
	}

	/**
	 * Each call moves the shown value: below the previous target it jumps there, below the current
	 * target it steps by stepLong, otherwise it reports the target. Example: targets 30 then 60
	 * with 10 shown give 30, 31, 32 … 60, one per 200 ms poll, so the last stretch takes about six
	 * seconds.
	 */
	public int getmNowProgress() {
		if (mNowProgress < mOldProgress) {
			mNowProgress = mOldProgress;
		} else if (mNowProgress < mProgress) {
			mNowProgress += stepLong;
		} else {
			return mProgress;
		}
		return this.mNowProgress;
	}

	/**
	 * Reports the dialog's own state, which is tracked separately from the isShowing field that
	 * drives the text thread.
	 */
	public boolean isShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}

	/**
	 * 进度条每次移动的步长
	 */
	public void setStepLong(int stepLong) {
		this.stepLong = stepLong;
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
