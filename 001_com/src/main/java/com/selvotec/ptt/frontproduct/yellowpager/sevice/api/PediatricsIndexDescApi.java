/*
 * Requests the pediatric booking description for the home page with the reservation_getIndexDesc
 * action, parsed into PediatricsGetIndexEntity. The owning HomeMessageFragment is passed back to
 * each callback.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.servicehome.entity.PediatricsGetIndexEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageFragment;

/**
 * 首页预约儿科获取说明
 */
public class PediatricsIndexDescApi extends AbsAPIRequestNew<HomeMessageFragment, PediatricsGetIndexEntity> {


    public PediatricsIndexDescApi(HomeMessageFragment titleFragment) {
        super(titleFragment);
    }

    @Override
    public Class<PediatricsGetIndexEntity> getClazz() {
        return PediatricsGetIndexEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getIndexDesc";
    }

    @Override
    public void onSuccess(HomeMessageFragment messageFragment, PediatricsGetIndexEntity pediatricsGetIndexEntity) {

        if (messageFragment != null && messageFragment.getActivity() != null && messageFragment.getActivity().isFinishing()){
        }

    }

    @Override
    public void onError(HomeMessageFragment messageFragment, int i, String s) {
        // A null fragment, a missing activity or a finishing one means no one can see a toast, so
        // the error is dropped. Otherwise the server's message is shown as a long toast.
        if (messageFragment == null || messageFragment.getActivity() == null || messageFragment.getActivity().isFinishing()) {
            return;
        }
        ToastUtil.longShow(s);
    }
}
