package com.selvotec.prehospital.base.components.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A message with one or two buttons; button 1 is on the left, button 2 (shown only when it has a
 * text) on the right, and each click goes to the IOnSimpleDialogCilck set. The setters can be
 * chained and take effect at the next showDialog().
 */
public class SimpleDialog {

    public interface IOnSimpleDialogCilck {
        void onButton1Click();

        void onButton2Click();
    }

    private final Context mContext;
    private String mContent;
    private String mButton1Text;
    private String mButton2Text;
    private boolean mCancelable = true;
    private IOnSimpleDialogCilck mDialogClick;
    private AlertDialog mDialog;

    private SimpleDialog(Context context) {
        mContext = context;
    }

    public static SimpleDialog getDialog(Context context) {
        return new SimpleDialog(context);
    }

    public SimpleDialog setCotnentText(String content) {
        mContent = content;
        return this;
    }

    public SimpleDialog setButton1Text(String text) {
        mButton1Text = text;
        return this;
    }

    public SimpleDialog setButton2Text(String text) {
        mButton2Text = text;
        return this;
    }

    public SimpleDialog setDialogClick(IOnSimpleDialogCilck dialogClick) {
        mDialogClick = dialogClick;
        return this;
    }

    public void isCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void showDialog() {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(mContent)
                .setCancelable(mCancelable)
                .setNegativeButton(mButton1Text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDialogClick != null) {
                            mDialogClick.onButton1Click();
                        }
                    }
                });
        if (!TextUtils.isEmpty(mButton2Text)) {
            builder.setPositiveButton(mButton2Text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mDialogClick != null) {
                        mDialogClick.onButton2Click();
                    }
                }
            });
        }
        mDialog = builder.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
