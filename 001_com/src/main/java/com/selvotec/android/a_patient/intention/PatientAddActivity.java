/*
 * Hosts the add-patient screen, which can be opened plainly or for a result. It reads the shared
 * IntentionDto singleton only to pick which analytics event to log. When a screen it started
 * returns result code 500, it returns 500 itself and finishes, so that code travels back up the
 * chain of screens.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.umeng.analytics.MobclickAgent;

public class PatientAddActivity extends AbsBaseActivity {

	private IntentionDto intentionDto;

	/**
	 * Opened without a result, so any 500 that this screen later sets reaches no caller.
	 */
	public static void startActivity(Activity activity, boolean isHavePatient) {
		Intent intent = new Intent(activity, PatientAddActivity.class);
		intent.putExtra("isHavePatient", isHavePatient);
		activity.startActivity(intent);
	}

	/**
	 * Started with ChoosePatientActivity.REQUEST_CODE_ADD_PATIENT, but the result check below reacts to the result code only.
	 */
	public static void startActivityForResult(Activity activity,
			boolean isHavePatient, String patientId) {
		Intent intent = new Intent(activity, PatientAddActivity.class);
		intent.putExtra("isHavePatient", isHavePatient);
		intent.putExtra("patientId", patientId);
		activity.startActivityForResult(intent,
				ChoosePatientActivity.REQUEST_CODE_ADD_PATIENT);
	}

	@Override
	protected boolean isOpenActionBar() {
		return false;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.a_activity_intention_patient_add;
	}

	@Override
	protected void init() {
		intentionDto = IntentionDto.getInstance();

		if (intentionDto != null
				) {
			// isAskForDoctor picks the event: false logs AddPatient and true logs
			// AddPatientfromspace.
			if (!intentionDto.isAskForDoctor()) {
				MobclickAgent.onEvent(this, "AddPatient");
			} else {
				MobclickAgent.onEvent(this, "AddPatientfromspace");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike PatientActivity, this ignores RESULT_OK and forwards only the literal result 500.
		if (500 == resultCode) {
			setResult(500);
			finish();
		}
	}
}
