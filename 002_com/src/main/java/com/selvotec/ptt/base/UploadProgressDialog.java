package com.selvotec.ptt.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message, shown while attachments upload; the back key and touches outside do
 * not close it unless an OnKeyListener does.
 */
public class UploadProgressDialog {

    private static final String DEFAULT_MESSAGE = "正在上传...";

    private Dialog mDialog;
    private TextView mMessage;
    private DialogInterface.OnKeyListener mOnKeyListener;

    public void showDialog(Activity activity) {
        showDialog(activity, DEFAULT_MESSAGE);
    }

    public void showDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = new Dialog(activity);
            mDialog.setOwnerActivity(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(activity));
            mMessage = new TextView(activity);
            content.addView(mMessage);
            mDialog.setContentView(content);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.setOnKeyListener(mOnKeyListener);
        }
        mMessage.setText(message);
        mDialog.show();
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        mOnKeyListener = listener;
        if (mDialog != null) {
            mDialog.setOnKeyListener(listener);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
