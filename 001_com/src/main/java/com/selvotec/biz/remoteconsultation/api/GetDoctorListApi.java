package com.selvotec.biz.remoteconsultation.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.familydoctor.entity.DoctorListEntity;
import com.selvotec.biz.remoteconsultation.RemoteConsulationDoctorListFragment;

/**
 * One page of the doctors that take remote consultations, filtered by area and faculty.
 */
public class GetDoctorListApi extends AbsAPIRequestNew<RemoteConsulationDoctorListFragment, DoctorListEntity> {

    public GetDoctorListApi(RemoteConsulationDoctorListFragment reference, String area, String firstFacultyId, String secondFacultyId, int nowPage, int pageSize) {
        super(reference);
        putParams("area", area);
        putParams("firstFacultyId", firstFacultyId);
        putParams("secondFacultyId", secondFacultyId);
        putParams("pageId", "" + nowPage);
        putParams("pageSize", "" + pageSize);
    }

    @Override
    public Class<DoctorListEntity> getClazz() {
        return DoctorListEntity.class;
    }

    @Override
    public String getApi() {
        return "patientadvisory_doctorList";
    }

    @Override
    public void onSuccess(RemoteConsulationDoctorListFragment fragment, DoctorListEntity doctorListEntity) {
        fragment.initView(doctorListEntity);
    }

    @Override
    public void onError(RemoteConsulationDoctorListFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
    }
}
