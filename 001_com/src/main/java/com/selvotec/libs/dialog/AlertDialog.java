package com.selvotec.libs.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A notice with a title, a message and one button across its middle; it closes only through the
 * button, whose listener is then told.
 */
public class AlertDialog {

    private String mTitle;
    private String mMessage;
    private String mCenterText;
    private OnDialogClickListener mCenterListener;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setCenter(String text, OnDialogClickListener listener) {
        mCenterText = text;
        mCenterListener = listener;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setCancelable(false)
                .setNeutralButton(mCenterText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCenterListener != null) {
                            mCenterListener.onClick();
                        }
                    }
                })
                .show();
    }
}
