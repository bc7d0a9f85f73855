package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchSectionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchSectionFragment;

/**
 * Searches one hospital's 医院科室 by keyword and hands the result to the search page.
 */
public class SearchSectionApi extends AbsAPIRequestNew<SearchSectionFragment, SearchSectionEntity> {

    public SearchSectionApi(SearchSectionFragment reference, String hospitalId, String key) {
        super(reference);
        putParams("hospitalId", hospitalId);
        putParams("key", key);
    }

    @Override
    public Class<SearchSectionEntity> getClazz() {
        return SearchSectionEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_searchHospitalFaculty";
    }

    @Override
    public void onSuccess(SearchSectionFragment fragment, SearchSectionEntity entity) {
        fragment.dealSuccess(entity);
    }

    @Override
    public void onError(SearchSectionFragment fragment, int errorCode, String msg) {
        fragment.dealFail();
    }
}
