/*
 * Asks "doctor_attentDoctor" whether the current user follows the doctor, sending doctorId and
 * userId. The reply is parsed into DoctorAttentionEntity, but on success only the fragment itself
 * is handed to dealGetDoctorAttentionSuccess. Errors pass their code and message to the fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

/**
 * @description 获取医生是否被关注
 */

public class GetDoctorAttentionAPI extends AbsAPIRequestNew<DoctorHomeFragment,DoctorAttentionEntity> {


    public GetDoctorAttentionAPI(DoctorHomeFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
        // Captures the user id from the User instance when the request is built.
        putParams("userId", User.newInstance().getUserId() + "");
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
    public void onSuccess(DoctorHomeFragment obj, DoctorAttentionEntity ownReceived) {
        obj.dealGetDoctorAttentionSuccess(obj);
    }

    @Override
    public void onError(DoctorHomeFragment obj, int code, String msg) {
        obj.dealGetDoctorAttentionError(code, msg);
    }
}
