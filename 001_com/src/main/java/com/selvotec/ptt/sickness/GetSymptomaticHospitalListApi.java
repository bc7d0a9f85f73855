/*
 * Requests one page of the hospitals linked to a disease, filtered by province and sent with the
 * given orderBy value, and passes the result or error message to
 * SickNessSymptomaticHospitalListFragment.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;

public class GetSymptomaticHospitalListApi extends
		AbsAPIRequestNew<SickNessSymptomaticHospitalListFragment, SickNessRecommondHospitalEntity> {

	public GetSymptomaticHospitalListApi(SickNessSymptomaticHospitalListFragment
												 symptomaticHospitalListFragment, String diseaseId, String pageId, String provinceArr, String orderBy) {
		super(symptomaticHospitalListFragment);
		putParams("diseaseId", diseaseId);
		putParams("pageId", pageId);
		putParams("provinceArr", provinceArr);
		// Same userId rule as the doctor list request: any id not above 0 is sent as an empty
		// string.
		putParams("userId", User.newInstance().getUserId() > 0 ? User.newInstance().getUserId() + "" : "");
		putParams("orderBy", orderBy);
	}

	@Override
	public Class<SickNessRecommondHospitalEntity> getClazz() {
		return SickNessRecommondHospitalEntity.class;
	}

	@Override
	public String getApi() {
		return "disease_getHospitalListByDisease";
	}

	@Override
	public void onSuccess(SickNessSymptomaticHospitalListFragment symptomaticHospitalListFragment, SickNessRecommondHospitalEntity symptomaticHospitalEntity) {
		symptomaticHospitalListFragment.dealSuccessContent(symptomaticHospitalEntity);
	}

	/**
	 * The error type is not passed on; the fragment receives only the message.
	 */
	@Override
	public void onError(SickNessSymptomaticHospitalListFragment symptomaticHospitalListFragment, int error_type, String errorMsg) {
		symptomaticHospitalListFragment.dealErrorContent(errorMsg);
	}
}
