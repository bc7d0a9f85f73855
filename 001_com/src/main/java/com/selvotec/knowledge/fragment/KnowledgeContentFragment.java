/*
 * Hosts a child view-pager fragment and decides what it shows. refreshData checks network and
 * login. A logged-in user's subscriptions are loaded through LoadTabsDataAPI and handed to the
 * child. A logged-out user sends the child to its logged-out state. Login, logout and refresh
 * events arriving on the event bus rerun the matching path.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.entity.KnowledgeRefreshEvent;
import com.selvotec.ptt.knowledge.entity.KnowlegeSubscriptionEntity;

public class KnowledgeContentFragment extends AbsBaseFragment {
    /**
     * Found in init through the child fragment manager. It must be resolved before refreshData
     * runs, because both result paths call into it.
     */
    private KnowledgeContentViewPagerFragment mKnowledgeContentViewPagerFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_knowledge;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        // The event bus is opened first so the onEvent handlers below receive login, logout and
        // refresh events.
        openEventBus();
        mKnowledgeContentViewPagerFragment = (KnowledgeContentViewPagerFragment) getChildFragmentManager().findFragmentById(R.id.ptt_fragment_knowledge_view_pager);
        refreshData();
    }

    private void loadTabsData() {
        // The request carries the current user's id, converted to a String, and is queued on the
        // shared API helper.
        LoadTabsDataAPI dataAPI = new LoadTabsDataAPI(this, String.valueOf(User.newInstance().getUserId()));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(dataAPI);
    }

    private void refreshData() {
        // Loading status is set first. Without a network the status becomes error, a toast is
        // shown and no request is made.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            if (User.newInstance().isLogined()) {
                loadTabsData();
            } else {
                dealUnlogin();
            }
        }
    }

    private void dealUnlogin() {
        mKnowledgeContentViewPagerFragment.dealUnLoginStates();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Request class that sends userId to the subscription_getSubscriptionDisease endpoint and
     * parses the reply as KnowlegeSubscriptionEntity.
     */
    private class LoadTabsDataAPI extends AbsAPIRequestNew<KnowledgeContentFragment, KnowlegeSubscriptionEntity> {

        public LoadTabsDataAPI(KnowledgeContentFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);
        }

        @Override
        public Class<KnowlegeSubscriptionEntity> getClazz() {
            return KnowlegeSubscriptionEntity.class;
        }

        @Override
        public String getApi() {
            return "subscription_getSubscriptionDisease";
        }

        @Override
        public void onSuccess(KnowledgeContentFragment knowledgeContentFragment, KnowlegeSubscriptionEntity treeMapEntity) {
            // The reply's content goes to the child before the status turns to success.
            mKnowledgeContentViewPagerFragment.dealLoginStates(treeMapEntity.content);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(KnowledgeContentFragment knowledgeContentFragment, int errorCode, String errorMessage) {
            // Failure shows the error status and the server's message. The child keeps whatever it
            // showed before.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(errorMessage);
        }
    }

    public void onEvent(LoginEvent event) {
        // On login, tabs are loaded directly, with no network check and no loading status.
        loadTabsData();
    }

    public void onEvent(LogoutEvent event) {
        dealUnlogin();
    }

    public void onEvent(KnowledgeRefreshEvent event) {
        refreshData();
    }
}
