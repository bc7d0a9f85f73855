/*
 * Commits a free-diagnosis order whose parameters all come from
 * TelConsultationHelper.generatorPostBody. The result goes back to
 * PatientInfo4FreeDiagnosisFragment: successCallBack gets the new order entity, and errorCallBack
 * gets the code and message.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.PatientInfo4FreeDiagnosisFragment;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationHelper;

public class FreeDiagnosisSubmitApi extends AbsAPIRequestNew<PatientInfo4FreeDiagnosisFragment, NewTelConOrderEntity> {

	public FreeDiagnosisSubmitApi(PatientInfo4FreeDiagnosisFragment fragment) {
		super(fragment);
		// The post body is built here in the constructor, so the helper's state must be complete
		// before this request is created.
		putParams(TelConsultationHelper.generatorPostBody());
	}

	@Override
	public Class<NewTelConOrderEntity> getClazz() {
		return NewTelConOrderEntity.class;
	}

	@Override
	public String getApi() {
		return "freediagnosis_commitFreeDiagnosisOrder";
	}

	@Override
	public void onSuccess(PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment, NewTelConOrderEntity newTelConOrderEntity) {
		patientInfo4FreeDiagnosisFragment.successCallBack(newTelConOrderEntity);
	}

	@Override
	public void onError(PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment, int errorCode, String msg) {
		patientInfo4FreeDiagnosisFragment.errorCallBack(errorCode, msg);
	}
}
