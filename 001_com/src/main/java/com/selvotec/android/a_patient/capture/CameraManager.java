/*
 * Opens, previews, switches and releases one Android camera for display on a SurfaceHolder, using
 * the legacy android.hardware.Camera API. The static checkCamera probes whether a camera can be
 * opened without keeping it, while the instance methods share the mCamera handle and the chosen
 * facing. The expected order is startCamera, then rePreview to begin preview, then closeCamera;
 * changeCamera runs close, start and rePreview itself for the opposite facing.
 */
package com.selvotec.android.a_patient.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
	/**
	 * Open camera handle; null before startCamera, after closeCamera, when no camera had the
	 * wanted facing, or when binding the preview surface failed.
	 */
	private Camera mCamera = null;
	private android.hardware.Camera.Size defaultSize = null;
	/**
	 * Facing that startCamera searches for; changing it takes effect only on the next startCamera
	 * call.
	 */
	private int cameraFacingType=CameraInfo.CAMERA_FACING_BACK;

	/**
	 * True only if the device declares camera hardware and its highest-index camera can be opened
	 * and released now; any exception from opening, such as the camera being held elsewhere, is
	 * swallowed and leaves the result false.
	 */
	public static boolean checkCamera(Context context) {
		boolean result = false;
		//是否支持硬件相机
		if (context.getPackageManager().hasSystemFeature(
				android.content.pm.PackageManager.FEATURE_CAMERA)) {
			int cameraCount = 0;
			Camera cam = null;
			//枚举最后一个相机
			cameraCount = Camera.getNumberOfCameras();
			// Index of the last camera: with two cameras, index 1 is probed.
			cameraCount-=1;
			// 摄像头已开启并被占用	
			try{
				cam = Camera.open(cameraCount);
				cam.stopPreview();
	            cam.release();
	            result=true;
			}catch(Exception e){}
        }

		return result;
	}
	@SuppressLint("NewApi")
	public void startCamera(SurfaceHolder holder) {
		// Enumerating cameras by index needs API level 9; older devices fall back to the default
		// Camera.open().
		if(Build.VERSION.SDK_INT>=9){
			// Opens the first camera whose facing matches cameraFacingType; if none matches,
			// mCamera stays null and the method returns without a camera.
			for(int i=0;i<Camera.getNumberOfCameras();i++){
				CameraInfo cameraInfo=new CameraInfo();
				Camera.getCameraInfo(i, cameraInfo);
				//根据属性选中使用相机
				if(cameraInfo.facing == this.cameraFacingType){
					this.mCamera=Camera.open(i);
					break;
				}
			}
		}else{
			this.mCamera = Camera.open();
		}
		if (this.mCamera == null)
			return;
		Parameters params = mCamera.getParameters();
		//设置相机角度 90度使用
		this.mCamera.setDisplayOrientation(90);
		try{
			this.mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// After a failed surface bind the camera is released and mCamera cleared, so callers
			// see the same null as when no camera matched.
			this.mCamera.release();
			this.mCamera = null;
		}
		params.getSupportedPreviewSizes();
        params.setPreviewSize(720, 480);
        defaultSize = null;
	}
	public Size getDefaultSize() {
		return defaultSize;
	}
	/**
	 * Must only be called while a camera is open.
	 */
	public void closeCamera() {
		this.mCamera.stopPreview();
		this.mCamera.release();
		this.mCamera = null;
	}
	/**
	 * startCamera never calls startPreview, so this stop-then-start is what begins preview after a
	 * camera is opened.
	 */
	public void rePreview() {
		this.mCamera.stopPreview();
		this.mCamera.startPreview();
	}
	public boolean isUseBackCamera(){
		if(this.cameraFacingType==CameraInfo.CAMERA_FACING_BACK)
			return true;
		return false;
	}
	public void useBackCamera(){
		this.cameraFacingType=CameraInfo.CAMERA_FACING_BACK;
	}
	public void useFrontCamera(){
		this.cameraFacingType= CameraInfo.CAMERA_FACING_FRONT;		
	}
	/**
	 * 
	 * @param holder
	 * 如果是后置，切换成前置
	 * 如果是前置，切换成后置
	 */
	public void changeCamera(SurfaceHolder holder){
		// The facing is flipped first so startCamera picks the other camera; the old camera is
		// then closed, which requires it to be open when changeCamera is called.
		if (this.cameraFacingType == CameraInfo.CAMERA_FACING_BACK)
			this.useFrontCamera();
		else if (this.cameraFacingType == CameraInfo.CAMERA_FACING_FRONT)
			this.useBackCamera();
		this.closeCamera();
 		try {
			this.startCamera(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
 		// Preview is restarted only if the reopen actually produced a camera.
 		if (this.mCamera != null)
 			this.rePreview();
	}
	public Camera getmCamera() {
		return mCamera;
	}
}
