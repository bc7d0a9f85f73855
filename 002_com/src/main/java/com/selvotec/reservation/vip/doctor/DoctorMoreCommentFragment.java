/*
 * Shows a paged list of evaluations for the space id supplied by the host activity, one page per
 * GetEvaluationsAPI request. init, onNextPage and onFresh all call requestData, which queues a
 * request for page mNowPage and passes this fragment to the API. onResponse appends the page,
 * moves mNowPage to the page the entity names next, and switches the mode once the last page
 * arrives. A refresh resets the page to 1, empties the base class's list and restores mode 3
 * before requesting again, so new results start from an empty list.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.vip.doctor.adapter.CommentListAdapter;
import com.selvotec.reservation.vip.doctor.api.GetEvaluationsAPI;
import com.selvotec.reservation.vip.doctor.entity.MoreCommentListEntity;

import java.util.List;

//更多专家评论
public class DoctorMoreCommentFragment extends AbsBaseDragListFragment {

    /**
     * Set in init; requestData reads the space id from it, so the fragment only works inside
     * DoctorMoreCommentActivity.
     */
    private DoctorMoreCommentActivity mActivity;
    /**
     * Page sent with the next request; starts at 1 and is replaced by entity.getNextPage() after
     * each response.
     */
    private int mNowPage = 1;
    /**
     * Returned to the base class through getMode; it is 3 until a last page arrives and then 1.
     */
    private int mMode = 3;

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
        // The cast throws ClassCastException under any other host, and it must run before
        // requestData, which dereferences mActivity.
        mActivity = (DoctorMoreCommentActivity) getActivity();
        requestData();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void onFresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mNowPage = 1;
        List data = getData();
        // Clears the base class's list in place, so the next addData in onResponse starts from an
        // empty list.
        data.clear();
        setMode(3);
        // refreshMode follows setMode so that the base class picks up the value now returned by
        // getMode.
        refreshMode();
        requestData();
    }

    @Override
    protected void onNextPage() {
        // No page increment here, because mNowPage already holds the next page stored by the
        // previous onResponse.
        requestData();
    }

    @Override
    protected int getMode() {
        return mMode;
    }

    private void requestData() {
        GetEvaluationsAPI getEvaluationsAPI = new GetEvaluationsAPI(this, mActivity.getSpaceId(), mNowPage);
        // Only queues the request; mNowPage and the list change only when onResponse runs.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getEvaluationsAPI);
    }

    public void setNowPage(int page) {
        mNowPage = page;
    }

    /**
     * For example, a response for page 2 that is not the last page and names 3 as its next page
     * appends its evaluations and leaves mNowPage at 3 for the next onNextPage. When the response
     * is a last page, the mode switches to 1 before the items are added.
     */
    public void onResponse(MoreCommentListEntity entity) {
        if (entity.isLastPage()) {
            // 最后一页，不再加载更多
            setMode(1);
            refreshMode();
        }
        addData(entity.content.evaluations);
        setNowPage(entity.getNextPage());
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void setMode(int mode) {
        mMode = mode;
    }
}
