package com.android.comm.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * One request for a group of permissions (chosen by PermissionUtil's request code): it tells its
 * listener the outcome and, on a denial, explains the permission in a dialog that leads to the
 * app's settings.
 */
public abstract class PermissionRequest {

    OnPermissionListener listener;
    OnDialogClickListener mDialogListener;

    public abstract String[] getPermissions();

    public abstract String getPermissionDescription(String permission);

    static PermissionRequest newInstance(OnPermissionListener listener, int requestCode) {
        PermissionRequest request;
        switch (requestCode) {
            case 102:
                request = new SinglePermissionRequest(Manifest.permission.RECORD_AUDIO,
                        "为了保证正常向您提供问诊录音、语音输入和视频功能，需要获取您的麦克风使用权限，请允许。");
                break;
            case 103:
                request = new SinglePermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION,
                        "需要获取您的位置权限才能正常使用");
                break;
            case 104:
                request = new SinglePermissionRequest(Manifest.permission.CAMERA,
                        "需要获取您的相机使用权限才能正常使用");
                break;
            case 105:
                request = new VideoRecordRequest();
                break;
            case 106:
                request = new SinglePermissionRequest(Manifest.permission.CALL_PHONE,
                        "需要获取您的电话权限才能正常使用");
                break;
            case 107:
                request = new ContactsRequest();
                break;
            default:
                request = new NecessaryRequest();
        }
        request.listener = listener;
        return request;
    }

    public void onGranted() {
        if (listener != null) {
            listener.onGranted();
        }
    }

    public void onDenied(String[] permissions, int[] grantResults, Activity act) {
        if (listener != null) {
            listener.onDenied();
        }
        String denied = permissions != null && permissions.length > 0 ? permissions[0] : getPermissions()[0];
        if (permissions != null && grantResults != null) {
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    denied = permissions[i];
                    break;
                }
            }
        }
        if (act == null || act.isFinishing()) {
            return;
        }
        final Activity activity = act;
        final OnDialogClickListener dialogListener = mDialogListener;
        new AlertDialog.Builder(activity)
                .setMessage(getPermissionDescription(denied))
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        if (dialogListener != null) {
                            dialogListener.onGoSettings();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) {
                            dialogListener.onCancel();
                        }
                    }
                })
                .show();
    }

    /** one permission and the text that explains it */
    private static class SinglePermissionRequest extends PermissionRequest {
        private final String permission;
        private final String description;

        SinglePermissionRequest(String permission, String description) {
            this.permission = permission;
            this.description = description;
        }

        @Override
        public String[] getPermissions() {
            return new String[]{permission};
        }

        @Override
        public String getPermissionDescription(String permission) {
            return description;
        }
    }
}
