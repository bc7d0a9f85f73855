package com.selvotec.libs.dialog;

/**
 * Told that a button of AlertDialog was tapped.
 */
public interface OnDialogClickListener {
    void onClick();
}
