/*
 * Manages runtime permission requests through one shared instance that holds at most one pending
 * PermissionRequest. Each public request method passes a code to requestPermission. That method
 * builds the request with PermissionRequest.newInstance and reports it granted at once below API
 * 23. On newer versions it asks the system only for the permissions still denied. The hosting
 * Activity must forward its onRequestPermissionsResult here, which reports granted or denied to
 * the request and then drops it. A static timestamp ignores any request made within a second of
 * the previous accepted one.
 */
package com.android.comm.utils.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class PermissionUtil {


    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static PermissionUtil mInstance = null;

    /**
     * Synchronized so that two threads making the first call at the same moment cannot create two
     * instances.
     */
    public static synchronized PermissionUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionUtil();
        }
        return mInstance;
    }

    /**
     * Sent with ActivityCompat.requestPermissions. onRequestPermissionsResult ignores results
     * carrying any other code, so an Activity can forward all its permission results here.
     */
    private static final int REQUEST_CODE_PERMISSION = 101;

    /**
     * The single pending request. Each accepted requestPermission call replaces it, and
     * onRequestPermissionsResult clears it after reporting, so only the latest request gets a
     * result.
     */
    private PermissionRequest mRequest = null;

    // 防止高频率弹出对话框
    private static long mLastShowTime = 0;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private PermissionUtil() {
    }

    /**
     * 填写要申请定位的权限
     *
     * @param act
     * @param listener
     */
    public void requestLocation(final Activity act, final OnPermissionListener listener) {
        // The code goes unchanged to PermissionRequest.newInstance, which decides which
        // permissions the request carries. The other request methods work the same way with their
        // own codes.
        requestPermission(act, listener, 103);
    }

    /**
     * 申请相机权限
     *
     * @param act
     * @param listener
     */
    public void requestCamera(final Activity act, final OnPermissionListener listener) {
        requestPermission(act, listener, 104);
    }

    /**
     * 填写权限,申请允许录音的权限
     *
     * @param act
     * @param listener
     */
    public void requestMicroPhone(final Activity act, final OnPermissionListener listener) {
        requestPermission(act, listener, 102);
    }

    /**
     * 申请视频录制所需的相机和录音权限
     *
     * @param act
     * @param listener
     */
    public void requestVideoRecordPermissions(final Activity act, final OnPermissionListener listener) {
        requestPermission(act, listener, 105);
    }

    /**
     * 电话拨打权限
     */
    public void requestCallPhonePermissions(final Activity act, final OnPermissionListener listener){
        requestPermission(act,listener,106);
    }

    /**
     * 通讯录读写权限
     */
    public void requestContactsPermissions(final Activity act, final OnPermissionListener listener) {
        requestPermission(act, listener, 107);
    }

    /**
     * Returns true only when neither READ_PHONE_STATE nor WRITE_EXTERNAL_STORAGE is denied. It
     * only checks the current state, shows no dialog and ignores the pending request.
     */
    public boolean checkNecessaryPermissions(final Activity act) {
        if (PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE)
                && PackageManager.PERMISSION_DENIED != ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        return false;
    }


    /**
     * Attaches the listener to whichever request is pending. With none pending the call does
     * nothing, so call it after a request method.
     */
    public void setDialogDismissListener(OnDialogClickListener onDialogClickListener) {
        if (null != mRequest) {

            mRequest.mDialogListener = onDialogClickListener;

        }

    }

    /**
     * 在调用这个地方做好对权限进行申请
     *
     * @param act
     * @param listener
     * @param requestCode
     */
    private void requestPermission(final Activity act, final OnPermissionListener listener, final int requestCode) {
        // A call within 1000 ms of the last accepted one is dropped with no callback. For example,
        // calls at 5000 ms and 5600 ms leave the second listener unanswered.
        if (System.currentTimeMillis() - mLastShowTime < 1000) {
            return;
        }
        // The time is stamped before the request runs, so the window starts even when the request
        // is granted without a dialog.
        mLastShowTime = System.currentTimeMillis();
        mRequest = PermissionRequest.newInstance(listener, requestCode);
        // Below API 23 permissions are granted at install time, so the request is reported granted
        // with no check. Exceptions thrown by onGranted are printed, not rethrown.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                if (mRequest != null) {
                    mRequest.onGranted();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Keeps only the permissions still denied, so the system dialog asks just for those.
            // For example, with CAMERA held and RECORD_AUDIO denied, only RECORD_AUDIO is
            // requested.
            String[] permissions = mRequest.getPermissions();
            List<String> requestPermission = new ArrayList<>();
            for (String permission : permissions) {
                if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(act, permission)) {
                    requestPermission.add(permission);
                }
            }
            // When nothing is missing, an ordinary request is granted at once. A NecessaryRequest
            // instead goes to onDenied with its first permission and a result of -1, the value of
            // PERMISSION_DENIED.
            if (requestPermission.isEmpty()) {
                if (!(mRequest instanceof NecessaryRequest)) {
                    if (mRequest != null) {
                        mRequest.onGranted();
                    }
                } else {
                    mRequest.onDenied(new String[]{
                            mRequest.getPermissions()[0]
                    }, new int[]{
                            -1
                    }, act);
                }
            } else {
                String[] permissionStrings = new String[requestPermission.size()];
                permissionStrings = requestPermission.toArray(permissionStrings);
                UtilLog.i("permissionStrings = " + Arrays.toString(permissionStrings));
                // The result reaches the Activity later, which must pass it to
                // onRequestPermissionsResult. Until then mRequest stays pending.
                ActivityCompat.requestPermissions(act, permissionStrings, REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * Reports the pending request's outcome and then clears both the request and its listener, so
     * a repeated callback returns early.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults, Activity act) {
        UtilLog.i("permissionUtil onRequestPermissionsResult");
        if (mRequest == null) {
            return;
        }
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // 没有返回结果时逐个检查权限，遇到被拒绝的即回调拒绝
        if (grantResults == null || grantResults.length == 0) {
            String[] per = mRequest.getPermissions();
            int[] granted = new int[]{
                    -1
            };
            // The first denied permission in the request's list is reported alone with result -1,
            // and the request is dropped. If none is denied, control falls through: an empty
            // results array skips the loop below, so it ends in onGranted.
            for (int i = 0; i < per.length; i++) {
                String permission = per[i];
                if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(act, permission)) {
                    mRequest.onDenied(new String[]{
                            permission
                    }, granted, act);
                    mRequest.listener = null;
                    mRequest = null;
                    return;
                }
            }
        }
        // A single PERMISSION_DENIED entry makes the whole request denied. For example, results
        // {0, -1} lead to onDenied with the full arrays.
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            mRequest.onGranted();
            // Clearing the listener and the request on both branches stops one request from being
            // reported twice.
            mRequest.listener = null;
            mRequest = null;
        } else {
            mRequest.onDenied(permissions, grantResults, act);
            mRequest.listener = null;
            mRequest = null;
        }

    }

    /**
     * Removes every fragment the support FragmentManager holds, each in its own transaction.
     * commitAllowingStateLoss lets this run even after the Activity's state has been saved. Back
     * stack entries are only logged, not popped, and an Activity that is not a FragmentActivity is
     * left untouched.
     */
    @TargetApi(11)
    public void clearFragmentManagerInsideFragments(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            int backStackCount = fm.getBackStackEntryCount();
            List<Fragment> fragmentsList = fm.getFragments();
            UtilLog.i("PermissionUtil oncreate count = " + backStackCount + ",fragment count = " + (fragmentsList == null ? 0 : fragmentsList.size()));
            if (null != fragmentsList) {
                for (int i = 0; i < fragmentsList.size(); i++) {
                    Fragment fragment = fragmentsList.get(i);
                    UtilLog.i("PermissionUtil fragment : " + fragment);
                    if (fragment != null) {
                        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                }

            }
        }
    }

}
