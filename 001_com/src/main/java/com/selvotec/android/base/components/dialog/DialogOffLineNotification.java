/*
 * Dialog fragment on AbsDialogFragment that supplies the a_dialog_off_line_notification layout
 * through getLayout, keeps the constructor text in mContent, leaves init empty and answers false
 * from onKeyBack.
 */
package com.selvotec.android.base.components.dialog;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsDialogFragment;

public class DialogOffLineNotification extends AbsDialogFragment {
    private String mContent;

    public DialogOffLineNotification(String content) {
        mContent = content;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }

    @Override
    protected int getLayout() {
        return R.layout.a_dialog_off_line_notification;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }
}
