/*
 * Pages through a doctor's comments in a pull-to-refresh list. requestData queues
 * GetEvaluationsAPI with the host activity's spaceId and mNowPage. onResponse appends the
 * comments, moves mNowPage to the next page the response reports, and limits the list to pull-down
 * once the last page arrives. onFresh clears the rows and returns to page 1 and MODE_BOTH before
 * requesting again.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.adapter.CommentListAdapter;
import com.selvotec.biz.vip.doctor.api.GetEvaluationsAPI;
import com.selvotec.reservation.vip.doctor.entity.MoreCommentListEntity;

import java.util.List;

public class DoctorMoreCommentFragment extends AbsBaseDragListFragment {

    /**
     * Page to request next. It comes from response.getNextPage instead of being incremented here,
     * so onNextPage simply requests it again.
     */
    private int mNowPage = 1;
    private DoctorMoreCommentActivity mActivity;
    /**
     * Starts at MODE_BOTH; onResponse sets it to MODE_PULL_DOWN_TO_REFRESH once the last page
     * arrives, and a refresh sets it back to MODE_BOTH.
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
        // Must be set before requestData, which reads the spaceId from it. The cast requires a
        // DoctorMoreCommentActivity host.
        mActivity = (DoctorMoreCommentActivity) getActivity();
        requestData();
    }

    @Override
    protected void onFresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mNowPage = 1;
        // Clears the list returned by getData in place, so the page-1 comments appended by
        // onResponse do not follow old ones.
        List list = getData();
        list.clear();
        // MODE_BOTH allows pull-up paging again after an earlier last page disabled it.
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
        GetEvaluationsAPI api = new GetEvaluationsAPI(this, mActivity.getSpaceId(), mNowPage);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void setNowPage(int nowPage) {
        mNowPage = nowPage;
    }

    /**
     * Example: a response for page 2 that is the last page switches to pull-down only. It appends
     * that page's evaluations, sets mNowPage to the reported next page, stops the pull indicator
     * and shows the success state.
     */
    public void onResponse(final MoreCommentListEntity response) {
        if (response.isLastPage()) {
            setMode(MODE_PULL_DOWN_TO_REFRESH);
            refreshMode();
        }
        addData(response.content.evaluations);
        setNowPage(response.getNextPage());
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void setMode(int mode) {
        mMode = mode;
    }
}
