/*
 * Launches the system camera app to save a photo into a fixed temporary file, then lets the caller
 * move or delete that file. startCamera probes camera 0 through isCameraInUse and shows a toast
 * instead of launching when it cannot be opened. The result reaches the activity's
 * onActivityResult under RESULT_CAPTURE_IMAGE, after which renameFile or deletaTempFile handles
 * the file.
 */
package com.selvotec.base.utils;

import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

@SuppressLint("NewApi")
public class CameraUtil {
	public static final String imgeDir = "";

	public final static String saveImageDir = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
						+ "";

	/**
	 * 存放拍照时的图片名称
	 */
	public static final String tempPhonePath = saveImageDir + "img_temp";

	/**
	 * 定义打开系统相机的标记
	 */
	public static final int RESULT_CAPTURE_IMAGE = 1;

	public static boolean isCameraInUse() {
		Camera camera = null;
		try {
			camera = Camera.open(0);
		} catch (Exception e) {
			// failing to open the camera counts as the camera being in use
			return true;
		}
		if (camera != null) {
			// Released at once so the probe does not hold the camera the camera app needs.
			camera.release();
		}
		return false;
	}

	/**
	 * 开启相机
	 */
	public static void startCamera(Activity activity) {
		if (isCameraInUse()) {
			ToastUtil.shortShow("摄像头已禁用,或其他应用在使用!");
		}else {
			File out = new File(saveImageDir);

			if (!out.exists()) {
				out.mkdirs();
			}

			File newFile = new File(tempPhonePath);
			try {
				// A failed create is only printed; the intent is still sent.
				newFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Intent imageCaptureIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(newFile);
			// EXTRA_OUTPUT makes the camera app write the full image to this file.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			activity.startActivityForResult(imageCaptureIntent,RESULT_CAPTURE_IMAGE);
		}
	}

	public static boolean renameFile(String takePhonePath) {
		if (StringUtils.isEmpty(CameraUtil.tempPhonePath)) {
			return false;
		}
		File sdTempFile = new File(CameraUtil.tempPhonePath);
		File fileName = new File(takePhonePath);

		// False when the move fails, which leaves the temporary file in place.
		return sdTempFile.renameTo(fileName);
	}

	public static void deletaTempFile() {
		if (!StringUtils.isEmpty(CameraUtil.tempPhonePath)) {
			File temp = new File(CameraUtil.tempPhonePath);
			if (temp.exists() && temp.isFile()) {
				temp.delete();
			}
		}
	}

}
