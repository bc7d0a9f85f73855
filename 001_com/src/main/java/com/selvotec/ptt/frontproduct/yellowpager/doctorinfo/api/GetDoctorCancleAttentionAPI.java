/*
 * Sends doctorId and the current userId to "doctor_cancelAttentDoctor" to stop following a doctor.
 * On success, dealGetDoctorCancleAttentionSuccess receives the fragment, not the parsed
 * DoctorAttentionEntity. On error, the code and message go to dealGetDoctorCancleAttentionError.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

/**
 * @description 取消关注医生
 */
public class GetDoctorCancleAttentionAPI extends AbsAPIRequestNew<DoctorHomeFragment,DoctorAttentionEntity> {

    public GetDoctorCancleAttentionAPI(DoctorHomeFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
        // The user id comes from the User instance when the request object is created.
        putParams("userId", User.newInstance().getUserId() + "");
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
    public void onSuccess(DoctorHomeFragment obj, DoctorAttentionEntity ownReceived) {
        obj.dealGetDoctorCancleAttentionSuccess(obj);
    }

    @Override
    public void onError(DoctorHomeFragment obj, int code, String msg) {
        obj.dealGetDoctorCancleAttentionError(code, msg);
    }
}
