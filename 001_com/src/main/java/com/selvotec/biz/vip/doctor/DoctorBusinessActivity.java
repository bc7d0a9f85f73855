/*
 * A place picker that slides up from the bottom and lists where a doctor can be booked.
 * startDoctorBusinessActivity packs the places and doctor details into the intent extras. init
 * unpacks them into fields and into a DoctorBusinessPlaceAdapter bound to the list view.
 * onWindowFocusChanged then hands the adapter the height of the time scroll view. Taps on either
 * layer view, the back key and some results from DoctorBookingDayActivity close the screen.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.doctor.adapter.DoctorBusinessPlaceAdapter;
import com.selvotec.reservation.vip.doctor.entity.DoctorBusinessPlaceListEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorBusinessActivity extends AbsBaseActivity
{
	private static String INTENT_PALCE_LIST = "placeList";
	private static String INTENT_DOCTOR_ID = "doctorId";
	private static String INTENT_DOCTOR_NAME = "doctorName";
	private static String INTENT_BTN_STR = "btnStr";
	private static String AVAILABlE_CLICK_FROM = "track_point";
	@InjectView(R.id.doctor_booking_business_place_list)
	ListView listView;
	@InjectView(R.id.doctor_booking_business_time_scroll)
	ScrollView scrollView;
	private ArrayList<DoctorBusinessPlaceListEntity> mPlaceList;
	private DoctorBusinessPlaceAdapter mAdapter;
	private int height;
	/**
	 * init replaces this default with the btnStr extra, even when that extra is absent and
	 * getString yields null.
	 */
	private String btnStr = "立即预约";
	private String doctorId;
	private String doctorName;
	private String availableClickFrom;

	public DoctorBusinessActivity()
	{
		mPlaceList = new ArrayList<DoctorBusinessPlaceListEntity>();
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.biz_vip_activity_doctor_booking_date_business;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);

		// init relies on the extras that startDoctorBusinessActivity sets; getExtras gives null
		// for an intent that carries no extras.
		Bundle bun = getIntent().getExtras();
		doctorId = bun.getString(INTENT_DOCTOR_ID);
		doctorName = bun.getString(INTENT_DOCTOR_NAME);
		btnStr = bun.getString(INTENT_BTN_STR);
		availableClickFrom = bun.getString(AVAILABlE_CLICK_FROM);
		ArrayList<DoctorBusinessPlaceListEntity> placeList = bun.getParcelableArrayList(INTENT_PALCE_LIST);
		// A null or empty list leaves mPlaceList empty, and the adapter is still created over it.
		if (placeList != null && placeList.size() > 0)
		{
			mPlaceList.addAll(placeList);
		}
		mAdapter = new DoctorBusinessPlaceAdapter(this, mPlaceList, doctorId, doctorName, btnStr, availableClickFrom);
		listView.setAdapter(mAdapter);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus gain and loss. By then the scroll view has been laid out, so
		// its measured height is available, and the adapter gets the fresh value each time.
		height = scrollView.getMeasuredHeight();
		if (mAdapter != null)
		{
			mAdapter.setHeight(height);
		}
	}

	@OnClick({ R.id.doctor_booking_business_layer_transparent, R.id.doctor_booking_business_layer_off })
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.doctor_booking_business_layer_transparent:
				exitActivity();
				break;
			case R.id.doctor_booking_business_layer_off:
				exitActivity();
				break;
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (mAdapter != null)
		{
			// Redraws the rows each time the screen resumes.
			mAdapter.notifyDataSetChanged();
		}
	}

	public static void startDoctorBusinessActivity(Activity activity,
	                                               List<DoctorBusinessPlaceListEntity> placeList,
	                                               String doctorId,
	                                               String btnStr,
	                                               String doctorName,
	                                               String availableClickFrom)
	{
		Bundle bundle = new Bundle();
		// The raw cast needs placeList to really be an ArrayList; any other List type throws
		// ClassCastException here.
		bundle.putParcelableArrayList(INTENT_PALCE_LIST, (ArrayList) placeList);
		bundle.putString(INTENT_DOCTOR_ID, doctorId);
		bundle.putString(INTENT_DOCTOR_NAME, doctorName);
		bundle.putString(INTENT_BTN_STR, btnStr);
		bundle.putString(AVAILABlE_CLICK_FROM, availableClickFrom);
		Intent intent = new Intent(activity, DoctorBusinessActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// The slide-in from the bottom is matched by the slide-out in exitActivity.
		activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_no_animation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// FINISH_RESULT_CODE closes the screen with the slide-out animation.
		// ENTER_ORDER_RESULT_CODE closes it with the default transition. Any other code keeps the
		// screen open.
		if (resultCode == DoctorBookingDayActivity.FINISH_RESULT_CODE)
		{
			exitActivity();
		}
		else if (resultCode == DoctorBookingDayActivity.ENTER_ORDER_RESULT_CODE)
		{
			finish();
		}
	}

	/**
	 * 退出 activity
	 */
	public void exitActivity()
	{
		finish();
		overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
	}

	/**
	 * 物理按键退出页面
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				exitActivity();
				break;
		}
		// Back closes the screen through exitActivity. super.onKeyDown is never called, and every
		// key returns false.
		return false;
	}
}
