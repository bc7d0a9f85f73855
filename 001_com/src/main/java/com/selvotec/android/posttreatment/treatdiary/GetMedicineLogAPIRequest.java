/*
 * Fetches the medicine log of one patient for a date for TreatDiaryListFragment, sending patientId
 * and time and reading the reply as TreatDiaryEntity. Success and failure each go to a matching
 * fragment callback, and the failure callback gets the error code and the message.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.util.Log;

import com.selvotec.android.base.api.AbsAPIRequestNew;

public class GetMedicineLogAPIRequest extends AbsAPIRequestNew<TreatDiaryListFragment, TreatDiaryEntity> {

	public GetMedicineLogAPIRequest(TreatDiaryListFragment myFragment, String patientId, String date) {
		super(myFragment);
		putParams("patientId", patientId);
		// The date string is sent under the key "time", not "doTime" as in the journal request.
		putParams("time", date);
	}

	@Override
	public Class getClazz() {
		return TreatDiaryEntity.class;
	}

	@Override
	public String getApi() {
		return "medicinediary_getMedicineLog";
	}

	@Override
	public void onSuccess(TreatDiaryListFragment myFragment, TreatDiaryEntity treatDiaryEntity) {
		Log.d("treatdiary=======GetMedicineLogAPIRequest.", "success:" + treatDiaryEntity.toString());
		myFragment.onGetMedicineLogSuccess(treatDiaryEntity);
	}

	@Override
	public void onError(TreatDiaryListFragment myFragment, int errorCode, String msg) {
		Log.d("treatdiary=======GetMedicineLogAPIRequest:", "errorCode " + errorCode);
		myFragment.onGetMedicineLogFailure(errorCode, msg);
	}
}
