/*
 * Hosts the booking callback screen: the static starter packs the booking and participant details
 * into intent extras, and BookingCallBackFragment reads them back by the same keys from its host
 * activity's intent.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class BookingCallBackActivity extends AbsPreBaseActivity {
	/**
	 * Every argument is stored under a key equal to its parameter name; these keys must match the
	 * getStringExtra calls in BookingCallBackFragment.init.
	 */
	public static void startBookingCallBackActivity(Activity context, String wishSchedule,String doctorName,
			String	orderId,String	doctorId,String patientName,String patientId,String headImage) {
		Intent intent = new Intent(context, BookingCallBackActivity.class);
		intent.putExtra("wishSchedule",wishSchedule);
		intent.putExtra("doctorName",doctorName);
		intent.putExtra("doctorId",doctorId);
		intent.putExtra("patientName",patientName);
		intent.putExtra("patientId",patientId);
		intent.putExtra("headImage",headImage);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_bookingcallback;
	}

	@Override
	protected void init() {

	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}

	@Override
	protected int getTitleContentBuyId() {
		return R.string.pre_booking_callback;
	}
}
