/*
 * Loads the first-screen data of a doctor's home page from "doctorhomepage_index" for the given
 * doctor and user ids, parsed into DoctorPrimaryInfoEntity. Success and error are both passed to
 * the fragment, but only while it is non-null and visible.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorPrimaryInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

/**
 * @description 医生的首屏数据
 */
public class GetDoctorPrimaryInfoAPI extends AbsAPIRequestNew<DoctorHomeFragment,DoctorPrimaryInfoEntity>{

    public GetDoctorPrimaryInfoAPI(DoctorHomeFragment reference, String doctorId, String userId) {
        super(reference);
        putParams("doctorId", doctorId);
        // Unlike the follow requests, the user id is supplied by the caller.
        putParams("userId", userId);
    }

    @Override
    public Class<DoctorPrimaryInfoEntity> getClazz() {
        return DoctorPrimaryInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "doctorhomepage_index";
    }

    @Override
    public void onSuccess(DoctorHomeFragment obj, DoctorPrimaryInfoEntity primaryPageEntity) {
        // A null fragment, or one for which isVisible() is false, drops the result, so a page that
        // has been hidden or left is not updated.
        if(obj != null && obj.isVisible()) {
            obj.getDoctorPrimaryInfoSuccess(primaryPageEntity);
        }
    }

    @Override
    public void onError(DoctorHomeFragment obj, int code, String msg) {
        if(obj != null && obj.isVisible()) {
            obj.getDoctorPrimaryInfoError(code, msg);
        }
    }
}
