/*
 * Loads the evaluations of one space page by page into a pull-to-refresh list. init takes the
 * space id from the hosting AppointCommentActivity and sends the first GetEvaluationsAPI request
 * through the shared API helper. onResponse appends each result's items and stores the next page
 * number. mNowPage and mMode are the state shared between page requests and refreshes.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.pediatrics.doctor.adapter.CommentListAdapter;
import com.selvotec.biz.pediatrics.doctor.api.GetEvaluationsAPI;
import com.selvotec.biz.pediatrics.doctor.entity.EvaluationsData;

public class AppointCommentFragment extends AbsBaseDragListFragment {
    private AppointCommentActivity mActivity;
    /**
     * The page the next request asks for; it starts at 1 and is replaced by each response's next
     * page.
     */
    private int mNowPage = 1;
    /**
     * Starts as MODE_BOTH; getMode reports this value to the base list class.
     */
    private int mMode = MODE_BOTH;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new CommentListAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cast requires this fragment to be hosted by AppointCommentActivity. requestData
        // needs mActivity set, so this assignment must come before it.
        mActivity = (AppointCommentActivity) getActivity();
        requestData();
    }

    @Override
    protected void onFresh() {
        // Pull to refresh resets to page 1, clears old items and restores MODE_BOTH before asking
        // again, so pages are not appended to stale data.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mNowPage = 1;
        getData().clear();
        setMode(MODE_BOTH);
        refreshMode();
        requestData();
    }

    @Override
    protected void onNextPage() {
        requestData();
    }

    @Override
    protected int getMode() {
        return mMode;
    }

    private void requestData() {
        // Each call builds a new request for the current mNowPage and the space id read from the
        // host's Intent.
        GetEvaluationsAPI api = new GetEvaluationsAPI(this, mActivity.getSpaceId(), mNowPage);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }


    public void setNowPage(int nowPage) {
        mNowPage = nowPage;
    }

    public void onResponse(EvaluationsData appointCommentData) {
        // On the last page mode switches to MODE_PULL_DOWN_TO_REFRESH; this is how further paging
        // is stopped.
        if (appointCommentData.isLastPage()) {
            setMode(MODE_PULL_DOWN_TO_REFRESH);
            refreshMode();
        }
        // Items are appended to the existing data; only onFresh clears them.
        addData(appointCommentData.content.evaluations);
        // Example: if page 1 reports a next page of 2, mNowPage becomes 2, so the next onNextPage
        // asks for page 2.
        setNowPage(appointCommentData.getNextPage());

        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void setMode(int mode) {
        this.mMode = mode;
    }

}
