package com.selvotec.ptt.frontproduct.yellowpager.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvotec.android.base.activity.AbsBaseFragment;

/**
 * The community tab of the home screen: hosts the followed and recommended communities, which are
 * loaded again whenever the tab is shown or the user logs in or out.
 */
public class CommunityHomeTabFragment extends AbsBaseFragment {
    private CommunityMyFollowFragment myFollowFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        FrameLayout container = new FrameLayout(getActivity());
        container.setId(View.generateViewId());
        ((ViewGroup) contentView).addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myFollowFragment = new CommunityMyFollowFragment();
        getChildFragmentManager().beginTransaction().replace(container.getId(), myFollowFragment).commit();
    }

    public void refreshView() {
        if (myFollowFragment != null && myFollowFragment.getView() != null) {
            myFollowFragment.followToRefresh();
        }
    }
}
