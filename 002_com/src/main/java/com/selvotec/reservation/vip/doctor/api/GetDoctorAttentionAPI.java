/*
 * Sends a follow request for one doctor id and reports the outcome to DoctorDetailFragment. The
 * response is parsed as DoctorAttentionEntity but never read: success only triggers
 * dealGetDoctorAttentionSuccess. Failure passes only the message, so the error code is dropped.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.DoctorAttentionEntity;

public class GetDoctorAttentionAPI extends AbsAPIRequestNew<DoctorDetailFragment, DoctorAttentionEntity> {

    public GetDoctorAttentionAPI(DoctorDetailFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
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
    public void onSuccess(DoctorDetailFragment target, DoctorAttentionEntity data) {
        target.dealGetDoctorAttentionSuccess();

    }

    @Override
    public void onError(DoctorDetailFragment target, int errorCode, String errorMsg) {
        target.dealGetDoctorAttentionError(errorMsg);

    }
}
