/*
 * Loads the hospitals a patient has visited before, keyed by patient id, for
 * PatientInfo4FreeDiagnosisFragment. The results go to callBackSetVisitHospitalStatus. Both the
 * success path and the error path end by setting the fragment's status, so every reply finishes
 * with an explicit status change.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.PatientInfo4FreeDiagnosisFragment;
import com.selvotec.biz.yizhen.bean.VisitHospitalEntity;

public class VisitHospitalListApi extends AbsAPIRequestNew<PatientInfo4FreeDiagnosisFragment, VisitHospitalEntity> {

	public VisitHospitalListApi(PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment, String patientId) {
		super(patientInfo4FreeDiagnosisFragment);
		// patientId is sent as given, with no null or empty check.
		putParams("patientId", patientId);
	}

	@Override
	public Class<VisitHospitalEntity> getClazz() {
		// Names the entity type that onSuccess receives; it must match the second generic
		// argument.
		return VisitHospitalEntity.class;
	}

	@Override
	public String getApi() {
		return "freediagnosis_getPastHospitalListByPatientId";
	}

	@Override
	public void onSuccess(PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment, VisitHospitalEntity visitHospitalEntity) {
		// The fragment receives the entity first, then its status is set to
		// FRAGMENT_STATUS_SUCCESS.
		patientInfo4FreeDiagnosisFragment.callBackSetVisitHospitalStatus(visitHospitalEntity);
		patientInfo4FreeDiagnosisFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	public void onError(PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment, int errorCode, String msg) {
		patientInfo4FreeDiagnosisFragment.defaultErrorHandle(errorCode, msg);
		// On error the default handler runs first, then the status is set to FRAGMENT_STATUS_ERROR.
		patientInfo4FreeDiagnosisFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
	}
}
