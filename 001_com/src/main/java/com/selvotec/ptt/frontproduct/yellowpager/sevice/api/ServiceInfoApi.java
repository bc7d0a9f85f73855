/*
 * Fetches the user's service list through the user_getMyServiceRedPointNew action and passes the
 * parsed ServiceEntity to HomeMessageFragment.setServiceList. A failure's message goes to
 * onServiceErrorSetServiceList instead.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.servicehome.entity.ServiceEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageFragment;

public class ServiceInfoApi extends AbsAPIRequestNew<HomeMessageFragment, ServiceEntity> {

    public ServiceInfoApi(HomeMessageFragment fragment) {
        super(fragment);
    }

    @Override
    public Class<ServiceEntity> getClazz() {
        return ServiceEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getMyServiceRedPointNew";
    }

    @Override
    public void onSuccess(HomeMessageFragment homeMessageFragment, ServiceEntity messageEntity) {
        // Both callbacks check the fragment, its activity and the finishing flag first, because
        // the reply may land after the screen is gone.
        if (homeMessageFragment == null || homeMessageFragment.getActivity() == null || homeMessageFragment.getActivity().isFinishing()) {
            return;
        }

        homeMessageFragment.setServiceList(messageEntity);
    }

    @Override
    public void onError(HomeMessageFragment homeMessageFragment, int i, String s) {
        if (homeMessageFragment == null || homeMessageFragment.getActivity() == null || homeMessageFragment.getActivity().isFinishing()) {
            return;
        }
        homeMessageFragment.onServiceErrorSetServiceList(s);
    }
}
