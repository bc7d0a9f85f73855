/*
 * Asks the server to make the current user unfollow a doctor through "doctor_cancelAttentDoctor".
 * It sends the same two parameters as GetDoctorAttentionAPI: the doctor id and the shared User's
 * id as a string. Results go to the fragment's cancel handlers.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;

public class GetDoctorCancleAttentionAPI extends AbsAPIRequestNew<DoctorHomeFragment, DoctorAttentionEntity> {

    public GetDoctorCancleAttentionAPI(DoctorHomeFragment reference, String doctorId) {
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
        return "doctor_cancelAttentDoctor";
    }

    @Override
    public void onSuccess(DoctorHomeFragment reference, DoctorAttentionEntity response) {
        // As with following, the response body is dropped; only the fragment is passed to the
        // handler.
        reference.dealGetDoctorCancleAttentionSuccess(reference);
    }

    @Override
    public void onError(DoctorHomeFragment reference, int errorCode, String errorMsg) {
        reference.dealGetDoctorCancleAttentionError(errorCode, errorMsg);
    }
}
