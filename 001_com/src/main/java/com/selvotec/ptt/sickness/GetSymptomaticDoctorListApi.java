/*
 * Requests the doctors linked to a disease, filtered by province, service, doctor grade, hospital
 * grade and schedule, and hands the result or error message to
 * SickNessSymptomaticDoctorListFragment. Every filter is sent as the string it was given.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.section.SectionDoctorListEntity;

public class GetSymptomaticDoctorListApi extends
		AbsAPIRequestNew<SickNessSymptomaticDoctorListFragment, SectionDoctorListEntity> {

	public GetSymptomaticDoctorListApi(SickNessSymptomaticDoctorListFragment
											   symptomaticDoctorListFragment, String diseaseId, String pageId,
									   String provinceArr, String serviceArr, String doctorGrade, String hospitalGrade,
									   String doctorTimeArr) {
		super(symptomaticDoctorListFragment);
		putParams("diseaseId", diseaseId);
		// A user id that is not above 0 is sent as an empty string; for example, id 0 gives "" and
		// id 42 gives "42".
		putParams("userId", User.newInstance().getUserId() > 0 ? User.newInstance().getUserId() + "" : "");
		putParams("serviceArr", serviceArr);
		putParams("provinceArr", provinceArr);
		putParams("pageId", pageId);
		putParams("doctorGrade", doctorGrade);
		putParams("hospitalGrade", hospitalGrade);
		// The schedule filter passed in as doctorTimeArr is sent under the key doctorScheduleArr.
		putParams("doctorScheduleArr", doctorTimeArr);
	}

	@Override
	public Class<SectionDoctorListEntity> getClazz() {
		return SectionDoctorListEntity.class;
	}

	@Override
	public String getApi() {
		return "disease_getDoctorListByDisease";                                          //疾病下的医生列表
	}

	@Override
	public void onSuccess(SickNessSymptomaticDoctorListFragment symptomaticDoctorListFragment, SectionDoctorListEntity symptomaticDoctorEntity) {
		symptomaticDoctorListFragment.dealSuccessContent(symptomaticDoctorEntity);
	}

	/**
	 * Only the message is forwarded; the error type is dropped.
	 */
	@Override
	public void onError(SickNessSymptomaticDoctorListFragment symptomaticDoctorListFragment, int error_type, String errorMsg) {
		symptomaticDoctorListFragment.dealErrorContent(errorMsg);
	}
}
