/*
 * Request object that loads the hospital service home page data and hands it to the fragment given
 * to the constructor. getApi names the endpoint and getClazz names the entity type the reply is
 * read into. onSuccess and onError each receive that fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomePageDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HospitalServiceFragment;

public class GetHomePageDataApi extends AbsAPIRequestNew<HospitalServiceFragment, HomePageDataEntity> {

    public GetHomePageDataApi(HospitalServiceFragment reference) {
        super(reference);
    }

    @Override
    public Class<HomePageDataEntity> getClazz() {
        return HomePageDataEntity.class;
    }

    @Override
    public String getApi() {
        return "internetindex_queryHomePageData";
    }

    @Override
    public void onSuccess(HospitalServiceFragment hospitalServiceFragment, HomePageDataEntity docPostListEntity) {
        // The entity is handed over first, so the banner and message setup and the status change
        // that follow run after the fragment holds the new data.
        hospitalServiceFragment.getPageDataListSuccess(docPostListEntity);
        hospitalServiceFragment.setBannerAndMessageData();
        hospitalServiceFragment.setFragmentStatus(65283);
    }

    @Override
    public void onError(HospitalServiceFragment hospitalServiceFragment, int errorCode, String msg) {
        // Failures pass the code and message to the fragment, and no status change is made here.
        hospitalServiceFragment.getPageDataListError(errorCode, msg);
    }
}
