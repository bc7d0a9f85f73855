/*
 * Base class for dialogs built from a subclass layout. onCreateDialog inflates getLayout into a
 * Dialog styled by getDialogStyle. onActivityCreated then installs the back-key handler and calls
 * init with that inflated view, so subclasses can rely on the view existing in init. onStart
 * widens the window to full width when isOpenFull allows it, and showD or showDNew add the dialog
 * under TAG after removing any earlier fragment with that tag.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;

import de.greenrobot.event.EventBus;

/**
 * 默认的对话框
 */
public abstract class CustomDialogFragment extends DialogFragment {
    /**
     * Inflated in onCreateDialog and handed to init later.
     */
    private View mContentView;
    /**
     * Tag under which showD and showDNew add this dialog and look for an earlier one; it stays
     * null unless a subclass assigns it.
     */
    protected String TAG = null;

    protected abstract int getLayout();

    protected abstract void init(Bundle savedInstanceState, View contentView);

    protected abstract boolean onKeyBack();

    protected boolean isOpenFull() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }
    protected int getDialogStyle() {
        return R.style.dialog_loading;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getDialogStyle());
        // No parent is given; the view becomes the dialog's content directly.
        mContentView = getActivity().getLayoutInflater().inflate(getLayout(), null);
        dialog.setContentView(mContentView);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of Back is passed to onKeyBack, and its result decides whether
                // the press is consumed; other keys and the key-up fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyBack();
                }
                return false;
            }
        });
        init(savedInstanceState, mContentView);
    }

    @Override
    public Context getContext() {
        // Requires the host activity to be an AbsBaseActivity; with any other host, this cast
        // throws.
        return ((AbsBaseActivity)getActivity()).getContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when the activity is gone or finishing, so the window is not touched during
        // teardown.
        if (getActivity() != null && !getActivity().isFinishing() && isOpenFull()) {
            setProperty();
        }
    }

    public void setProperty() {
        if (getDialog() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }
    }

    /**
     * 发送 eventbus
     * @param iEvent
     */
    public void eventPost(IBaseEvent iEvent) {
        if (iEvent != null) {
            EventBus.getDefault().post(iEvent);
        }
    }

    public void showD() {
        FragmentManager fm = HelperFactory.getInstance().getTopActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment last = fm.findFragmentByTag(TAG);
        if(last != null){
            transaction.remove(last);
        }
        transaction.add(this, TAG);
        // Allowing state loss lets the dialog be shown even after the activity has saved its
        // state, but the transaction can then be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void showDNew(FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment last = fm.findFragmentByTag(TAG);
        if(last != null){
            transaction.remove(last);
        }
        transaction.add(this, TAG);
        transaction.commitAllowingStateLoss();
    }

}
