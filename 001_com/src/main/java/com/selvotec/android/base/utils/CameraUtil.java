package com.selvotec.android.base.utils;

import android.annotation.SuppressLint;
import android.hardware.Camera;

@Deprecated
@SuppressLint("NewApi")
public class CameraUtil {

	/**
	 * Reports the camera as in use when the front camera (or the first camera, if none faces front)
	 * cannot be opened; any opened camera is
	 * released in finally so the check does not keep it.
	 */
	public static boolean isCameraInUse() {
		boolean result = true;
		Camera mCamera = null;
		try {
			int cameraId = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = i;
					break;
				}
			}
			mCamera = Camera.open(cameraId);
			result = false;
		} catch (RuntimeException e) {
			result = true;
		} catch (Exception e) {
			result = true;
		} finally {
			if (mCamera != null)
				mCamera.release();
		}
		return result;
	}
}
