package com.selvotec.prehospital.booking.detail;

import android.content.Context;

import com.selvotec.prehospital.drgroup.conversation.WaitDialog;

/**
 * The modal wait dialog of the booking pages, shown while an order request runs.
 */
public class WaitingDialog extends WaitDialog {

    public WaitingDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
