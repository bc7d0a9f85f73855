/*
 * A dialog that cannot be closed with the back key. The only way out is the tv_right view, which
 * dismisses the dialog, calls exit(false) on the HelperFactory instance and then reStart.
 */
package com.selvotec.android.base.components.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsDialogFragment;
import com.selvotec.android.base.async.HelperFactory;

public class DialogPwdChanged extends AbsDialogFragment {

    @Override
    protected int getLayout() {
        return R.layout.a_dialog_logout_notification;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
    }

    /**
     * 当按了返回键
     *
     * @return 返回true 不会弹出。
     */
    @Override
    protected boolean onKeyBack() {
        // Always returns true, which per this method's doc keeps the dialog from being popped, so
        // the back key never closes it.
        return true;
    }

    @OnClick(R.id.tv_right)
    public void logIn() {
        // Dismisses the dialog first, then calls exit(false) and reStart in that order.
        dismiss();
        HelperFactory.getInstance().exit(false);
        HelperFactory.getInstance().reStart();
    }

    @Override
    protected boolean isOpenFull() {
        return false;
    }
}
