/*
 * Loads one page of the doctor list for DoctorListFragment and passes the parsed DoctorListEntity
 * to the fragment's initView. The constructor fills every request parameter up front, and both
 * callbacks receive the fragment to act on it.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.familydoctor.DoctorListFragment;
import com.selvotec.biz.familydoctor.entity.DoctorListEntity;

/**
 * 获取医生列表
 */
public class GetDoctorListApi extends AbsAPIRequestNew<DoctorListFragment, DoctorListEntity> {

    private static String TYPE_FACULTY = "1";
    private static String TYPE_AREA = "2";
    private static String TYPE_SORT = "3";

    public GetDoctorListApi(DoctorListFragment reference, String area, String firstFacultyId, String secondFacultyId, String sort, int nowPage, int pageSize) {
        super(reference);
        // The area value goes out under the key city, secondFacultyId under fact and sort under
        // complex.
        putParams("city",  area);
        putParams("fact", secondFacultyId);
        putParams("complex", sort);
        // Paging values are sent as decimal strings, so nowPage 3 and pageSize 20 become "3" and
        // "20".
        putParams("pageId", "" + nowPage);
        putParams("pageSize", "" + pageSize);
    }

    @Override
    public Class<DoctorListEntity> getClazz() {
        return DoctorListEntity.class;
    }

    @Override
    public String getApi() {
        return "familydoctor_resultList";
    }

    @Override
    public void onSuccess(DoctorListFragment doctorListFragment, DoctorListEntity doctorListEntity) {
        // The entity is forwarded to the fragment with no null check here.
        doctorListFragment.initView(doctorListEntity);
    }

    @Override
    public void onError(DoctorListFragment doctorListFragment, int errorCode, String msg) {
        // On any error the fragment gets status FRAGMENT_STATUS_EMPTY, whatever the error code.
        doctorListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
    }
}
