/*
 * Sends the doctor_cancelAttentDoctor request for one doctor id and reports the result to
 * DoctorDetailFragment. It mirrors GetDoctorAttentionAPI, including the use of
 * DoctorAttentionEntity as the response type. Success ignores the parsed entity, and failure
 * passes only the message on.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.DoctorAttentionEntity;

public class GetDoctorCancleAttentionAPI extends AbsAPIRequestNew<DoctorDetailFragment, DoctorAttentionEntity>{

    public GetDoctorCancleAttentionAPI(DoctorDetailFragment doctorDetailFragment, String doctorId) {
        super(doctorDetailFragment);
        putParams("doctorId",doctorId);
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
    public void onSuccess(DoctorDetailFragment doctorDetailFragment, DoctorAttentionEntity attentionMainResp) {
        doctorDetailFragment.dealGetDoctorCancleAttentionSuccess();
    }

    @Override
    public void onError(DoctorDetailFragment doctorDetailFragment, int errorCode, String msg) {
        // errorCode is not forwarded, so the fragment cannot tell failures apart by code.
        doctorDetailFragment.dealGetDoctorCancleAttentionError(msg);
    }
}
