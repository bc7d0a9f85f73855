package com.selvotec.menzhen.voip.floatwindow;

/**
 * Told whether the user granted the float window permission.
 */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
