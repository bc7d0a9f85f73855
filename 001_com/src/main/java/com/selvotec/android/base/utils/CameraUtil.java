package com.selvotec.android.base.utils;

import android.annotation.SuppressLint;
import android.hardware.Camera;

@Deprecated
@SuppressLint("NewApi")
public class CameraUtil {

	/**
	 * Reports the camera as in use when the front camera cannot be opened; any opened camera is
	 * released in finally so the check does not keep it.
	 */
	public static boolean isCameraInUse() {
		boolean result = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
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
