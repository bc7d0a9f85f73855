/*
 * Loads one page of the assessed-doctor list from "patientsignin_getAssessDoctorList" for a
 * TreatmentEffectFragment, passing the whole entity on success and just the message on error.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.TreatmentEffectFragment;

public class TreatmentEffectAPI extends AbsAPIRequestNew<TreatmentEffectFragment,
		TreatmentEffectEntity> {

	public TreatmentEffectAPI(TreatmentEffectFragment reference, int pageId, int pageSize) {
		super(reference);
		// Paging values go out as decimal strings, e.g. pageId 2 and pageSize 20 become "2" and
		// "20".
		putParams("pageId", pageId + "");
		putParams("pageSize", pageSize + "");
	}

	@Override
	public Class<TreatmentEffectEntity> getClazz() {
		return TreatmentEffectEntity.class;
	}

	@Override
	public String getApi() {
		return "patientsignin_getAssessDoctorList";
	}

	@Override
	public void onSuccess(TreatmentEffectFragment treatmentEffectFragment, TreatmentEffectEntity
			treatmentEffectEntity) {
		treatmentEffectFragment.dealSuccess(treatmentEffectEntity);
	}

	@Override
	public void onError(TreatmentEffectFragment treatmentEffectFragment, int errorCode, String
			msg) {
		// errorCode is discarded here.
		treatmentEffectFragment.dealError(msg);
	}
}
