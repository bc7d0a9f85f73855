/*
 * Requests a doctor's home-page data for DoctorHomeFragment. The constructor stores doctorId and
 * userId as request parameters, and getApi and getClazz name the endpoint and the entity type the
 * reply is parsed into. A success or error result is passed straight back to the fragment given to
 * each callback, through getDoctorBasicInfoSuccess or getDoctorBasicInfoError.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorBasicInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

public class GetDoctorBasicInfoAPI extends
        AbsAPIRequestNew<DoctorHomeFragment, DoctorBasicInfoEntity> {
    public GetDoctorBasicInfoAPI(DoctorHomeFragment reference,
            String doctorId, String userId) {
        super(reference);
        putParams("doctorId", doctorId);
        putParams("userId", userId);
    }

    @Override
    public Class<DoctorBasicInfoEntity> getClazz() {
        return DoctorBasicInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorHomePageByDoctorId";
    }

    @Override
    public void onSuccess(DoctorHomeFragment doctorHomeFragment,
            DoctorBasicInfoEntity doctorBasicInfoEntity) {
        doctorHomeFragment.getDoctorBasicInfoSuccess(doctorBasicInfoEntity);
    }

    @Override
    public void onError(DoctorHomeFragment doctorHomeFragment, int errorCode,
            String msg) {
        doctorHomeFragment.getDoctorBasicInfoError(errorCode,msg);
    }
}
