package com.selvotec.libs.permissions;

/**
 * Told which button of PermissionDialog was tapped.
 */
public interface PermissionDialogListener {
    void onCancel();

    void onGoSettings();
}
