/*
 * Requests the hospitals of an area for FindDoctorByHospitalFragment and passes the parsed entity
 * to its initData. The constructor stores the area as the only parameter. Success and error go
 * straight to the fragment, with error code 14021 treated as having no data rather than as a
 * failure.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.FindDoctorByHospitalFragment;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByHospitalEntity;

public class FindDoctorByHospitalApi extends AbsAPIRequestNew<FindDoctorByHospitalFragment, FindDoctorByHospitalEntity>{

    public FindDoctorByHospitalApi(FindDoctorByHospitalFragment reference, String area) {
        super(reference);
        // The area string is sent unchanged under the key area.
        putParams("area", area);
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
    public void onSuccess(FindDoctorByHospitalFragment findDoctorByHospitalFragment, FindDoctorByHospitalEntity findDoctorByHospitalEntity) {
        // initData receives the entity exactly as parsed.
        findDoctorByHospitalFragment.initData(findDoctorByHospitalEntity);
    }

    /**
     * Same split as the other find-doctor requests: 14021 sets status FRAGMENT_STATUS_EMPTY, and
     * anything else shows a toast and sets status FRAGMENT_STATUS_ERROR.
     */
    @Override
    public void onError(FindDoctorByHospitalFragment findDoctorByHospitalFragment, int errorCode, String msg) {
        if (errorCode == 14021){
            findDoctorByHospitalFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        } else {
            ToastUtil.longShow(msg);
            findDoctorByHospitalFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
