/*
 * Requests the faculty list for an area and passes the parsed FindDoctorByFacultyEntity to
 * FindDoctorByFacultyFragment.initData. It follows the same pattern as the disease and hospital
 * lookups in this package: one area parameter, success going straight to initData, and a split on
 * error code 14021.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.FindDoctorByFacultyFragment;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByFacultyEntity;

public class FindDoctorByFacultyApi extends AbsAPIRequestNew<FindDoctorByFacultyFragment, FindDoctorByFacultyEntity> {

    public FindDoctorByFacultyApi(FindDoctorByFacultyFragment findDoctorByFacultyFragment, String area) {
        super(findDoctorByFacultyFragment);
        // No page or size parameters are added, unlike the doctor list and hospital list requests.
        putParams("area", area);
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
    public void onSuccess(FindDoctorByFacultyFragment findDoctorByFacultyFragment, FindDoctorByFacultyEntity findDoctorByFacultyEntity) {
        findDoctorByFacultyFragment.initData(findDoctorByFacultyEntity);
    }

    /**
     * Error code 14021 sets status FRAGMENT_STATUS_EMPTY quietly. Any other code shows the message
     * in a long toast and then sets status FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(FindDoctorByFacultyFragment findDoctorByFacultyFragment, int errorCode, String msg) {
        if (errorCode == 14021){
            findDoctorByFacultyFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        } else {
            // The toast is shown before the status change, so the message appears as the page
            // switches to its error state.
            ToastUtil.longShow(msg);
            findDoctorByFacultyFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
