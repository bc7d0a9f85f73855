/*
 * Fetches the hotline card shown in a disease's doctor list and hands it to the list fragment.
 * onHotlineInfoBack gets the parsed entity on success and null on error, so that callback must
 * handle null.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.SickNessSymptomaticDoctorListFragment;

/**
 * 获取医生列表中的热线信息
 */
public class GetHotlineInfoItem4DoctorListAPI extends AbsAPIRequestNew<SickNessSymptomaticDoctorListFragment,HotlineInfoEntity>{
    public GetHotlineInfoItem4DoctorListAPI(SickNessSymptomaticDoctorListFragment fragment, String diseaseId) {
        super(fragment);
        putParams("diseaseId",diseaseId);
    }

    @Override
    public Class<HotlineInfoEntity> getClazz() {
        return HotlineInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getHotLineInfoItem4DoctorList";
    }

    @Override
    public void onSuccess(SickNessSymptomaticDoctorListFragment fragment, HotlineInfoEntity response) {
        fragment.onHotlineInfoBack(response);
    }

    @Override
    public void onError(SickNessSymptomaticDoctorListFragment fragment, int errorCode, String errorMsg) {
        // The error code and message are dropped; the fragment only sees null.
        fragment.onHotlineInfoBack(null);
    }
}
