package com.selvotec.ptt.frontproduct.yellowpager.community;

/**
 * The community tab of the home screen: the followed and recommended communities, loaded again
 * whenever the tab is shown or the user logs in or out.
 */
public class CommunityHomeTabFragment extends CommunityMyFollowFragment {

    public void refreshView() {
        if (getView() != null) {
            followToRefresh();
        }
    }
}
