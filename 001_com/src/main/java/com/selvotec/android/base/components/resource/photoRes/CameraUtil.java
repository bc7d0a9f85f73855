package com.selvotec.android.base.components.resource.photoRes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.storage.AppDir;

import java.io.File;

/**
 * 拍照工具类
 *
 */
@SuppressLint("NewApi")
public class CameraUtil {



    /**
     * Probes camera id 0 by opening it; failure to open is treated as in use. The finally block
     * releases the camera on the success path.
     */
    private static boolean isCameraInUse() {
        boolean isInUse = true;
        Camera camera = null;

        try {
            camera = Camera.open(0);
        } catch (RuntimeException e) {
            if (camera != null) {
                camera.release();
            }
            return isInUse;
        } catch (Exception ex) {
            if (camera != null) {
                camera.release();
            }
            return isInUse;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        // Reached only when open succeeded, after finally has released the camera again.
        isInUse = false;

        return isInUse;
    }

    /**
     * The request code under which the album pages read the taken photo back.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * A new file for a photo taken now, in the app's picture folder.
     */
    public static String generatePhotoPath() {
        File dir = new File(BrowsePicturesActivity.IMAGE_DIRECTORY);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static void startCamera(Activity activity, String takePhonePath) {
        startCamera(activity, takePhonePath, REQUEST_CAMERA);
    }

    /**
     * 启动相机
     *
     * @param requestCode 请求码
     */
    public static void startCamera(final Activity activity, final String takePhonePath, final int requestCode) {
        // The camera starts only after permission is granted; denial does nothing.
        PermissionUtil.getInstance().requestCamera(activity, new OnPermissionListener() {
            @Override
            public void onGranted() {
                start(activity, takePhonePath, requestCode);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    private static void start(Activity activity, String takePhonePath, int requestCode) {
        if (isCameraInUse()) {
            ToastUtil.longShow("摄像头已禁用,或其他应用在使用!");
        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output path is converted to a content Uri so the camera app can write into it.
            Uri uri = AppDir.Provider.filePathToUri(activity, takePhonePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // 设置拍摄质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
