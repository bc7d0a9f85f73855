/*
 * Starts the direct doctor-appointment screen through two static launchers that pack their
 * arguments into Intent extras under the key constants. The screen shows a fixed layout.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class PteDoctorAppointDirectActivity extends AbsPreBaseActivity{
	/**
	 * These keys are the contract between the launchers and whatever reads the extras, so renaming
	 * one breaks that pairing.
	 */
	private static final String DOCTOR_ID = "doctorId";
	private static final String LOCATION_ID = "locationId";
	private static final String ORDER_DATE = "order_date";
	private static final String ORDER_TIME = "order_time";
	private static final String DOCTOR_NAME = "doctorName";



	/**
	 * Carries the doctor, date and time extras only. The location extra is left unset, so reading
	 * it from this Intent gives null.
	 */
	public static void startActivityWithDate(Activity activity, String doctorId,String order_date,String order_time) {
		Intent intent = new Intent(activity, PteDoctorAppointDirectActivity.class);
		intent.putExtra(DOCTOR_ID, doctorId);
		intent.putExtra(ORDER_DATE, order_date);
		intent.putExtra(ORDER_TIME, order_time);
		activity.startActivity(intent);
	}

	/**
	 * Books directly at one of the doctor's places, by its location id.
	 */
	public static void startActivityWithDocId(Activity activity, String locationId) {
		Intent intent = new Intent(activity, PteDoctorAppointDirectActivity.class);
		intent.putExtra(LOCATION_ID, locationId);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.biz_pte_activity_appoint_doctor_direct;
	}

	@Override
	protected void init() {

	}
}
