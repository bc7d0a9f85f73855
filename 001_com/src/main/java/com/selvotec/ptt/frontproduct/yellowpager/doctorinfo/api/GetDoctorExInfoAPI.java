/*
 * Requests a doctor's extended home info by doctorId and userId, and passes the resulting
 * DoctorExInfoEntity, or the error, back to the DoctorHomeFragment given as reference. The
 * constructor adds both parameters. getApi names the endpoint and getClazz gives the result's
 * entity class. onSuccess and onError only forward to the fragment's matching methods.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.doctorhome.DoctorExInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

public class GetDoctorExInfoAPI extends AbsAPIRequestNew<DoctorHomeFragment, DoctorExInfoEntity> {

    public GetDoctorExInfoAPI(DoctorHomeFragment reference, String doctorId, String userId) {
        super(reference);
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
    public void onSuccess(DoctorHomeFragment doctorHomeFragment, DoctorExInfoEntity doctorExInfoEntity) {
        doctorHomeFragment.getDoctorExInfoSuccess(doctorExInfoEntity);
    }

    @Override
    public void onError(DoctorHomeFragment doctorHomeFragment, int errorCode, String msg) {
        doctorHomeFragment.getDoctorExInfoError(errorCode, msg);
    }
}
