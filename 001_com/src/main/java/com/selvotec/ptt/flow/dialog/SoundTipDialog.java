package com.selvotec.ptt.flow.dialog;

import android.content.Context;
import android.view.View;

import com.selvotec.android.base.components.dialog.GeneralDialog;

/**
 * Asks before a voice message plays (it plays aloud); the positive button plays it, the negative
 * one only closes the dialog.
 */
public class SoundTipDialog {

    private final GeneralDialog mDialog;

    public SoundTipDialog(Context context) {
        mDialog = new GeneralDialog(context);
    }

    public SoundTipDialog builder() {
        mDialog.builder().setMsg("语音将以扬声器播放，确定播放吗？");
        return this;
    }

    public SoundTipDialog setCancelableOnTouchOutside(boolean cancel) {
        mDialog.setCancelableOnTouchOutside(cancel);
        return this;
    }

    public SoundTipDialog setPositiveButton(View.OnClickListener listener) {
        mDialog.setPositiveButton("播放", listener);
        return this;
    }

    public SoundTipDialog setNegativeButton(View.OnClickListener listener) {
        mDialog.setNegativeButton("取消", listener);
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
