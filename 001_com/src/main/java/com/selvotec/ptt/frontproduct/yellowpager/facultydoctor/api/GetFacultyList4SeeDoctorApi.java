package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyEntity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.SeeDoctorFacultyFragment;

/**
 * 获取在线看病可筛选的一级科室及其二级科室
 */
public class GetFacultyList4SeeDoctorApi extends AbsAPIRequestNew<SeeDoctorFacultyFragment, FacultyEntity> {

    public GetFacultyList4SeeDoctorApi(SeeDoctorFacultyFragment reference) {
        super(reference);
    }

    @Override
    public Class<FacultyEntity> getClazz() {
        return FacultyEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_getFacultyList4SeeDoctor";
    }

    @Override
    public void onSuccess(SeeDoctorFacultyFragment fragment, FacultyEntity entity) {
        fragment.loadDataSuccess(entity);
    }

    @Override
    public void onError(SeeDoctorFacultyFragment fragment, int errorCode, String msg) {
        fragment.loadDataFail(errorCode, msg);
    }
}
