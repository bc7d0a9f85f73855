package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SickNessSymptomaticHospitalListFragment;
import com.selvotec.ptt.sickness.SickNessRecommondHospitalEntity;

/**
 * disease_getHospitalListByDisease for the disease's hospital list page, handed back to
 * SickNessSymptomaticHospitalListFragment. Logged-out users send an empty userId.
 */
public class GetSymptomaticHospitalListApi extends
        AbsAPIRequestNew<SickNessSymptomaticHospitalListFragment, SickNessRecommondHospitalEntity> {

    public GetSymptomaticHospitalListApi(SickNessSymptomaticHospitalListFragment fragment, String diseaseId,
                                         String pageId, String provinceArr, String orderBy) {
        super(fragment);
        putParams("diseaseId", diseaseId);
        putParams("pageId", pageId);
        putParams("provinceArr", provinceArr);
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
    public void onSuccess(SickNessSymptomaticHospitalListFragment fragment, SickNessRecommondHospitalEntity entity) {
        fragment.dealSuccessContent(entity);
    }

    @Override
    public void onError(SickNessSymptomaticHospitalListFragment fragment, int errorCode, String errorMsg) {
        fragment.dealErrorContent(errorMsg);
    }
}
