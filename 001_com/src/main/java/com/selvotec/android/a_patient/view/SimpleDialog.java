/*
 * Builds yes/no style dialogs from the a_dialog_yesandno layout on a BaseDialog, in two ways.
 * getDialog returns a builder whose setters chain before showDialog. The static showDialog builds,
 * shows and returns a dialog at once; there, clicks only invoke IOnYanDialogCilck, so callers
 * dismiss the returned dialog themselves.
 */
package com.selvotec.android.a_patient.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleDialog {

	private BaseDialog mDialog;
	private TextView mContent;
	private TextView mButton1;
	private TextView mButton2;
	private View mDivider;
	private IOnSimpleDialogCilck mDialogClick;

	/**
	 * For subclasses that use only the static showDialog.
	 */
	protected SimpleDialog() {
	}

	/**
	 * The instance form: content and buttons are set before showDialog; a button shows only once
	 * its text is set, and its click goes to the IOnSimpleDialogCilck without dismissing.
	 */
	private SimpleDialog(Context context) {
		mDialog = new BaseDialog(context);
		View view = View.inflate(context, R.layout.a_dialog_yesandno, null);
		mContent = (TextView) view.findViewById(R.id.dialog_yan_content);
		mButton1 = (TextView) view.findViewById(R.id.dialog_yan_left);
		mButton2 = (TextView) view.findViewById(R.id.dialog_yan_right);
		mDivider = view.findViewById(R.id.dialog_yan_view);
		mButton1.setVisibility(View.GONE);
		mButton2.setVisibility(View.GONE);
		mDivider.setVisibility(View.GONE);
		mButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialogClick != null) {
					mDialogClick.onButton1Click();
				}
			}
		});
		mButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialogClick != null) {
					mDialogClick.onButton2Click();
				}
			}
		});
		mDialog.setContentView(view);
	}

	public static SimpleDialog getDialog(Context context) {
		return new SimpleDialog(context);
	}

	public SimpleDialog setCotnentText(String text) {
		mContent.setText(text);
		return this;
	}

	public SimpleDialog setButton1Text(String text) {
		mButton1.setText(text);
		mButton1.setVisibility(View.VISIBLE);
		// The divider copies the other button's visibility, so it shows only once both buttons
		// have text. Setting button 1 alone leaves it GONE; then setting button 2 makes it
		// VISIBLE.
		mDivider.setVisibility(mButton2.getVisibility());
		return this;
	}

	public SimpleDialog setButton2Text(String text) {
		mButton2.setText(text);
		mButton2.setVisibility(View.VISIBLE);
		mDivider.setVisibility(mButton1.getVisibility());
		return this;
	}

	public SimpleDialog setDialogClick(IOnSimpleDialogCilck dialogClick) {
		mDialogClick = dialogClick;
		return this;
	}

	public SimpleDialog isCancelable(boolean cancelable) {
		mDialog.setCancelable(cancelable);
		return this;
	}

	public void showDialog() {
		// Goes through BaseDialog.show, so the dialog joins the DialogTask stack; dismissDialog
		// removes it the same way.
		mDialog.show();
	}

	public void dismissDialog() {
		mDialog.dismiss();
	}

	public interface IOnSimpleDialogCilck {

		public void onButton1Click();

		public void onButton2Click();

	}

	public static BaseDialog showDialog(Context context, String content, String left, String right, final IOnYanDialogCilck cilck) {
		BaseDialog dialog = new BaseDialog(context);
		View mview = View.inflate(context, R.layout.a_dialog_yesandno, null);
		TextView remindTitle = (TextView) mview.findViewById(R.id.dialog_yan_content);
		TextView sumbit = (TextView) mview.findViewById(R.id.dialog_yan_left);
		TextView cancel = (TextView) mview.findViewById(R.id.dialog_yan_right);
		// A null right label hides the right button and the divider, leaving a single button. The
		// left button always shows, with left as its text.
		if (right == null) {
			cancel.setVisibility(View.GONE);
			mview.findViewById(R.id.dialog_yan_view).setVisibility(View.GONE);
		} else {
			cancel.setText(right);
		}
		remindTitle.setText(content);
		sumbit.setText(left);
		sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				// Each click is first reported to MobileDispatcher.monitorListener with the view
				// and this listener's class and method names. It is then forwarded to the callback
				// when one was given; with a null cilck the buttons do nothing else.
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/SimpleDialog$1", "onClick",
						"onClick(Landroid/view/View;)V");
				if (cilck != null) {
					cilck.onLeft();
				}
			}

		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/view/SimpleDialog$2", "onClick",
						"onClick(Landroid/view/View;)V");
				if (cilck != null) {
					cilck.onRight();
				}
			}
		});
		dialog.setContentView(mview);
		// The dialog is shown before being returned, so a caller that stores the result, as
		// IntentionSimpleDialog does, has its reference set by the time any button can be clicked.
		dialog.show();
		return dialog;
	}

	public interface IOnYanDialogCilck {

		public void onLeft();

		public void onRight();

	}
}
