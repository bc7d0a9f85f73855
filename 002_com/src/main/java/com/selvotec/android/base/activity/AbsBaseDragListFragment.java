package com.selvotec.android.base.activity;

import android.os.Bundle;
import android.view.View;

import com.selvotec.base.R;
import com.selvotec.android.base.components.pulllistview.PadListView;

/**
 * List fragment whose content view is a PadListView, wiring pull-down refresh and pull-up load to
 * onFresh and onNextPage.
 */
public abstract class AbsBaseDragListFragment<T> extends AbsBaseListFragment<T> {
    /**
     * Mode values; MODE_BOTH is 0x1|0x2 but modes are matched by equality in switches, not as bit
     * flags.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    public static final int MODE_BOTH = 0x3;
    public static final int MODE_NONE = 0x4;

    private PadListView mListView;

    @Override
    protected int getContentLayout() {
        return R.layout.base_layout_pull_list;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);

        // The content layout must hold a PadListView, or this cast throws.
        mListView = (PadListView) getListView();
        // Zero means keep the list's own header colour, so a colour of 0 can't be set this way.
        if (getHeaderBackgroundColor() != 0) {
            mListView.setHeaderBackgroundColor(getHeaderBackgroundColor());
        }

        int mode = getMode();
        // Single-direction modes enable only their own direction and leave the other at the list's
        // default; refreshMode sets both explicitly.
        switch (mode) {
            case MODE_BOTH:
                mListView.setPullRefreshEnable(true);
                mListView.setPullLoadEnable(true);
                break;
            case MODE_PULL_DOWN_TO_REFRESH:
                mListView.setPullRefreshEnable(true);
                break;
            case MODE_PULL_UP_TO_REFRESH:
                mListView.setPullLoadEnable(true);
                break;
            case MODE_NONE:
                mListView.setPullRefreshEnable(false);
                mListView.setPullLoadEnable(false);
                break;
        }
        mListView.setPadListViewListener(new PadListView.IPadListViewListener() {
            @Override
            public void onRefresh() {
                onFresh();
            }

            @Override
            public void onLoadMore() {
                onNextPage();
            }
        });
    }

    protected int getHeaderBackgroundColor() {
        return 0;
    }

    /**
     * Call after getMode's answer changes; each direction is set on or off, and any unknown mode
     * turns both off.
     */
    protected void refreshMode() {
        int mode = getMode();
        switch (mode) {
            case MODE_BOTH:
            case MODE_PULL_DOWN_TO_REFRESH:
                mListView.setPullRefreshEnable(true);
                break;
            default:
                mListView.setPullRefreshEnable(false);
                break;
        }
        switch (mode) {
            case MODE_BOTH:
            case MODE_PULL_UP_TO_REFRESH:
                mListView.setPullLoadEnable(true);
                break;
            default:
                mListView.setPullLoadEnable(false);
                break;
        }
    }

    protected int getMode() {
        return MODE_BOTH;
    }

    /**
     * Ends both refresh and load-more indicators; the null check allows calls before init has run.
     */
    protected void pullDone() {
        if (mListView != null) {
            mListView.stopLoadMore();
            mListView.stopRefresh();
        }
    }

    abstract protected void onFresh();

    abstract protected void onNextPage();
}
