package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.SearchDoctorsByFacultyFragment;
import com.selvotec.biz.pediatrics.doctor.entity.FacultysEntity;

/**
 * Requests one page of hospital units for a city from reservation_getReservationhospitalUnits and
 * binds the resulting FacultysEntity to SearchDoctorsByFacultyFragment through callbackBindData.
 * The caller supplies the city, page number and page size.
 */
public class GetFacultysApi extends AbsAPIRequestNew<SearchDoctorsByFacultyFragment, FacultysEntity> {

    public GetFacultysApi(SearchDoctorsByFacultyFragment reference, String currentCity, int nowPage, int pageSize) {
        super(reference);
        // The city is passed as given; unlike the doctor and time requests, no empty check or
        // substitution is applied.
        putParams("currentCity", currentCity);
        putParams("nowPage", String.valueOf(nowPage));
        // Page values are sent as decimal strings, e.g. nowPage 1 and pageSize 20 become "1" and
        // "20".
        putParams("pageSize", String.valueOf(pageSize));
    }

    @Override
    public Class<FacultysEntity> getClazz() {
        return FacultysEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getReservationhospitalUnits";
    }

    @Override
    public void onSuccess(SearchDoctorsByFacultyFragment reference, FacultysEntity entity) {
        reference.callbackBindData(entity);
    }

    @Override
    public void onError(SearchDoctorsByFacultyFragment reference, int errorCode, String msg) {
        // Code 5013 selects status FRAGMENT_STATUS_EMPTY with no message; every other code shows
        // the default handling and status FRAGMENT_STATUS_ERROR. The same split appears in other
        // requests in this package.
        if (errorCode == 5013) {
            reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        } else {
            reference.defaultErrorHandle(errorCode, msg);
            reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
