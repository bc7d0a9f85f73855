package com.selvotec.libs.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selvotec.android.base.async.HelperFactory;

/**
 * Explains a refused permission and offers the app's settings page, where it can be granted; with
 * no activity given it shows over the activity on top.
 */
public class PermissionDialog {

    public static void showDialog(Activity activity, String permission, final PermissionDialogListener listener) {
        final Activity host = activity != null ? activity : HelperFactory.getInstance().getTopActivity();
        if (host == null || host.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(describe(permission))
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getPackageName(), null)));
                        if (listener != null) {
                            listener.onGoSettings();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private static String describe(String permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "需要获取您的位置权限，才能为您推荐附近的医生和医院，请在设置中允许。";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return "需要获取您的相机使用权限，才能拍照和视频问诊，请在设置中允许。";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return "需要获取您的麦克风使用权限，才能语音和视频问诊，请在设置中允许。";
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return "需要获取您的电话状态权限，才能正常使用，请在设置中允许。";
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return "需要获取您的存储权限，才能保存和上传图片，请在设置中允许。";
        }
        return "需要获取权限才能正常使用，请在设置中允许。";
    }
}
