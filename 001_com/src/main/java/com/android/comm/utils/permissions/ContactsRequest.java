/*
 * Declares a contacts permission request that asks for both write and read contacts access and
 * supplies the message shown for a given permission.
 */
package com.android.comm.utils.permissions;

import android.Manifest;

public class ContactsRequest extends PermissionRequest {

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_CONTACTS,Manifest.permission.READ_CONTACTS};
    }

    @Override
    public String getPermissionDescription(String permission) {
        // Only WRITE_CONTACTS gets the contacts message; READ_CONTACTS and any other name fall
        // through to the generic text.
        if(permission.equals(Manifest.permission.WRITE_CONTACTS)) {
            return "需要通讯录权限才能正常使用";
        }
        return "需要获取权限才能正常使用";
    }
}
