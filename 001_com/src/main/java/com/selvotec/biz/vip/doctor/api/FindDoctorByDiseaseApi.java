/*
 * Requests the disease list for an area and hands it to FindDoctorByDiseaseFragment.initData. The
 * area string is the only parameter. On error, one server code is shown as an empty page, and
 * every other code shows the server message and the error page.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.FindDoctorByDiseaseFragment;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByDiseaseEntity;

public class FindDoctorByDiseaseApi extends AbsAPIRequestNew<FindDoctorByDiseaseFragment, FindDoctorByDiseaseEntity> {

    public FindDoctorByDiseaseApi(FindDoctorByDiseaseFragment findDoctorByDiseaseFragment, String area) {
        super(findDoctorByDiseaseFragment);
        // The area value is sent exactly as the caller passes it, under the key area.
        putParams("area", area);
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
    public void onSuccess(FindDoctorByDiseaseFragment findDoctorByDiseaseFragment, FindDoctorByDiseaseEntity findDoctorByDiseaseEntity) {
        findDoctorByDiseaseFragment.initData(findDoctorByDiseaseEntity);
    }

    /**
     * Error code 14021 sets status FRAGMENT_STATUS_EMPTY without a toast. Every other code shows
     * the server message in a long toast and sets status FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(FindDoctorByDiseaseFragment findDoctorByDiseaseFragment, int errorCode, String msg) {
        // 14021 is compared here as a bare number; FindDoctorByFacultyApi and
        // FindDoctorByHospitalApi test the same value.
        if (errorCode == 14021){
            findDoctorByDiseaseFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        } else {
            ToastUtil.longShow(msg);
            findDoctorByDiseaseFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
