/*
 * Shows a panel with two ways to add medicine, picking photos or entering it by hand, and routes
 * the choice by the enterType extra read in init. Callers start it through one of the two
 * startDiarySelectAddMedicalOption overloads. Both put enterType and the patient id into the
 * intent, and the second also puts the content text and a photo count. Picked photos come back in
 * onActivityResult, are posted on EventBus as a PhotoCallBack and close the activity. A touch
 * outside llOption also closes it.
 */
package com.selvotec.ptt.medical.diary;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.qrscan.codescan.ManualInputMedicineActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DiarySelectAddMedicalOption extends AbsBaseActivity
{

	@InjectView(R.id.activity_diary_select_add_medical_option_ll)
	LinearLayout llOption;

	/**
	 * Upper limit on photos, passed to LocalPhotoWallActivity in both photo branches.
	 */
	private int mMaxSelectedCount = 9;

	public static final int REQUEST_CODE_PHOTO = 0x11;

	public static String PATIENT_ID = "patientId";
	private String patientId;
	private int enterType;

	@OnClick({ R.id.activity_diary_select_add_medical_option_photo, R.id.activity_diary_select_add_medical_option_input })
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.activity_diary_select_add_medical_option_photo:
			// Any enterType other than 241 or 242 makes both buttons do nothing, including the
			// default -1 when the extra is missing.
			switch (enterType)
			{
			case 241:
				// For 241 the already-selected count is 0. For 242 it comes from the
				// LocalPhotoCount extra, which falls back to -1 when the three-argument overload
				// started this activity.
				LocalPhotoWallActivity.startActivityForResult(this, 0,
						mMaxSelectedCount, REQUEST_CODE_PHOTO,
						"MedicineChest");
				break;
			case 242:
				LocalPhotoWallActivity.startActivityForResult(this,
						getIntent().getIntExtra("LocalPhotoCount", -1),
						mMaxSelectedCount, REQUEST_CODE_PHOTO,
						"WritePrescription");
				break;

			}
			break;
		case R.id.activity_diary_select_add_medical_option_input:
			switch (enterType)
			{
			case 241:
				ManualInputMedicineActivity.startActivityFromMedicinChest(
						this, patientId);
				// The manual-input path finishes this activity at once, while the photo path stays
				// open until onActivityResult receives data.
				finish();
				break;
			case 242:
				ManualInputMedicineActivity.startActivityFromPrescrition(this,
						patientId, getIntent().getStringExtra("content"));
				finish();
				break;
			}
			break;
		}
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_activity_diary_select_add_medical_option;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		patientId = getIntent().getStringExtra(PATIENT_ID);
		// Falls back to -1 when absent, which matches neither handled case in onClick.
		enterType = getIntent().getIntExtra("enterType", -1);
	}

	public static void startDiarySelectAddMedicalOption(Context context,
			String patientId, int enterType)
	{
		Intent intent = new Intent(context, DiarySelectAddMedicalOption.class);
		intent.putExtra("enterType", enterType);
		intent.putExtra(PATIENT_ID, patientId);
		context.startActivity(intent);
	}
	
	public static void startDiarySelectAddMedicalOption(Context context,
			String patientId, int enterType, String content, int count){
		Intent intent = new Intent(context, DiarySelectAddMedicalOption.class);
		intent.putExtra("enterType", enterType);
		intent.putExtra(PATIENT_ID, patientId);
		intent.putExtra("content", content);
		intent.putExtra("LocalPhotoCount", count);
		context.startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Only ACTION_DOWN is checked, so a drag that starts inside the panel and leaves it does
		// not close the activity. The event is still passed to super even after finish is called.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (isFinish(ev))
			{
				finish();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// True when the touch lies outside the option panel
	public boolean isFinish(MotionEvent event)
	{
		int[] l = new int[2];
		// The panel position from getLocationInWindow and the event coordinates are both in window
		// space here. The bounds are strict, so a touch exactly on an edge counts as outside: with
		// left 0, a touch at x 0 returns true.
		llOption.getLocationInWindow(l);
		int left = l[0];
		int top = l[1];
		if (event.getX() > left && event.getY() > top
				&& event.getX() < llOption.getWidth() + left
				&& event.getY() < llOption.getHeight() + top)
			return false;
		else
			return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 289 reads the photos and pageSource extras. REQUEST_CODE_PHOTO (0x11, that
		// is 17) reads selected_photos and flag instead. Both post the same kind of PhotoCallBack
		// and finish. When data is null nothing is posted and the activity stays open.
		if (requestCode == 289
				&& data != null)
		{
			ArrayList<PhotoEntity> mSelectData = (ArrayList<PhotoEntity>) data
					.getSerializableExtra("photos");
			String pageSource = data.getStringExtra("pageSource");
			UtilLog.e("DiarySelectAddMedicalOption   onActivityResult  pagesource = "
					+ pageSource);
			EventBus.getDefault().post(new PhotoCallBack(mSelectData,pageSource));
			finish();
		}
		
		 // The two checks are separate ifs, but the request codes differ, so at most one branch
		 // runs for a given result.
		 if(requestCode == REQUEST_CODE_PHOTO && data != null){
			String pageSource = data.getStringExtra("flag");
			ArrayList<PhotoEntity> mSelectData = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(mSelectData,pageSource));
			finish();
		 }
	}
}
