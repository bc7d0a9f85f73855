package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.interfaces;

/**
 * Told when the doctor's services dialog closes, or is cancelled.
 */
public interface DialogCallback {
    void onDismiss();

    void onCancel();
}
