package com.android.comm.utils.permissions;

/**
 * Told whether the permissions asked for were granted.
 */
public interface OnPermissionListener {
    void onGranted();

    void onDenied();
}
