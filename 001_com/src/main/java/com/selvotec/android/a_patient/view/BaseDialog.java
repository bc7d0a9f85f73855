/*
 * A Dialog whose show and dismiss both pass through the DialogTask singleton. DialogTask keeps the
 * open dialogs in a stack and calls back show(true) and dismiss(true) to reach the real Dialog
 * methods. When built on an AbsBaseActivity, the dialog closes on that activity's onDes callback.
 * It also closes on onSave unless setPauseClose(false) was called. The dismiss listener is held
 * aside and attached to the Dialog only when show or showAllFill runs.
 */
package com.selvotec.android.a_patient.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;

public class BaseDialog extends Dialog {

	private boolean isPauseClose = true;
	DialogTask mDialogUtils;// 对话框管理类
	Window window;
	private Context mContext;
	MyOnDismissListener myOnDismissListener;

	/**
	 * A dialog on the activity at the top of the stack.
	 */
	public BaseDialog() {
		this(HelperFactory.getInstance().getTopActivity());
	}

	/**
	 * A dialog on the activity at the top of the stack, with the given window animation.
	 */
	public BaseDialog(int animation) {
		this(HelperFactory.getInstance().getTopActivity(), animation);
	}

	public BaseDialog(Context context) {
		super(context, R.style.BaseDialog);
		this.mContext = context;
		init(R.style.dialogWindowAnim);

	}

	public BaseDialog(Context context, int animation) {
		super(context, R.style.BaseDialog);
		this.mContext = context;
		init(animation);
	}

	private void init(int anim) {
		// 获取对话框管理类
		mDialogUtils = DialogTask.getInstance();
		myOnDismissListener = new MyOnDismissListener() {
			@Override
			public void onDismiss() {
			}
		};
		// Only these two activity types get a window and an animation. For any other context
		// window stays null, so show and showAllFill skip DialogTask and only attach the dismiss
		// listener.
		if (mContext instanceof AbsBaseActivity || mContext instanceof BaseActivity) {
			if (mContext instanceof AbsBaseActivity) {
				final AbsBaseActivity activity = (AbsBaseActivity) mContext;
				activity.addOnDesListener(new AbsBaseActivity.OnDesListener() {
					@Override
					protected void onSave() {
						if (isPauseClose)
							BaseDialog.this.dismiss();
					}

					@Override
					protected void onDes() {
						BaseDialog.this.dismiss();
					}
				});
			}
			// 窗体背景
			window = getWindow();
			// 弹出动画
			window.setWindowAnimations(anim);
		}
	}

	public void setPauseClose(boolean isPauseClose) {
		this.isPauseClose = isPauseClose;
	}

	@Override
	public void show() {
		// 窗体宽高
		if (window != null) {
			Display d = HelperFactory.getInstance().getTopActivity().getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = window.getAttributes();
			// Divides before multiplying: a 1080-pixel display gives 1080/4*3 = 810, and 1081 also
			// gives 810.
			lp.width = d.getWidth() / 4 * 3;
			getWindow().setAttributes(lp);
			mDialogUtils.show(this);
		}
		super.setOnDismissListener(myOnDismissListener);
	}

	/**
	 * y展示填充窗口的dialog
	 */
	public void showAllFill() {
		// 窗体宽高
		if (window != null) {
			Display d = HelperFactory.getInstance().getTopActivity().getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = d.getWidth();
			getWindow().setAttributes(lp);
			mDialogUtils.show(this);
		}
		super.setOnDismissListener(myOnDismissListener);
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		// Any listener passed here must be a MyOnDismissListener or the cast throws
		// ClassCastException. It takes effect only at the next show or showAllFill.
		myOnDismissListener = (MyOnDismissListener) listener;
	};

	public abstract static class MyOnDismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			onDismiss();
		}

		public abstract void onDismiss();
	}

	public void show(boolean isfromUtils) {
		if (isfromUtils) {
			super.show();
		}
	};

	public void dismiss(boolean isfromUtils) {
		if (isfromUtils) {
			// Reached from DialogTask.close; the no-argument dismiss never calls Dialog.dismiss
			// directly, so closing always goes through the stack.
			if (mContext != null)
				super.dismiss();
		}
	};

	@Override
	public void dismiss() {
		mDialogUtils.close(this);
	}

}
