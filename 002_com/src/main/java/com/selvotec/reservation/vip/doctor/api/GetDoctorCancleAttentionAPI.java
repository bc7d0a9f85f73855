/*
 * Undoes a follow for one doctor id, using the same DoctorAttentionEntity response type as
 * GetDoctorAttentionAPI. Success calls dealGetDoctorCancleAttentionSuccess without the parsed
 * body. Failure passes only the message to dealGetDoctorCancleAttentionError, and the error code
 * goes unused.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.DoctorDetailFragment;
import com.selvotec.reservation.vip.doctor.entity.DoctorAttentionEntity;

public class GetDoctorCancleAttentionAPI extends AbsAPIRequestNew<DoctorDetailFragment, DoctorAttentionEntity> {

    public GetDoctorCancleAttentionAPI(DoctorDetailFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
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
    public void onSuccess(DoctorDetailFragment target, DoctorAttentionEntity data) {
        target.dealGetDoctorCancleAttentionSuccess();
    }

    @Override
    public void onError(DoctorDetailFragment target, int errorCode, String errorMsg) {
        target.dealGetDoctorCancleAttentionError(errorMsg);

    }
}
