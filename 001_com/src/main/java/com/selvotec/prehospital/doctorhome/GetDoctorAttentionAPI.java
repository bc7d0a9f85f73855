/*
 * Asks the server to make the current user follow a doctor through "doctor_attentDoctor". It sends
 * the doctor id and the user id from the shared User instance. Both outcomes are handed to
 * DoctorHomeFragment handlers.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;

public class GetDoctorAttentionAPI extends AbsAPIRequestNew<DoctorHomeFragment, DoctorAttentionEntity> {

    public GetDoctorAttentionAPI(DoctorHomeFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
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
    public void onSuccess(DoctorHomeFragment reference, DoctorAttentionEntity response) {
        // The parsed response is not passed on; the handler gets only the fragment itself.
        reference.dealGetDoctorAttentionSuccess(reference);
    }

    @Override
    public void onError(DoctorHomeFragment reference, int errorCode, String errorMsg) {
        reference.dealGetDoctorAttentionError(errorCode, errorMsg);
    }
}
