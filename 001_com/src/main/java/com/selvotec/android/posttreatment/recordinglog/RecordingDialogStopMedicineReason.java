/*
 * Dialog offering eight reasons for stopping a medicine. Each tap reports the dialog id, a reason
 * code from 0 to 7 and the position given at construction to an optional listener, then closes the
 * dialog. nFuncToString turns those codes into upper-case text keys.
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
public class RecordingDialogStopMedicineReason extends Dialog {
	
	/**
	 * Codes follow the view order: tv_stop_reason_1 reports 0, and so on up to tv_stop_reason_8,
	 * which reports 7.
	 */
	public static final int DIALOG_FUNC_NO_ILL = 0;
	public static final int DIALOG_FUNC_IRRITABILITY = 1;
	public static final int DIALOG_FUNC_STOP_BY_DOCTOR = 2;
	public static final int DIALOG_APP_SIDE_EFFECT = 3;
	public static final int DIALOG_APP_OTHER_MEDICINE = 4;
	public static final int DIALOG_APP_SIDE_NO_MEDICINE = 5;
	public static final int DIALOG_APP_SIDE_ILL_NO_CHANGE = 6;
	public static final int DIALOG_APP_SIDE_NO_REASON = 7;
	
	/**
	 * Maps a code to its key; any code outside 0 to 7 keeps the initial value and so reads the
	 * same as 7. For example, 3 gives SIDEEFFECT, and 9 gives NOREASON.
	 */
	public static String nFuncToString(int nFunc) {
		String strFunc = "NOREASON";
		
		switch (nFunc) {
		case DIALOG_FUNC_NO_ILL:
			strFunc = "RECOVER";
			break;
		case DIALOG_FUNC_IRRITABILITY:
			strFunc = "ALLERGY";
			break;
		case DIALOG_FUNC_STOP_BY_DOCTOR:
			strFunc = "DOCTORADVICE";
			break;
		case DIALOG_APP_SIDE_EFFECT:
			strFunc = "SIDEEFFECT";
			break;
		case DIALOG_APP_OTHER_MEDICINE:
			strFunc = "EDTOTHER";
			break;
		case DIALOG_APP_SIDE_NO_MEDICINE:
			strFunc = "NOMEDICINE";
			break;
		case DIALOG_APP_SIDE_ILL_NO_CHANGE:
			strFunc = "NOBETTER";
			break;
		case DIALOG_APP_SIDE_NO_REASON:
			strFunc = "NOREASON";
			break;		
		}
		
		return strFunc;
	}
	
	private OnCustomDialogListener customDialogListener;
	private int mId = 0;
	/**
	 * Set once in the constructor and passed unchanged in every callback.
	 */
	private int nPosition;
	
	public interface OnCustomDialogListener {
		public void back(int mId, int function, int position);
	}
	
	/**
	 * The position is fixed for each dialog, so reporting a reason for another position needs a
	 * new dialog.
	 */
	public RecordingDialogStopMedicineReason(Context context, int id, int position, OnCustomDialogListener customDialogListener) {
		super(context, R.style.recording_no_title_dialog);
		this.customDialogListener = customDialogListener;
		this.mId = id;
		this.nPosition = position;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recording_dialog_stop_medicine_reason);
		
		// 初始化界面控件
		initView();
	}
	
	/**
	 * Eight reason views get the listener, and the switch reports each of them.
	 */
	private void initView() {
		
		TextView tv_stop_reason_1 = (TextView) findViewById(R.id.tv_stop_reason_1);
		TextView tv_stop_reason_2 = (TextView) findViewById(R.id.tv_stop_reason_2);
		TextView tv_stop_reason_3 = (TextView) findViewById(R.id.tv_stop_reason_3);
		TextView tv_stop_reason_4 = (TextView) findViewById(R.id.tv_stop_reason_4);
		
		tv_stop_reason_1.setOnClickListener(clickListener);
		tv_stop_reason_2.setOnClickListener(clickListener);
		tv_stop_reason_3.setOnClickListener(clickListener);
		tv_stop_reason_4.setOnClickListener(clickListener);
		
		TextView tv_stop_reason_5 = (TextView) findViewById(R.id.tv_stop_reason_5);
		tv_stop_reason_5.setOnClickListener(clickListener);
		
		TextView tv_stop_reason_6 = (TextView) findViewById(R.id.tv_stop_reason_6);
		tv_stop_reason_6.setOnClickListener(clickListener);
		
		TextView tv_stop_reason_7 = (TextView) findViewById(R.id.tv_stop_reason_7);
		tv_stop_reason_7.setOnClickListener(clickListener);
		
		TextView tv_stop_reason_8 = (TextView) findViewById(R.id.tv_stop_reason_8);
		tv_stop_reason_8.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			// Each of the eight views reports its own reason code before the dialog closes.
			switch (v.getId()) {
			case R.id.tv_stop_reason_1:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_FUNC_NO_ILL, nPosition);
				break;

			case R.id.tv_stop_reason_2:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_FUNC_IRRITABILITY, nPosition);
					break;
				
			case R.id.tv_stop_reason_3:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_FUNC_STOP_BY_DOCTOR, nPosition);
				break;
				
			case R.id.tv_stop_reason_4:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_APP_SIDE_EFFECT, nPosition);

				break;

			case R.id.tv_stop_reason_5:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_APP_OTHER_MEDICINE, nPosition);
				break;

			case R.id.tv_stop_reason_6:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_APP_SIDE_NO_MEDICINE, nPosition);
				break;

			case R.id.tv_stop_reason_7:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_APP_SIDE_ILL_NO_CHANGE, nPosition);
				break;

			case R.id.tv_stop_reason_8:
				if (customDialogListener != null) 
					customDialogListener.back(mId, DIALOG_APP_SIDE_NO_REASON, nPosition);
				break;

				default:
					break;
			}
			
			// Dismissal comes after the switch, so the dialog closes on any tap routed here,
			// matched or not, and only after the listener has run.
			RecordingDialogStopMedicineReason.this.dismiss();
		}
	};
}
