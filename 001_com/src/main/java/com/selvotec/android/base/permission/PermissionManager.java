/*
 * Runs one runtime permission request at a time through a singleton. request() grants at once when
 * the list is empty or every permission is already held; otherwise it stores the request and asks
 * the system with request code 101. The activity must forward its onRequestPermissionsResult here.
 * If every result is granted, the stored callback gets onGranted. If any is denied, a dialog names
 * the first denied permission; both of its buttons report onDenied, and the positive one also
 * opens the app's system settings page. A newer prompted request replaces the stored one, so
 * results go to whichever callback was stored last.
 */
package com.selvotec.android.base.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

/**
 * Please use PermissionUtil to request permission
 */
@Deprecated
public final class PermissionManager {

    /**
     * The request awaiting a system result. It is set only when a system prompt is actually
     * launched and is not reset after a result is handled.
     */
    private PermissionRequest mRequest = null;

    /**
     * Private so that the only instance is the one held by Inner.
     */
    private PermissionManager() {
    }

    /**
     * Holder-class idiom: Inner is loaded and the instance built on the first call, and JVM class
     * initialization makes this thread-safe without locks.
     */
    public static PermissionManager getInstance() {
        return Inner.instance;
    }

    /**
     * requestCode is passed on to showDialog but is not compared against 101 here, so any
     * forwarded result is treated as the stored request's result.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Activity activity) {
            if(grantResults.length == 0) {
                if (mRequest != null && mRequest.callback != null) {
                    mRequest.callback.onDenied();
                }
                return;
            }

        // An empty grantResults array means an interrupted request; it is reported as denied
        // above.
        boolean isGranted = true;
        // index stops at the first denied entry, and the system returns grantResults in the same
        // order as permissions, so they pair up. For example, results {GRANTED, DENIED} give index
        // 1 and describe permissions[1].
        int index = 0;
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
            index++;
        }

        if (isGranted) {
            if (mRequest != null && mRequest.callback != null) {
                mRequest.callback.onGranted();
            }
        } else {
            // Only the first denied permission is described in the dialog, even when several were
            // denied.
            showDialog(requestCode, permissions[index], activity);
        }
    }

    /**
     * Reached through PermissionRequest.Builder.request(), which ensures an activity, a callback
     * and a non-empty list. Permissions that are already held short-circuit to a synchronous
     * onGranted, without storing the request or prompting.
     */
    protected void request(PermissionRequest request) {
        if (request.permissions == null || request.permissions.length == 0) {
            request.callback.onGranted();
            return;
        }

        if (Check.hasPermissions(request.activity, request.permissions)) {
            request.callback.onGranted();
            return;
        }

        mRequest = request;
        // The system echoes 101 back as requestCode when it delivers the result to the activity.
        ActivityCompat.requestPermissions(request.activity, request.permissions, 101);
    }

    private void showDialog(int requestCode, String permission, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getPermissionDescription(permission));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRequest != null && mRequest.callback != null) {
                    mRequest.callback.onDenied();
                }
            }
        });
        // Going to settings reports onDenied right away; the caller is not told if the user later
        // grants the permission there.
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mRequest != null && mRequest.callback != null) {
                    mRequest.callback.onDenied();
                }

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });

        AlertDialog permissionDialog = builder.create();
        // Outside taps are disabled and the back key is consumed, so the user has to pick one of
        // the two buttons, and each of them reports onDenied.
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        permissionDialog.show();
    }

    /**
     * Empty or null names get a generic English text. Permissions not listed here return the raw
     * permission string itself as the message.
     */
    private static String getPermissionDescription(String permission) {
        String description = permission;
        if (TextUtils.isEmpty(permission)) {
            description = "Need Permission";
        } else if (Manifest.permission.WRITE_CALENDAR.equals(permission)) {
            description = "需要读取日程权限才能正常使用";
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            description = "需要拨打电话权限才能正常使用";
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            description = "需要相机权限才能正常使用";
        } else if (Manifest.permission.WRITE_CONTACTS.equals(permission)) {
            description = "需要读取通讯录权限才能正常使用";
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            description = "需要定位权限才能正常使用";
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            description = "需要麦克风权限才能正常使用";
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            description = "需要读取手机状态信息权限才能正常使用";
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            description = "需要外部存储读写权限才能正常使用";
        }
        return description;
    }

    /**
     * Static permission queries usable without the singleton; request() relies on hasPermissions.
     */
    public static class Check {
        public static boolean hasPhoneStatePermission(Context context) {
            return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
        }

        public static boolean hasCalendarPermission(Context context) {
            return hasPermission(context, Manifest.permission.WRITE_CALENDAR);
        }

        /**
         * Checks READ_CONTACTS only; WRITE_CONTACTS is not consulted.
         */
        public static boolean hasContractPermission(Context context) {
            return hasPermission(context, Manifest.permission.READ_CONTACTS);
        }

        /**
         * An empty or null permission name counts as held.
         */
        public static boolean hasPermission(Context context, String permission) {
            if (TextUtils.isEmpty(permission)) {
                return true;
            }

            int result = ContextCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * A null or empty array counts as all held. Otherwise it returns false at the first
         * permission not granted.
         */
        public static boolean hasPermissions(Context context, String[] permission) {
            if (permission == null || permission.length == 0) {
                return true;
            }

            for (String perm : permission) {
                if (!hasPermission(context, perm)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Requires both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE. checkSelfPermission returns
         * only GRANTED or DENIED, so testing for DENIED is equivalent.
         */
        public static boolean hasNecessaryPermissions(Context context) {
            int result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            return true;
        }
    }

    private static class Inner {
        private static PermissionManager instance = new PermissionManager();
    }
}
