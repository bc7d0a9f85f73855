package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchDIseaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchDiseaseFragment;

/**
 * Searches one hospital's 医院疾病 by keyword and hands the result to the search page.
 */
public class SearchDiseaseApi extends AbsAPIRequestNew<SearchDiseaseFragment, SearchDIseaseEntity> {

    public SearchDiseaseApi(SearchDiseaseFragment reference, String hospitalId, String key) {
        super(reference);
        putParams("hospitalId", hospitalId);
        putParams("key", key);
    }

    @Override
    public Class<SearchDIseaseEntity> getClazz() {
        return SearchDIseaseEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_searchHospitalDisease";
    }

    @Override
    public void onSuccess(SearchDiseaseFragment fragment, SearchDIseaseEntity entity) {
        fragment.dealSuccess(entity);
    }

    @Override
    public void onError(SearchDiseaseFragment fragment, int errorCode, String msg) {
        fragment.dealFail();
    }
}
