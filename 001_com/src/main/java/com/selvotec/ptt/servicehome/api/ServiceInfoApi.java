/*
 * Loads the fragment's service entries from user_getMyServiceRedPointNew and sends the outcome
 * back to the HomeMessageFragment. On success the parsed ServiceEntity goes to setServiceList. On
 * failure the error message goes to onServiceErrorSetServiceList, so the fragment handles both
 * outcomes.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.servicehome.HomeMessageFragment;
import com.selvotec.ptt.servicehome.entity.ServiceEntity;

public class ServiceInfoApi extends AbsAPIRequestNew<HomeMessageFragment, ServiceEntity>
{
    public ServiceInfoApi(HomeMessageFragment reference) {
        super(reference);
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
    public void onSuccess(HomeMessageFragment messageFragment, ServiceEntity serviceEntity) {
        // Each callback skips the update when the fragment is null, detached from its activity, or
        // that activity is finishing.
        if (messageFragment != null && messageFragment.getActivity() != null && !messageFragment.getActivity().isFinishing()) {
            messageFragment.setServiceList(serviceEntity);
        }
    }

    @Override
    public void onError(HomeMessageFragment messageFragment, int errorCode, String errorMessage) {
        if (messageFragment != null && messageFragment.getActivity() != null && !messageFragment.getActivity().isFinishing()) {
            messageFragment.onServiceErrorSetServiceList(errorMessage);
        }
    }
}
