/*
 * Looks up the faculties of one hospital via reservation_searchFacultyByHospital for
 * PatientsInHospitalFragment. A successful reply marks the fragment as loaded, starts its time
 * lookup with doGetTimeRequest(false), and then fills the faculty data.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.PatientsInHospitalFragment;
import com.selvotec.biz.pediatrics.doctor.entity.GetFacultyEntity;

public class GetFacultyApi extends AbsAPIRequestNew<PatientsInHospitalFragment, GetFacultyEntity> {
    String hospitalId;
    public GetFacultyApi(PatientsInHospitalFragment reference, String hospitalId) {
        super(reference);
        putParams("hospitalId",hospitalId);
        this.hospitalId = hospitalId;
    }

    @Override
    public Class<GetFacultyEntity> getClazz() {
        return GetFacultyEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_searchFacultyByHospital";
    }

    @Override
    public void onSuccess(PatientsInHospitalFragment reference, GetFacultyEntity entity) {
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        // doGetTimeRequest(false) runs before initFacultyData, so any fragment state it reads is
        // the state before the new faculty list is applied.
        reference.doGetTimeRequest(false);

        reference.initFacultyData(entity);
    }

    @Override
    public void onError(PatientsInHospitalFragment reference, int errorCode, String msg) {
    }
}
