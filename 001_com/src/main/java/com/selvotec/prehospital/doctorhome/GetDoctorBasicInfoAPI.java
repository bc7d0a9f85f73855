/*
 * Fetches a doctor's basic home-page information through "doctor_getDoctorHomeBaseInfoByDoctorid".
 * It sends the doctor id and a user id supplied by the caller. The parsed DoctorBasicInfoEntity
 * goes to the fragment's success handler, and the code and message go to its error handler.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.api.AbsAPIRequestNew;

/**
 * 医生主页-->基本信息接口
 */
public class GetDoctorBasicInfoAPI extends AbsAPIRequestNew<DoctorHomeFragment, DoctorBasicInfoEntity> {

    public GetDoctorBasicInfoAPI(DoctorHomeFragment mDoctorHomeFragment, String doctorId, String userId) {
        super(mDoctorHomeFragment);
        putParams("doctorId", doctorId);
        putParams("userId", userId);
    }

    @Override
    public Class<DoctorBasicInfoEntity> getClazz() {
        return DoctorBasicInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorHomeBaseInfoByDoctorid";
    }

    @Override
    public void onSuccess(DoctorHomeFragment doctorHomeFragment, DoctorBasicInfoEntity mDoctorBasicInfoEntity) {
        doctorHomeFragment.getDoctorBasicInfoSuccess(mDoctorBasicInfoEntity);
    }

    @Override
    public void onError(DoctorHomeFragment doctorHomeFragment, int errorCode, String errorMsg) {
        doctorHomeFragment.getDoctorBasicInfoError(errorCode, errorMsg);
    }
}
