/*
 * Loads the disease list for an area and passes the parsed FindDoctorByDiseaseEntity to
 * FindDoctorByDiseaseFragment.initData. The area string is the only parameter and is set once in
 * the constructor. On failure, one server code leads to an empty page, and any other code leads to
 * a toast plus the error page.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.FindDoctorByDiseaseFragment;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByDiseaseEntity;

/**
 * 按疾病找医生
 */

public class FindDoctorByDiseaseApi extends AbsAPIRequestNew<FindDoctorByDiseaseFragment,FindDoctorByDiseaseEntity> {
    public FindDoctorByDiseaseApi(FindDoctorByDiseaseFragment reference, String lbsArea) {
        super(reference);
        // The area is put under the key "area" as given, with no check for null or an empty
        // string.
        putParams("area", lbsArea);
    }

    @Override
    public Class<FindDoctorByDiseaseEntity> getClazz() {
        return FindDoctorByDiseaseEntity.class;
    }

    @Override
    public String getApi() {
        return "consultationext_getDiseaseListByFaculty";
    }

    @Override
    public void onSuccess(FindDoctorByDiseaseFragment target, FindDoctorByDiseaseEntity data) {
        // The entity goes to initData with no null check here, so initData receives whatever the
        // parser produced from the body.
        target.initData(data);
    }

    /**
     * Code 14021 maps to status FRAGMENT_STATUS_EMPTY with no toast; any other error shows the server message and
     * sets FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(FindDoctorByDiseaseFragment target, int errorCode, String errorMsg) {
        if (errorCode == 14021){
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }else {
            ToastUtil.longShow(errorMsg);
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
