/*
 * Loads the second-screen data of a doctor's home page from "doctorhomepage_secondscreen" for the
 * given doctor and user ids, parsed into DoctorSecondaryInfoEntity. Each outcome reaches the
 * fragment only while it is non-null and visible; otherwise the result or error is silently
 * discarded.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorSecondaryInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

/**
 * @description 获取医生的二屏数据
 */
public class GetDoctorSecondaryInfoAPI extends AbsAPIRequestNew<DoctorHomeFragment,DoctorSecondaryInfoEntity >{


    public GetDoctorSecondaryInfoAPI(DoctorHomeFragment reference, String doctorId, String userId) {
        super(reference);
        putParams("doctorId", doctorId);
        // The caller passes the user id here, rather than it being read from the User instance.
        putParams("userId", userId);
    }

    @Override
    public Class<DoctorSecondaryInfoEntity> getClazz() {
        return DoctorSecondaryInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "doctorhomepage_secondscreen";
    }

    @Override
    public void onSuccess(DoctorHomeFragment obj, DoctorSecondaryInfoEntity doctorBasicInfoEntity) {
        // Delivery requires a fragment that is non-null and currently visible. For example, if the
        // fragment was hidden before the reply arrived, nothing is called.
        if(obj != null && obj.isVisible()) {
            obj.getDoctorSecondaryInfoSuccess(doctorBasicInfoEntity);
        }
    }

    @Override
    public void onError(DoctorHomeFragment obj, int code, String msg) {
        if(obj != null && obj.isVisible()) {
            obj.getDoctorSecondaryInfoError(code, msg);
        }
    }
}
