/*
 * Sends doctorId and the current user's id to doctor_cancelAttentDoctor. The outcome is reported
 * to SeeRayBuyServiceFragment through dealGetDoctorCancleAttentionSuccess or
 * dealGetDoctorCancleAttentionError. It uses the same parameters and entity type as
 * SeeRayDoctorAttentionAPI but a different endpoint and different callbacks.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.SeeRayBuyServiceFragment;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;

public class SeeRayDoctorCancelAttentionAPI extends AbsAPIRequestNew<SeeRayBuyServiceFragment, DoctorAttentionEntity> {

    public SeeRayDoctorCancelAttentionAPI(SeeRayBuyServiceFragment seeRayBuyServiceFragment, String doctorId) {
        super(seeRayBuyServiceFragment);
        putParams("doctorId", doctorId);
        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public Class<DoctorAttentionEntity> getClazz() {
        return DoctorAttentionEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_cancelAttentDoctor";
    }

    @Override
    public void onSuccess(SeeRayBuyServiceFragment seeRayBuyServiceFragment, DoctorAttentionEntity doctorAttentionEntity) {
        // The parsed DoctorAttentionEntity is ignored, and the fragment is only told that the
        // cancel succeeded.
        seeRayBuyServiceFragment.dealGetDoctorCancleAttentionSuccess();
    }

    @Override
    public void onError(SeeRayBuyServiceFragment seeRayBuyServiceFragment, int errorCode, String errorMessage) {
        seeRayBuyServiceFragment.dealGetDoctorCancleAttentionError(errorCode, errorMessage);
    }
}
