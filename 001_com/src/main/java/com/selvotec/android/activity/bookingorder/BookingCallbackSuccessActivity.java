/*
 * Confirmation screen shown after feedback is submitted: the static starter carries canVote,
 * canBooking and the doctor and patient details as string extras, and the right-hand title action
 * just closes the screen.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class BookingCallbackSuccessActivity extends AbsPreBaseActivity {

	/**
	 * BookingCallBackFragment calls this with the response's canVote and canBooking values already
	 * turned into strings.
	 */
	public static void startBookingCallbackSuccessActivity(Activity context,String canVote,String canBooking,String doctorName,String doctorId,String patientName,String patientId) {
		Intent intent = new Intent(context, BookingCallbackSuccessActivity.class);
		intent.putExtra("canVote", canVote);
		intent.putExtra("canBooking", canBooking);
		intent.putExtra("doctorName",doctorName);
		intent.putExtra("doctorId",doctorId);
		intent.putExtra("patientName",patientName);
		intent.putExtra("patientId",patientId);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.pre_activity_bk_callback_success_layout;
	}

	@Override
	protected void init() {

	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}
	
	@Override
	protected String getTitleRightText() {
		return "完成";
	}
	
	@Override
	protected int getTitleContentBuyId() {
		return R.string.pre_booking_callback_success;
	}
	
	/**
	 * The feedback screen has already finished itself, so closing this one does not lead back to
	 * it.
	 */
	@Override
	public void onTitleRightClick(View v) {
		finish();
	}
}
