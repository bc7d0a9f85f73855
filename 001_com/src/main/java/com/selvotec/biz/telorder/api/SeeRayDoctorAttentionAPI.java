/*
 * Sends doctorId and the current user's id to doctor_attentDoctor. The outcome is reported back to
 * SeeRayBuyServiceFragment through dealGetDoctorAttentionSuccess or dealGetDoctorAttentionError,
 * and the returned DoctorAttentionEntity is not passed on.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.SeeRayBuyServiceFragment;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;

public class SeeRayDoctorAttentionAPI extends AbsAPIRequestNew<SeeRayBuyServiceFragment, DoctorAttentionEntity> {

    public SeeRayDoctorAttentionAPI(SeeRayBuyServiceFragment seeRayBuyServiceFragment, String doctorId) {
        super(seeRayBuyServiceFragment);
        putParams("doctorId", doctorId);
        // The user id is read from User.newInstance() when the request is built. Concatenating it
        // with an empty string turns it into text whatever its type, so a user change after
        // construction is not reflected.
        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public Class<DoctorAttentionEntity> getClazz() {
        return DoctorAttentionEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_attentDoctor";
    }

    @Override
    public void onSuccess(SeeRayBuyServiceFragment seeRayBuyServiceFragment, DoctorAttentionEntity doctorAttentionEntity) {
        seeRayBuyServiceFragment.dealGetDoctorAttentionSuccess();
    }

    @Override
    public void onError(SeeRayBuyServiceFragment seeRayBuyServiceFragment, int errorCode, String errorMessage) {
        seeRayBuyServiceFragment.dealGetDoctorAttentionError(errorCode, errorMessage);
    }
}
