package com.selvotec.biz.remoteconsultation.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;
import com.selvotec.biz.remoteconsultation.FacultyMenuFragment;

/**
 * The faculties offered for remote consultation in an area.
 */
public class GetMenuFacultyListApi extends AbsAPIRequestNew<FacultyMenuFragment, GetFacultyListEntity> {

    public GetMenuFacultyListApi(FacultyMenuFragment reference, String area) {
        super(reference);
        putParams("area", area);
    }

    @Override
    public Class<GetFacultyListEntity> getClazz() {
        return GetFacultyListEntity.class;
    }

    @Override
    public String getApi() {
        return "patientadvisory_departmentList";
    }

    @Override
    public void onSuccess(FacultyMenuFragment facultyMenuFragment, GetFacultyListEntity getFacultyListEntity) {
        facultyMenuFragment.initData(getFacultyListEntity);
    }

    @Override
    public void onError(FacultyMenuFragment facultyMenuFragment, int errorCode, String msg) {
        facultyMenuFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        facultyMenuFragment.defaultErrorHandle(errorCode, msg);
    }
}
