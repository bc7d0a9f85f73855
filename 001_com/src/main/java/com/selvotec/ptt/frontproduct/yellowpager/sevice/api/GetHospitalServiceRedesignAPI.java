/*
 * Calls the "user_getRecommendFlowList" API for a HomePageFragment and names
 * HomeConsultDiseaseEntity as the reply type. On success the reply goes to the fragment's
 * mMaintain.setQuickTelBanner. On error mMaintain's first-resume flag is set back to true and the
 * message is shown as a long toast.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomeConsultDiseaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomePageFragment;

public class GetHospitalServiceRedesignAPI extends AbsAPIRequestNew<HomePageFragment, HomeConsultDiseaseEntity> {

    public GetHospitalServiceRedesignAPI(HomePageFragment homePageFragment) {
        super(homePageFragment);
    }

    @Override
    public Class<HomeConsultDiseaseEntity> getClazz() {
        return HomeConsultDiseaseEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getRecommendFlowList";
    }

    @Override
    public void onSuccess(HomePageFragment homePageFragment, HomeConsultDiseaseEntity responseData) {
        // The fragment can lose its activity while the request is pending, so both callbacks
        // return early instead of touching mMaintain.
        if(homePageFragment.getActivity() == null || homePageFragment.getActivity().isFinishing()){
            return;
        }
        //通过解析相应的数据 更新数据字段
        homePageFragment.mMaintain.setQuickTelBanner(responseData);
    }

    @Override
    public void onError(HomePageFragment homePageFragment, int errorCode, String msg) {
        if(homePageFragment.getActivity() == null || homePageFragment.getActivity().isFinishing()){
            return;
        }
        homePageFragment.mMaintain.setFirstResume(true);
        ToastUtil.longShow(msg);
    }
}
