package com.android.comm.utils.permissions;

import android.Manifest;

/**
 * The permissions the app cannot run without (see PermissionUtil.checkNecessaryPermissions): when
 * they are missing the request always ends in the denial dialog.
 */
public class NecessaryRequest extends PermissionRequest {

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public String getPermissionDescription(String permission) {
        return "需要获取权限才能正常使用";
    }
}
