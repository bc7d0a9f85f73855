/*
 * Sends the doctor id and the current user id to "doctor_attentDoctor" and parses the reply as
 * DoctorAttentionEntity. On success it calls the fragment's dealGetDoctorAttentionSuccess, passing
 * the fragment itself rather than the parsed entity. Errors pass their code and message to
 * dealGetDoctorAttentionError.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

public class GetClinicProductValidApi extends AbsAPIRequestNew<DoctorHomeFragment, DoctorAttentionEntity> {

    public GetClinicProductValidApi(DoctorHomeFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
        // The user id is read from the User instance at construction.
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
