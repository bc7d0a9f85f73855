/*
 * Loads the hospital list for an area and passes the parsed FindDoctorByHospitalEntity to
 * FindDoctorByHospitalFragment.initData. Its parameter and failure handling match the disease and
 * faculty requests. Only the endpoint and the response type change, so a change to the 14021
 * handling may need to be made in all three.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.FindDoctorByHospitalFragment;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByHospitalEntity;

/**
 * 根据地区找医院
 */

public class FindDoctorByHospitalApi extends AbsAPIRequestNew<FindDoctorByHospitalFragment,FindDoctorByHospitalEntity> {
    public FindDoctorByHospitalApi(FindDoctorByHospitalFragment reference, String lbsArea) {
        super(reference);
        // The area string goes under the same "area" key the other two find requests use.
        putParams("area", lbsArea);
    }

    @Override
    public Class<FindDoctorByHospitalEntity> getClazz() {
        return FindDoctorByHospitalEntity.class;
    }

    @Override
    public String getApi() {
        return "consultationext_getHospitalListByArea";
    }

    @Override
    public void onSuccess(FindDoctorByHospitalFragment target, FindDoctorByHospitalEntity data) {
        // The fragment gets the entity as parsed, with no checks made here first.
        target.initData(data);
    }

    /**
     * Same mapping as the disease and faculty requests: 14021 gives FRAGMENT_STATUS_EMPTY, anything else a toast
     * and FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(FindDoctorByHospitalFragment target, int errorCode, String errorMsg) {
        if (errorCode == 14021){
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }else {
            ToastUtil.longShow(errorMsg);
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }

    }
}
