/*
 * An immutable description of one permission request: an activity, the permissions, a callback and
 * a dialog flag. It can be built only through the nested Builder, because the constructor is
 * private. Builder.request() checks that an activity, a callback and at least one permission are
 * set, then hands the request to the PermissionManager singleton, which later calls the Callback's
 * onGranted or onDenied.
 */
package com.selvotec.android.base.permission;

import android.app.Activity;

/**
 * Please use PermissionUtil to request permission
 */
@Deprecated
public class PermissionRequest {
    protected final Activity activity;
    protected final String[] permissions;
    protected final Callback callback;
    protected final boolean isShowDialog;

    private PermissionRequest(Activity activity, Callback callback, String[] permissions, boolean isShowDialog) {
        this.permissions = permissions;
        this.callback = callback;
        this.activity = activity;

        this.isShowDialog = isShowDialog;
    }

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    public static class Builder {
        protected Activity activity = null;
        protected String[] permissions;
        protected Callback callback;
        /**
         * The dialog flag defaults to true unless setWithDialog changes it.
         */
        protected boolean isShowDialog = true;

        public Builder() {

        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setWithDialog(boolean is){
            isShowDialog = is;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Replaces any array set earlier with a one-element array; setPermissions likewise
         * replaces rather than appends.
         */
        public Builder setPermission(String permission) {
            this.permissions = new String[]{permission};
            return this;
        }

        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Returns silently when a required piece is missing or the list is empty, so in that case
         * the callback is never invoked.
         */
        public void request() {
            if (permissions == null || permissions.length == 0 || callback == null || activity == null) {
                return;
            }
            PermissionManager.getInstance().request(new PermissionRequest(activity, callback, permissions,isShowDialog));
        }
    }
}
