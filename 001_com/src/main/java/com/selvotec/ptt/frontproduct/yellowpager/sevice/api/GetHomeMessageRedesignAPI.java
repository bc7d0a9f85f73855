/*
 * Fetches the redesigned home page's feed with the user_getRecommendFlowList action, parsed into
 * HomeConsultDiseaseEntity. On success it stores a flag in the global helper for whether the new
 * home page is shown. It then hands the entity to the fragment's mHomeMessageRedesignMaintain,
 * which fills the consult-disease data and three banners. On error it sets that object's
 * first-resume flag and shows the message as a long toast.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HomeConsultDiseaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageFragment;

/**
 * 改版后的首页
 */
public class GetHomeMessageRedesignAPI extends AbsAPIRequestNew<HomeMessageFragment, HomeConsultDiseaseEntity> {


    public GetHomeMessageRedesignAPI(HomeMessageFragment fragment) {
        super(fragment);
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
    public void onSuccess(HomeMessageFragment homeMessageFragment, HomeConsultDiseaseEntity entity) {
        // A reply can arrive after the user has left the screen, so nothing is updated when the
        // activity is gone or finishing.
        if (homeMessageFragment.getActivity() == null || homeMessageFragment.getActivity().isFinishing()) {
            return;
        }

        // Only the exact string "1" turns the new home page on; any other value stores false.
        boolean isShowNewHomePage = entity.getContent().getNewVersionButton().equals("1");
        HelperFactory.getInstance().getGlobalHelper().putIsShowNewHome(isShowNewHomePage);


        homeMessageFragment.mHomeMessageRedesignMaintain.setConsultDiseaseDate(entity);
        homeMessageFragment.mHomeMessageRedesignMaintain.setQuickTelBanner(entity);
        homeMessageFragment.mHomeMessageRedesignMaintain.setFamilyDoctorBanner(entity);
        homeMessageFragment.mHomeMessageRedesignMaintain.setSeeRayBanner(entity);
    }

    @Override
    public void onError(HomeMessageFragment homeMessageFragment, int i, String s) {

        if (homeMessageFragment.getActivity() == null || homeMessageFragment.getActivity().isFinishing()) {
            return;
        }
        homeMessageFragment.mHomeMessageRedesignMaintain.setFirstResume(true);
        ToastUtil.longShow(s);
    }
}
