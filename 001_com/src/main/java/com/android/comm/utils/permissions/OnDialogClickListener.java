package com.android.comm.utils.permissions;

/**
 * Told which button of the "permission denied" dialog was tapped.
 */
public interface OnDialogClickListener {
    void onGoSettings();

    void onCancel();
}
