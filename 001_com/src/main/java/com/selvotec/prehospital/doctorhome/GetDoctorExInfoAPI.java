/*
 * Fetches a doctor's extended home-page information through
 * "doctor_getDoctorHomeExInfoByDoctorid". The doctor id and user id come from the caller. The
 * parsed DoctorExInfoEntity, or the error code and message, go back to the DoctorHomeFragment that
 * started the request.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.api.AbsAPIRequestNew;

/**
 * 医生主页-->扩展信息接口
 */
public class GetDoctorExInfoAPI extends AbsAPIRequestNew<DoctorHomeFragment, DoctorExInfoEntity> {

    public GetDoctorExInfoAPI(DoctorHomeFragment mDoctorHomeFragment, String doctorId, String userId) {
        super(mDoctorHomeFragment);
        putParams("doctorId", doctorId);
        putParams("userId", userId);
    }

    @Override
    public Class<DoctorExInfoEntity> getClazz() {
        return DoctorExInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorHomeExInfoByDoctorid";
    }

    @Override
    public void onSuccess(DoctorHomeFragment mDoctorHomeFragment, DoctorExInfoEntity mDoctorExInfoEntity) {
        mDoctorHomeFragment.getDoctorExInfoSuccess(mDoctorExInfoEntity);
    }

    @Override
    public void onError(DoctorHomeFragment mDoctorHomeFragment, int errorCode, String errorMsg) {
        mDoctorHomeFragment.getDoctorExInfoError(errorCode, errorMsg);
    }
}
