/*
 * Shows the recording notice dialog and calls back once the user has agreed.
 * showRecordingNoticeWindow either calls onAgree at once, when the caller says the notice was
 * already shown, or shows a RecordingNoticeDialog that has this object as its listener. The
 * dialog's agree click dismisses it and fires the same callback. setOnAgreedCallback must be
 * called before either path, or the agreement goes unreported.
 */
package com.selvotec.biz.telorder.uitls;

import android.app.Activity;

import com.selvotec.biz.telorder.widget.RecordingNoticeDialog;

/**
 * 功能:操作录音协议弹窗辅助类
 */
public class RecordingAgreementHelper implements RecordingNoticeDialog.OnAgreeRecordingNoticeListener {

    private final Activity activity;
    private RecordingNoticeDialog recordingNoticeDialog;
    private OnAgreedCallback onAgreedCallback;

    public RecordingAgreementHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 录音须知
     */
    public void showRecordingNoticeWindow(boolean isHaveShowed, String recordingNotice) {
        if (isHaveShowed) {
            if (onAgreedCallback != null) {
                onAgreedCallback.onAgree();
            }
        } else {
            // The dialog is built once, so a later call with different notice text still shows the
            // first text.
            if (recordingNoticeDialog == null) {
                recordingNoticeDialog = new RecordingNoticeDialog(activity, recordingNotice, this);
            }
            recordingNoticeDialog.show();
        }
    }

    @Override
    public void onAgreeRecordingNoticeClick() {
        recordingNoticeDialog.dismiss();
        if (null != onAgreedCallback) {
            onAgreedCallback.onAgree();
        }

    }

    public void setOnAgreedCallback(OnAgreedCallback onAgreedCallback) {
        this.onAgreedCallback = onAgreedCallback;
    }

    /**
     * 录音须知是否已同意回调
     */
    public interface OnAgreedCallback {
        /**
         * 同意后回调
         */
        void onAgree();
    }
}
