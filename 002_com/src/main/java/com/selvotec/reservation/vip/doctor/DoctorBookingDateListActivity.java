/*
 * Shows a grid of a doctor's dates, taken from extras set by startDoctorBookingDateListActivity,
 * and opens DoctorBookingDayActivity for a tapped date that can be ordered. The screen slides in
 * from the bottom. It slides out when a dismiss layer or the back key is pressed, or when the day
 * screen returns FINISH_RESULT_CODE. An ENTER_ORDER_RESULT_CODE result closes it with the default
 * animation instead. The scroll view's measured height is recorded on focus changes and handed to
 * the day screen.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.adapter.DoctorBookTimeAdapter;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 预约时间选择界面
 */
public class DoctorBookingDateListActivity extends AbsBaseActivity
		implements AdapterView.OnItemClickListener {
	@InjectView(R.id.doctor_booking_time_grid)
	GridView gridView;
	@InjectView(R.id.doctor_booking_time_scroll)
	ScrollView scrollView;

	private DoctorBookTimeAdapter mAdapter;


	private String doctorId;
	private String doctorName;
	private String btnStr;
	private ArrayList<DoctorTimeListEntity> mTimeList = new ArrayList<DoctorTimeListEntity>();
	private static String INTENT_TIME_LIST = "timeList";
	private static String INTENT_DOCTOR_ID = "doctorId";
	private static String INTENT_DOCTOR_NAME = "doctorName";
	private static String INTENT_BTN_STR = "btnStr";

	private int height;
	/**
	 * Time in milliseconds of the last launch of the day screen, used to ignore repeat taps.
	 */
	private long time = 0; // 双击按钮出现的bug

	@Override
	protected int getLayoutID() {
		return R.layout.biz_vip_activity_doctor_booking_date;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		// The extras must be present; startDoctorBookingDateListActivity always sets them.
		Bundle bun = getIntent().getExtras();
		doctorId = bun.getString(INTENT_DOCTOR_ID);
		doctorName = bun.getString(INTENT_DOCTOR_NAME);
		btnStr = bun.getString(INTENT_BTN_STR);
		ArrayList<DoctorTimeListEntity> itemTime = bun
				.getParcelableArrayList(INTENT_TIME_LIST);
		// A null or empty list leaves the grid empty.
		if (itemTime != null && itemTime.size() > 0) {
			mTimeList.addAll((Collection<? extends DoctorTimeListEntity>) itemTime);

		}
		mAdapter = new DoctorBookTimeAdapter(this, mTimeList);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Read once the window has been laid out and focus changes; until then height stays 0 and
		// that value would be passed on.
		height = scrollView.getMeasuredHeight();

	}

	@OnClick({ R.id.doctor_booking_layer_transparent,
			R.id.doctor_booking_layer_off })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.doctor_booking_layer_transparent:
			exitActivity();
			break;
		case R.id.doctor_booking_layer_off:
			exitActivity();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DoctorTimeListEntity itemTime = (DoctorTimeListEntity) mAdapter
				.getItem(position);
		// Only items with isCanOrder equal to "1" react; any other tap is ignored and draws no
		// highlight.
		if (itemTime.isCanOrder != null && itemTime.isCanOrder.equals("1")) {
			// The highlight moves even when the launch below is suppressed.
			mAdapter.clickStatus(position);
			// Example: a tap at 5000 ms launches; a tap at 5600 ms (600 elapsed) is skipped; a tap
			// at 6100 ms (1100 elapsed) launches again.
			if ((System.currentTimeMillis() - time) > 1000) {
				time = System.currentTimeMillis();
				DoctorBookingDayActivity.startDoctorBookingDayActivity(this, itemTime.dayList,
								doctorId, itemTime.date, itemTime.year,
								itemTime.weekDay,btnStr, height,doctorName, null);
			}
		}

	}

	public static void startDoctorBookingDateListActivity(
			Activity activity, List<DoctorTimeListEntity> timeList, String doctorId,
			String btnStr ,String doctorName) {
		Bundle bundle = new Bundle();
		// The cast requires timeList to be an ArrayList at runtime; any other List type throws
		// ClassCastException here.
		bundle.putParcelableArrayList(INTENT_TIME_LIST,
				(ArrayList<? extends Parcelable>) timeList);
		bundle.putString(INTENT_DOCTOR_ID, doctorId);
		bundle.putString(INTENT_DOCTOR_NAME,doctorName);
		bundle.putString(INTENT_BTN_STR,btnStr);
		Intent intent = new Intent(activity,
				DoctorBookingDateListActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Slides this screen in from the bottom while the caller stays still; exitActivity
		// reverses this.
		activity.overridePendingTransition(R.anim.biz_push_bottom_in,
				R.anim.biz_no_animation);
	}

	// 回调 结束
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// FINISH closes with the slide-out animation, while ENTER_ORDER closes with the default
		// transition.
		if (resultCode == DoctorBookingDayActivity.FINISH_RESULT_CODE) {
			exitActivity();
		}else if(resultCode == DoctorBookingDayActivity.ENTER_ORDER_RESULT_CODE){
			finish();
		}
	}

	// 按钮退出
	public void exitActivity() {
		finish();
		overridePendingTransition(R.anim.biz_no_animation,
				R.anim.biz_push_bottom_out);
	}

	// 手机切换退出 操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitActivity();
			break;
		}
		// super.onKeyDown is never called, so no key gets the Activity's default handling here;
		// back is handled only through exitActivity.
		return false;
	}

}
