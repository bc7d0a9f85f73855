/*
 * Dialog fragment whose content is the off-line notification layout. Its init does no setup on the
 * inflated view, and its back-key hook always returns false.
 */
package com.selvotec.base.dialog;

import android.os.Bundle;
import android.view.View;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsDialogFragment;

public class DialogOffLineNotification extends AbsDialogFragment
{

    @Override
    protected int getLayout() {
        return R.layout.a_dialog_off_line_notification;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }
}
