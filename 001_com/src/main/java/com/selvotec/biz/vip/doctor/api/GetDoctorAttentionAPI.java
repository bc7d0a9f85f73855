/*
 * Sends the doctor_attentDoctor request for one doctor id and reports the outcome to
 * DoctorDetailFragment. Success calls dealGetDoctorAttentionSuccess without reading the returned
 * entity. Failure passes only the server message to dealGetDoctorAttentionError, and the error
 * code is dropped.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.DoctorAttentionEntity;

public class GetDoctorAttentionAPI extends AbsAPIRequestNew<DoctorDetailFragment, DoctorAttentionEntity>{


    public GetDoctorAttentionAPI(DoctorDetailFragment doctorDetailFragment, String doctorId) {
        super(doctorDetailFragment);
        // doctorId is the only parameter and is sent as given.
        putParams("doctorId",doctorId);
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
    public void onSuccess(DoctorDetailFragment doctorDetailFragment, DoctorAttentionEntity attentionMainResp) {
        doctorDetailFragment.dealGetDoctorAttentionSuccess();
    }

    @Override
    public void onError(DoctorDetailFragment doctorDetailFragment, int errorCode, String msg) {
        doctorDetailFragment.dealGetDoctorAttentionError(msg);
    }
}
