/*
 * Title-less dialog with four choices. A tap reports the id given to the constructor and an action
 * code to an optional listener, then closes the dialog. The id comes back unchanged, which lets
 * one listener tell several dialogs apart.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 自定义对话框
 * 
 */
public class RecordingDialogAddMedicine extends Dialog {
	/**
	 * Receives the constructor's id and one of the DIALOG_ codes below; for example, tapping
	 * tv_upload_yaohe calls back(mId, 3).
	 */
	public interface OnCustomDialogListener {
		public void back(int mId, int function);
	}
	
	/**
	 * Cancel is reported as code 0, like any other choice, rather than through dialog
	 * cancellation.
	 */
	public static final int DIALOG_FUNC_CANCEL = 0;
	public static final int DIALOG_FUNC_ADD_MEDICINE = 1;
	public static final int DIALOG_FUNC_UPLOAD_YAO_FANG = 2;
	public static final int DIALOG_APP_UPLOAD_YAO_HE = 3;
	
	private OnCustomDialogListener customDialogListener;
	private int mId = 0;

	public RecordingDialogAddMedicine(Context context, int id, OnCustomDialogListener customDialogListener) {
		super(context, R.style.recording_no_title_dialog);
		this.customDialogListener = customDialogListener;
		this.mId = id;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recording_dialog_add_medicine);
		// 初始化界面控件
		initView();
	}

	/**
	 * Runs from onCreate after setContentView, because findViewById needs the inflated layout; an
	 * id missing from that layout makes its setOnClickListener call throw.
	 */
	private void initView() {
		
		TextView tv_upload_yaofang = (TextView) findViewById(R.id.tv_upload_yaofang);
		TextView tv_upload_yaohe = (TextView) findViewById(R.id.tv_upload_yaohe);
		TextView tv_add_medicine = (TextView) findViewById(R.id.tv_add_medicine);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		
		tv_upload_yaofang.setOnClickListener(clickListener);
		tv_upload_yaohe.setOnClickListener(clickListener);
		tv_add_medicine.setOnClickListener(clickListener);
		tv_cancel.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			// Each case calls the listener before it dismisses, so the listener runs while the
			// dialog is still showing; an unmatched id leaves the dialog open.
			switch (v.getId()) {
			case R.id.tv_upload_yaofang:
			if (customDialogListener != null) 
				customDialogListener.back(mId, DIALOG_FUNC_UPLOAD_YAO_FANG);
				
				RecordingDialogAddMedicine.this.dismiss();
				break;

			case R.id.tv_upload_yaohe:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_APP_UPLOAD_YAO_HE);
				
				RecordingDialogAddMedicine.this.dismiss();
					break;
				
			case R.id.tv_add_medicine:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_FUNC_ADD_MEDICINE);
				
				RecordingDialogAddMedicine.this.dismiss();
				break;
				
			case R.id.tv_cancel:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_FUNC_CANCEL);
				
				RecordingDialogAddMedicine.this.dismiss();
				break;
				
				default:
					break;
			}
		}
	};

}
