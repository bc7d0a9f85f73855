package com.selvotec.menzhen.voip.floatwindow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Asks for the permission to draw over other apps, which the call's float window needs: opens the
 * system settings page for it and, when the user comes back, tells the listener whether it was
 * granted. It shows nothing of its own.
 */
public class FloatWindowPermissionActivity extends Activity {
    private static final int REQUEST_CODE_OVERLAY = 1;

    private static PermissionListener sPermissionListener;

    /**
     * Before Android 6.0 the permission is granted at install time.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Calls onSuccess at once when the permission is already there; otherwise the answer comes
     * after the user leaves the settings page.
     */
    public static void requestFloatWindowPermission(Context context, PermissionListener listener) {
        if (checkFloatWindowPermission(context)) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        sPermissionListener = listener;
        Intent intent = new Intent(context, FloatWindowPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())), REQUEST_CODE_OVERLAY);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        finishWithResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OVERLAY) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        PermissionListener listener = sPermissionListener;
        sPermissionListener = null;
        if (listener != null) {
            if (checkFloatWindowPermission(this)) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }
        finish();
    }
}
