/*
 * Loads the department list for an area into FacultyMenuFragment, with the area as the only
 * parameter. On success GetFacultyListEntity goes to initData. On failure the fragment is marked
 * as errored before the code and message go to its default error handling.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.familydoctor.FacultyMenuFragment;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;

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
        return "familydoctor_departmentList";
    }

    @Override
    public void onSuccess(FacultyMenuFragment facultyMenuFragment, GetFacultyListEntity getFacultyListEntity) {
        facultyMenuFragment.initData(getFacultyListEntity);
    }

    @Override
    public void onError(FacultyMenuFragment facultyMenuFragment, int errorCode, String msg) {
        // The status is set first, so the fragment is already in FRAGMENT_STATUS_ERROR when
        // defaultErrorHandle runs.
        facultyMenuFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        facultyMenuFragment.defaultErrorHandle(errorCode, msg);
    }
}
