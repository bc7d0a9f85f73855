/*
 * Shows a paged, pull-to-refresh list of booking intentions for the current user id. Every full
 * load first requests the empty-page texts (GetBookOrderIntentionNullDataAPI), and only when that
 * succeeds does it request page 1 of the list (GetWaitReplyListAPI), whose callbacks go to
 * dealSuccess or dealError. currentPageId counts the pages already loaded, allData keeps every
 * loaded entity in page order for click lookups, and mTelOrderData keeps the last page's paging
 * info for hasMoreData. Clicking a row opens one of two booking detail screens, chosen by the
 * entity's isFreeBookingOrder flag.
 */
package com.selvotec.ptt.me.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.me.telcase.TelNullData;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约加号用户提交的申请意向列表
 *
 */

public class BookOrderIntentionListFragment extends AbsBaseDragListFragment {
    /**
     * Holds the last successful page response and is set back to null on every reload. hasMoreData
     * reads its pageInfo, so it must be non-null by the time onNextPage runs.
     */
    private BookOrderIntentionData mTelOrderData;
    /**
     * Entities are appended in the same order as the pages passed to showData, and onItemClick
     * indexes this list by row position.
     */
    private List<BookOrderIntentionData.BookOrderIntentionEntity> allData;
    /**
     * Counts the pages loaded so far and is 0 before the first one. The list request asks for
     * currentPageId + 1.
     */
    private int currentPageId;
    private TextView tv_description, tv_center;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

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
        return new BookOrderIntentionListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // init and onRefresh share this start sequence: loading status, cleared paging state, then
        // the empty-text request, which itself chains to the list request.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getNullData();
    }

    private void resetParams() {
        // The existing list instance is cleared rather than replaced.
        currentPageId = 0;
        mTelOrderData = null;
        if (allData == null) {
            allData = new ArrayList<>();
        }
        allData.clear();
    }

    @Override
    protected void onRefresh() {
        // With no network only a toast appears, and the current list and status stay as they are.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            resetParams();
            getNullData();
        }
    }

    /**
     * 获取空页面文案数据
     */
    private void getNullData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetBookOrderIntentionNullDataAPI getTelNullDataAPI
                    = new GetBookOrderIntentionNullDataAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelNullDataAPI);
        }
    }

    private void getOrderList() {
        // The result comes back through GetWaitReplyListAPI's callbacks to dealSuccess or
        // dealError.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetWaitReplyListAPI getTelOrderAPI = new GetWaitReplyListAPI(this, currentPageId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelOrderAPI);
        }
    }

    private void dealSuccess(BookOrderIntentionData data) {
        // pullDone runs first on every response, so the pull indicator ends even on an empty page.
        // An empty or null content list sets the empty status and leaves currentPageId and allData
        // unchanged.
        pullDone();
        if (data.getContent() == null || data.getContent().size() == 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            // The first page drops entities held from earlier loads, so that allData matches the
            // list that setData is about to replace.
            if (currentPageId == 0) {
                if (allData == null) {
                    allData = new ArrayList<>();
                }
                allData.clear();
            }

            mTelOrderData = data;
            allData.addAll(data.getContent());
            // The count is incremented before showData so that isFirstPage sees 1. Traced: the
            // first response moves 0 to 1 and calls setData, and the second moves 1 to 2 and calls
            // addData.
            currentPageId++;
            showData(data.getContent());
        }
    }

    private void dealError(int errorCode, String msg) {
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errorCode, msg);
    }

    private void showData(List<BookOrderIntentionData.BookOrderIntentionEntity> orderLists) {
        if (isFirstPage()) {
            setData(orderLists);
        } else {
            addData(orderLists);
        }
    }


    /**
     * This is true right after the first page, because dealSuccess increments the count before it
     * calls showData.
     */
    private boolean isFirstPage() {
        return currentPageId == 1;
    }


    /**
     * Resets paging and requests page 1 directly, skipping the empty-text request. allData is not
     * cleared here; dealSuccess clears it when the page arrives, because currentPageId is then 0.
     */
    @Override
    protected void onFresh() {
        currentPageId = 0;
        mTelOrderData = null;
        getOrderList();
    }

    /**
     * The checks run in order: no more pages, then no network, then load. Each early exit calls
     * pullDone so the pull indicator does not stay open.
     */
    @Override
    protected void onNextPage() {
        if (!hasMoreData()) {
            ToastUtil.longShow(R.string.ptt_no_more_data);
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            getOrderList();
        }
    }

    /**
     * Compares the two paging values as strings, so more pages exist while they differ. For
     * example, pageId "2" with pageCount "3" gives true, and "3" with "3" gives false.
     * mTelOrderData and its pageId must be non-null here.
     */
    private boolean hasMoreData() {
        return !mTelOrderData.pageInfo.pageId.equals(mTelOrderData.pageInfo.pageCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "Reservation plus - submit an application list page");
        // TextUtils.equals accepts null, so only the exact flag "1" opens BookingDetailV1Activity.
        // Any other value, null included, opens BookingDetailActivity. Both screens receive the
        // same intention id.
        if(TextUtils.equals("1",allData.get(position).getIsFreeBookingOrder())){
            BookingDetailV1Activity.startBookingDetailActivity(getActivity(),allData.get(position).getIntentionId());
        }else{
            BookingDetailActivity.startBookingDetailActivity(getActivity(), allData.get(position).getIntentionId());
        }

    }

    /**
     * ==================================空页面设置=====================================================
     */

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    /**
     * Keeps the empty-view texts so that initEmptyData can fill them; they must be set before
     * initEmptyData runs.
     */
    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        tv_description = (TextView) emptyView.findViewById(R.id.tv_description);
        tv_center = (TextView) emptyView.findViewById(R.id.tv_center);
    }

    private void initEmptyData(TelNullData nullData) {
        // Only an exact "0" selects the plain no-data text and hides the description. A null or
        // any other value shows the string resource plus a doctor count line; for example,
        // doctorNumber "12" gives "12名医生提供门诊加号服务".
        if (nullData.getIsNull() == null || !nullData.getIsNull().equals("0")) {
            tv_center.setText(getText(R.string.ptt_book_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(nullData.getDoctorNumber() + "名医生提供门诊加号服务");
        } else {
            tv_center.setText("暂无数据");
            tv_description.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report the same page name, so Umeng sees a matched pair for this
        // fragment.
        UmengUtil.umengOnFragmentPause(this, "Reservationplussubmitanapplicationlistpage");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "Reservationplussubmitanapplicationlistpage");
    }

    /**
     * =======================================获取列表信息接口======================================================
     */

    public static class GetWaitReplyListAPI extends AbsAPIRequestNew<BookOrderIntentionListFragment, BookOrderIntentionData> {
        /**
         * The request is built entirely in the constructor: the user id from User, a pageSize
         * fixed at 10, and the next page number. For example, currentPageId 0 sends pageId "1".
         */
        public GetWaitReplyListAPI(BookOrderIntentionListFragment bookOrderIntentionListFragment, int currentPageId) {
            super(bookOrderIntentionListFragment);
            int nextPageId = currentPageId + 1;
            putParams("userId", User.newInstance().getUserId() + "");
            putParams("pageId", nextPageId + "");
            putParams("pageSize", "10");
        }

        @Override
        public Class<BookOrderIntentionData> getClazz() {
            return BookOrderIntentionData.class;
        }

        @Override
        public String getApi() {
            return "booking_getBookingIntentionList";
        }

        @Override
        public void onSuccess(BookOrderIntentionListFragment bookOrderIntentionListFragment, BookOrderIntentionData data) {
            bookOrderIntentionListFragment.dealSuccess(data);
        }

        @Override
        public void onError(BookOrderIntentionListFragment bookOrderIntentionListFragment, int errorCode, String msg) {
            bookOrderIntentionListFragment.dealError(errorCode, msg);
        }
    }

    /**
     * ===================================================获取空文案接口==================================================
     */

    public static class GetBookOrderIntentionNullDataAPI extends AbsAPIRequestNew<BookOrderIntentionListFragment, TelNullData> {
        public GetBookOrderIntentionNullDataAPI(BookOrderIntentionListFragment requestReference) {
            super(requestReference);
        }

        @Override
        public Class<TelNullData> getClazz() {
            return TelNullData.class;
        }

        @Override
        public String getApi() {
            return "booking_isBookingPoolDataNull";
        }

        @Override
        public void onSuccess(BookOrderIntentionListFragment requestRef, TelNullData data) {
            // With null data neither the empty texts nor the list request run. Otherwise the empty
            // texts are filled before the list is requested, so they are ready if the list comes
            // back empty.
            if (data != null) {
                requestRef.initEmptyData(data);
                requestRef.getOrderList();
            }
        }

        @Override
        public void onError(BookOrderIntentionListFragment requestRef, int errorCode, String msg) {
            // An error ends the chain: the list is not requested, and the server message is shown
            // as a toast.
            requestRef.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }
}
