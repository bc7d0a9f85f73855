package com.selvotec.libs.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions without the activity forwarding results: a fragment without a view
 * makes the request and tells the callback the outcome, granted at once when nothing is missing.
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "libs_permission_request";
    private static final int REQUEST_CODE = 0x1207;

    public static void request(Activity activity, String permission, PermissionRequestCallback callback) {
        request(activity, new String[]{permission}, callback);
    }

    public static void request(Activity activity, String[] permissions, PermissionRequestCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!Check.hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[missing.size()]);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Checks without asking.
     */
    public static class Check {

        public static boolean hasPermission(Context context, String permission) {
            return Build.VERSION.SDK_INT < 23
                    || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        /** the permissions the app does not start without: phone state and storage */
        public static boolean hasNecessaryPermissions(Context context) {
            return hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                    && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Makes one request when attached and removes itself when the answer comes.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionRequestCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                // recreated by the system without its request: nothing to answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            PermissionRequestCallback answer = callback;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (grantResults.length == 0) {
                answer.onDenied(this.permissions[0]);
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    answer.onDenied(permissions[i]);
                    return;
                }
            }
            answer.onGranted();
        }
    }
}
