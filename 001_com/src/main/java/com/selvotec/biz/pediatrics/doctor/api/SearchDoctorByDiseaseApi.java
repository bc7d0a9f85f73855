/*
 * Loads the disease list for a city from reservation_getDiseaseList and passes the
 * SearchDoctorByDiseaseEntity to SearchDoctorsByDiseaseFragment.initData. Only the city is sent,
 * and errors are reported with a toast instead of the fragment's default handler.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.SearchDoctorsByDiseaseFragment;
import com.selvotec.biz.pediatrics.doctor.entity.SearchDoctorByDiseaseEntity;

public class SearchDoctorByDiseaseApi extends AbsAPIRequestNew<SearchDoctorsByDiseaseFragment, SearchDoctorByDiseaseEntity> {

    public SearchDoctorByDiseaseApi(SearchDoctorsByDiseaseFragment reference, String currentCity) {
        super(reference);
        // currentCity is sent as given, with no null or empty substitution.
        putParams("currentCity", currentCity);
    }

    @Override
    public Class<SearchDoctorByDiseaseEntity> getClazz() {
        return SearchDoctorByDiseaseEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getDiseaseList";
    }

    @Override
    public void onSuccess(SearchDoctorsByDiseaseFragment fragment, SearchDoctorByDiseaseEntity searchDoctorByDiseasesEntity) {
        // onSuccess only forwards the entity and sets no fragment status itself.
        fragment.initData(searchDoctorByDiseasesEntity);
    }

    @Override
    public void onError(SearchDoctorsByDiseaseFragment fragment, int errorCode, String msg) {
        // 5013 selects status FRAGMENT_STATUS_EMPTY with no toast; any other code toasts the server
        // message and selects status FRAGMENT_STATUS_ERROR.
        if (errorCode == 5013) {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        } else {
            ToastUtil.longShow(msg);
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
