package com.selvotec.libs.permissions;

/**
 * Told whether all the permissions asked for were granted, or which one was refused first.
 */
public interface PermissionRequestCallback {
    void onGranted();

    void onDenied(String permission);
}
