package com.selvotec.android.base.activity;

import android.os.Bundle;
import android.view.View;

import com.selvotec.base.R;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;

/**
 * List fragment whose content view is a PullToRefreshListView, wiring pull-down refresh and pull-up
 * load to onFresh and onNextPage.
 */
public abstract class AbsBaseDragListFragment<T> extends AbsBaseListFragment {
    /**
     * Mode values; MODE_BOTH is 0x1|0x2 but modes are matched by equality in switches, not as bit
     * flags.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    public static final int MODE_BOTH = 0x3;
    public static final int MODE_NONE = 0x4;

    protected PullToRefreshListView mPullListView;

    @Override
    protected int getContentLayout() {
        return R.layout.base_layout_pull_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);

        // The content layout must hold a PullToRefreshListView, or this cast throws.
        mPullListView = (PullToRefreshListView) getListView().getParent();
        // Zero means keep the list's own header colour, so a colour of 0 can't be set this way.
        if (getHeaderBackgroundColor() != 0) {
            mPullListView.setHeaderBackgroundColor(getHeaderBackgroundColor());
        }

        // The mode values are the list's own: 1 down, 2 up, 3 both, 4 none.
        mPullListView.setMode(getMode());
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                onFresh();
            }

            @Override
            public void onPullUpRefresh() {
                onNextPage();
            }
        });
    }

    protected int getHeaderBackgroundColor() {
        return 0;
    }

    /**
     * Call after getMode's answer changes.
     */
    protected void refreshMode() {
        mPullListView.setMode(getMode());
    }

    public PullToRefreshListView getmPullListView() {
        return mPullListView;
    }

    protected int getMode() {
        return MODE_BOTH;
    }

    /**
     * Ends both refresh and load-more indicators; the null check allows calls before init has run.
     */
    protected void pullDone() {
        if (mPullListView != null) {
            mPullListView.onRefreshComplete();
        }
    }

    abstract protected void onFresh();

    abstract protected void onNextPage();
}
