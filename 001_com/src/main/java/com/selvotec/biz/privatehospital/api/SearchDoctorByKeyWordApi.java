package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.entity.DoctorListEntity;
import com.selvotec.biz.privatehospital.search.SearchResultFragment;

/**
 * One page of the private hospital's doctors that match a search word.
 */
public class SearchDoctorByKeyWordApi extends AbsAPIRequestNew<SearchResultFragment, DoctorListEntity> {

    public SearchDoctorByKeyWordApi(SearchResultFragment reference, String keyWord, int pageSize, int nowPage) {
        super(reference);
        putParams("keyWord", keyWord);
        putParams("pageSize", pageSize + "");
        putParams("nowPage", nowPage + "");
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
    public void onSuccess(SearchResultFragment fragment, DoctorListEntity entity) {
        fragment.onSuccess(entity);
    }

    @Override
    public void onError(SearchResultFragment fragment, int errorCode, String msg) {
        fragment.onError(errorCode, msg);
    }
}
