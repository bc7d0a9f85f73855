/*
 * Requests a filtered, paged doctor list from the "registration_getDoctorListByScreen" endpoint
 * for a DoctorListFragment. The constructor sends the area, both faculty ids, the sort key and the
 * paging values as request parameters. On success the fragment builds its view from the parsed
 * DoctorListEntity. On error it only switches the fragment to its empty status.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.DoctorListFragment;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;

public class GetDoctorListApi extends AbsAPIRequestNew<DoctorListFragment, DoctorListEntity> {
    public GetDoctorListApi(DoctorListFragment doctorListFragment, String area, String firstFacultyId, String secondFacultyId, String sort, int nowPage, int pageSize) {
        super(doctorListFragment);
        putParams("area", area);
        putParams("firstFacultyId", firstFacultyId);
        putParams("secondFacultyId", secondFacultyId);
        putParams("sort", sort);
        // Both paging values are sent as decimal strings, so page 2 with size 20 goes out as "2"
        // and "20".
        putParams("nowPage", nowPage + "");
        putParams("pageSize", pageSize + "");
    }

    @Override
    public Class<DoctorListEntity> getClazz() {
        return DoctorListEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getDoctorListByScreen";
    }

    @Override
    public void onSuccess(DoctorListFragment doctorListFragment, DoctorListEntity doctorListEntity) {
        doctorListFragment.initView(doctorListEntity);
    }

    @Override
    public void onError(DoctorListFragment doctorListFragment, int errorCode, String msg) {
        // No error message is shown here, unlike the faculty request, which also calls
        // defaultErrorHandle.
        doctorListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
    }
}
