/*
 * Uploads a list of entities through UploadResManager while showing a progress dialog, and reports
 * the outcome to an optional callback. startUpload opens the dialog and hands a MyUploadRes to a
 * new manager. The manager then calls back into MyUploadRes, which closes the dialog on
 * completion, cancel or error. It forwards success or error to the ImageUploadCallback set through
 * setImageUploadCallback.
 */
package com.selvotec.oralcavity;

import android.app.Activity;

import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理图片上传的HELPER
 */

public class ImageUploadHelper {
	private Activity activity;
	private UploadResManager uploadResManager;

	private final ProgressDialog mProgressDialog;

	public ImageUploadHelper(Activity activity) {
		this.activity = activity;
		mProgressDialog = new ProgressDialog();
	}

	private void showProgressDialog() {
		mProgressDialog.showDialog(activity, "正在上传");
		mProgressDialog.setStepLong(1);
		mProgressDialog.setmProgress(99);
	}


	public void startUpload(ArrayList<BaseEntity> list) {
		showProgressDialog();
		// A fresh manager is created on each call and stored in the field, so onError can cancel
		// the upload that is running.
		uploadResManager = new UploadResManager();
		uploadResManager.upload(new MyUploadRes(list), "main_uploadAttach");
	}

	private class MyUploadRes implements UploadResManager.UploadResRequest {

		private ArrayList<BaseEntity> listData;

		public MyUploadRes(ArrayList<BaseEntity> list) {
			listData = list;
		}

		@Override
		public List<BaseEntity> getResList() {
			return listData;
		}

		@Override
		public String getPatientId() {
			// The current user's id, turned into a string by concatenation, goes to the manager as
			// the patient id.
			return User.newInstance().getUserId() + "";
		}

		@Override
		public void onProgress(long total, long current) {

		}

		@Override
		public void onResponse(int status, List<BaseEntity> list, int position, boolean isComplete) {
			UtilLog.e("ImageUploadHelper onResponse ====== status = " + status + " list.size = " + list.size() +
					" position = " + position + " isComplete = " + isComplete);
			// Calls with isComplete false are only logged; the dialog stays open and the callback
			// hears nothing until the completing call.
			if (isComplete) {
				mProgressDialog.dismiss();
				if(imageUploadCallback != null){
					imageUploadCallback.onSuccess(list);
				}
			}
		}

		@Override
		public void onCancel() {
			// Cancel closes the dialog but reports nothing to the callback, so a caller waiting on
			// onSuccess or onError gets no answer.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}

		@Override
		public void onError(int errorCode, String eMsg) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			uploadResManager.cancle();
			if(imageUploadCallback != null){
				imageUploadCallback.onError(errorCode, eMsg);
			}
		}
	}

	public interface ImageUploadCallback{
		void onSuccess(List<BaseEntity> list);
		void onError(int errorCode, String message);
	}
	private ImageUploadCallback imageUploadCallback;
	public void setImageUploadCallback(ImageUploadCallback imageUploadCallback){
		this.imageUploadCallback = imageUploadCallback;
	}
}
