/*
 * Loads the faculty list for an area and passes the parsed FindDoctorByFacultyEntity to
 * FindDoctorByFacultyFragment.initData. It has the same shape as the disease request: one "area"
 * parameter, one endpoint, and a failure path that separates code 14021 from every other code.
 * Only the endpoint and the entity type differ.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.FindDoctorByFacultyFragment;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByFacultyEntity;

/**
 * 按科室找医生
 */

public class FindDoctorByFacultyApi extends AbsAPIRequestNew<FindDoctorByFacultyFragment,FindDoctorByFacultyEntity> {
    public FindDoctorByFacultyApi(FindDoctorByFacultyFragment reference, String lbsArea) {
        super(reference);
        // The area is sent unchanged under "area"; the constructor does no validation.
        putParams("area", lbsArea);
    }

    @Override
    public Class<FindDoctorByFacultyEntity> getClazz() {
        return FindDoctorByFacultyEntity.class;
    }

    @Override
    public String getApi() {
        return "consultationext_getFacultyList";
    }

    @Override
    public void onSuccess(FindDoctorByFacultyFragment target, FindDoctorByFacultyEntity data) {
        // The parsed entity is handed on without a null check, so initData must deal with an empty
        // or partial body itself.
        target.initData(data);
    }

    /**
     * Code 14021 maps to status FRAGMENT_STATUS_EMPTY with no toast; any other error shows the server message and
     * sets FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(FindDoctorByFacultyFragment target, int errorCode, String errorMsg) {
        if (errorCode == 14021){
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }else {
            ToastUtil.longShow(errorMsg);
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
