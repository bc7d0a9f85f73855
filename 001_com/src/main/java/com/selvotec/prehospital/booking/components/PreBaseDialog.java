/*
 * Base dialog whose showing and hiding go through the PreDialogTask singleton, which keeps open
 * dialogs in a stack. Calling show() or showAllFill() sizes the window, registers the dialog with
 * the stack and attaches the stored dismiss listener; the stack then calls show(true) to open it
 * for real. dismiss() likewise asks the stack to close it, and the stack calls dismiss(true). The
 * context passed in must be an Activity, since both show methods cast it to read the display
 * width.
 */
package com.selvotec.prehospital.booking.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.selvotec.android.R;

public class PreBaseDialog extends Dialog {

	public PreBaseDialog(Context contenxt) {
		super(contenxt, R.style.BaseDialog);
		mContext = contenxt;
		init(android.R.style.Animation_Translucent);
	}

	/**
	 * @param contenxt
	 * @param AnimationId 窗口动画
	 */
	public PreBaseDialog(Context contenxt, int AnimationId) {
		super(contenxt, R.style.BaseDialog);
		mContext = contenxt;
		init(AnimationId);

	}

	PreDialogTask mDialogUtils;

	private Context mContext;

	private void init(int AnimationId) {
		mDialogUtils = PreDialogTask.getInstance();
		// A no-op default means a MyOnDismissListener is always there to attach on show, even if
		// none was set.
		myOnDismissListener = new MyOnDismissListener() {
			@Override
			public void onDismiss() {
			}
		};
		window = getWindow();
		window.setWindowAnimations(AnimationId); // 添加动画
	}

	private boolean isPauseClose = true;

	/**
	 * @param is
	 */
	public void setPauseClose(boolean is) {
		isPauseClose = is;
	}

	Window window;

	@Override
	public void show() {
		// 调用PreDialogTask show方法
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 此处可以设置dialog显示的位置，通过设置lp的x与y参数
		lp.width = (display.getWidth() / 7) * 6;
		getWindow().setAttributes(lp);

		mDialogUtils.show(this);

		// The listener is attached only here, so one set after show takes effect at the next show.
		super.setOnDismissListener(myOnDismissListener);
	}

	public void showAllFill() {
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 此处可以设置dialog显示的位置，通过设置lp的x与y参数
		lp.width = (display.getWidth());
		getWindow().setAttributes(lp);
		mDialogUtils.show(this);
		super.setOnDismissListener(myOnDismissListener);
	}

	MyOnDismissListener myOnDismissListener;

	public static abstract class MyOnDismissListener
			implements
				OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			onDismiss();
		}

		public abstract void onDismiss();
	}

	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		// Only stores the listener; it must be a MyOnDismissListener or the cast throws
		// ClassCastException.
		myOnDismissListener = (MyOnDismissListener) listener;
	}

	/***
	 * 仅供PreDialogTask调用，否则不能被加入调度
	 * @param isfromUtils
	 */
	public void show(boolean isfromUtils) {
		// With false nothing happens, so the dialog opens only when the stack asks.
		if (isfromUtils) {
			super.show();
		}
	}

	/***
	 * 仅供PreDialogTask调用，否则dismiss后不能被再次加入调度
	 * @param isfromUtils
	 */
	public void dismiss(boolean isfromUtils) {
		if (isfromUtils) {
			super.dismiss();
		}
	}

	@Override
	public void dismiss() {
		// 不能过滤已经不显示的PreBaseDialog，因为dismiss后还需要被加入调度
		mDialogUtils.close(this);
	}
}
