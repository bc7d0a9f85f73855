/*
 * Base dialog fragment that builds its dialog from a subclass layout, reports the back key to
 * onKeyBack and gives the inflated view to init. onCreateDialog stores the inflated view in
 * mContentView, and onActivityCreated, which the fragment runs after it, passes that view to init.
 * By default onStart stretches the window to full width, and onPause dismisses the dialog. When
 * isEventBus returns true, onResume registers on the default EventBus and onPause unregisters.
 * showD adds the fragment to the top activity under TAG.
 */
package com.selvotec.android.base.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.selvotec.base.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.dialog.BlurDialogFragment;
import com.selvotec.android.base.event.IBaseEvent;

import de.greenrobot.event.EventBus;

public abstract class AbsDialogFragment extends BlurDialogFragment {

    protected String TAG = null;
    private View mContentView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog_loading style and the no-outside-cancel flag below apply to every subclass;
        // only the back key, through onKeyBack, can close it from the keyboard.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_loading);
        mContentView = getActivity().getLayoutInflater().inflate(getLayout(), null);
        dialog.setContentView(mContentView);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is passed on, so each press calls onKeyBack once and not again
                // on key-up; its return value decides whether the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    return onKeyBack();
                }
                return false;
            }
        });
        init(savedInstanceState, mContentView);
    }

    protected abstract boolean onKeyBack();

    @Override
    public void onStart() {
        super.onStart();
        // A finishing or detached activity is skipped, so no window attributes are set on a dialog
        // that is being torn down.
        if (getActivity() != null && !getActivity().isFinishing() && isOpenFull()) {
            setProperty();
        }
    }

    protected boolean isOpenFull() {
        return true;
    }

    public boolean isCloseDialog() {
        return true;
    }

    public void setProperty() {
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    protected abstract void init(Bundle savedInstanceState, View contentView);

    protected abstract int getLayout();

    protected FragmentManager getSupportManager() {
        return getActivity().getSupportFragmentManager();
    }

    protected boolean isEventBus() {
        return false;
    }

    public void eventPost(IBaseEvent iEvent) {
        if (iEvent != null) {
            EventBus.getDefault().post(iEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here must pair with the unregister in onPause, so isEventBus should give
        // the same answer in both.
        if (isEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the default true, the dialog closes whenever the fragment pauses, for example when
        // the app goes to the background.
        if (isCloseDialog()) {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }
        if (isEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showD() {
        // Lookup and add both use TAG, so a dialog already attached under the same TAG is removed
        // in the same transaction rather than stacked.
        FragmentManager fragmentManager = HelperFactory.getInstance().getTopActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.add(this, TAG);
        // Allowing state loss lets the commit run even after the activity has saved its state; in
        // that case the add may not be restored later.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
