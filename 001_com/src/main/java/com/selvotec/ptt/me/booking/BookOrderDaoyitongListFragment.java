/*
 * Lists cooperation orders for the current user in a pull-to-refresh list, ten per page. Each
 * resume or full refresh first asks booking_isBookingPoolDataNull to fill the empty-state texts,
 * and only then requests the first page, so the order list depends on that call succeeding.
 * currentPageId is shared state: it is sent as pageId, advanced after every non-empty reply, and
 * compared with 1 to choose between replacing and appending adapter data. allData mirrors the rows
 * received, so item clicks can look a row up by position.
 */
package com.selvotec.ptt.me.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.me.telcase.TelNullData;

import java.util.ArrayList;

public class BookOrderDaoyitongListFragment extends AbsBaseDragListFragment<CooperationOrderListEntity.Data> {

    /**
     * Page index to request next; starts at 0 and is incremented only in dealSuccess, so it also
     * counts the pages received since the last reset.
     */
    private int currentPageId;
    /**
     * Latest non-empty reply, kept for the paging check in hasMoreData; cleared on reset and on
     * pull-to-refresh.
     */
    private CooperationOrderListEntity mTelOrderData;
    /**
     * All rows received since the last first page, appended in the order shown, used by
     * onItemClick to resolve a position.
     */
    private ArrayList<CooperationOrderListEntity.Data> allData;
    private TextView tv_description;
    private TextView tv_center;

    @Override
    protected AbsAdapterItem<CooperationOrderListEntity.Data> getAbsAdapterItem() {
        return new BookOrderDaoyitongListItem();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Starts over from page 0 and empties allData, creating the list the first time it is needed.
     */
    private void resetParams() {
        currentPageId = 0;
        mTelOrderData = null;
        if (allData == null) {
            allData = new ArrayList<>();
        }
        allData.clear();
    }

    /**
     * First step of a full reload: without network it shows the error status; otherwise the
     * null-data API runs and, on a non-null reply, calls getOrderList.
     */
    private void getNullData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetBookOrderProposalNullDataAPI getTelNullDataAPI = new GetBookOrderProposalNullDataAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelNullDataAPI);
        }
    }

    private void getOrderList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Request parameters are strings: the user id, the current page index and a fixed page
            // size of 10.
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("cooperation_getCooperationOrderList");
            builder.put("userId", "" + User.newInstance().getUserId());
            builder.put("pageId", "" + currentPageId);
            builder.put("pageSize", "" + 10);
            builder.clazz(CooperationOrderListEntity.class);
            builder.callback(new RequestCallbackV2<CooperationOrderListEntity>() {
                        @Override
                        public void onSuccess(long id, BaseRequest request,
                                              CooperationOrderListEntity cooperationOrderListEntity) {
                            dealSuccess(cooperationOrderListEntity);
                        }

                        // The error code and message are taken from the entity passed to onFailed.
                        @Override
                        public void onFailed(long id, BaseRequest request, CooperationOrderListEntity cooperationOrderListEntity) {
                            dealError(cooperationOrderListEntity.errorCode, cooperationOrderListEntity.msg);
                        }
                    });
            builder.request();
        }
    }

    /**
     * Example: after a reset currentPageId is 0, so a reply with rows clears allData, appends them
     * and raises the index to 1; showData then sees the first page and replaces the adapter data.
     * The next call sends pageId 1, ends at 2 and appends. A null or empty reply on any page sets
     * the empty status and leaves the index unchanged.
     */
    private void dealSuccess(CooperationOrderListEntity data) {
        pullDone();
        if (data == null || data.content == null || data.content.data.size() == 0) {// 加号服务数据为空
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            if (currentPageId == 0) {
                if (allData == null) {
                    allData = new ArrayList<>();
                }
                allData.clear();
            }
            mTelOrderData = data;
            allData.addAll(mTelOrderData.content.data);
            currentPageId++;
            showData(mTelOrderData.content.data);
        }
    }

    private void dealError(int errorCode, String msg) {
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errorCode, msg);
    }


    private void showData(ArrayList<CooperationOrderListEntity.Data> orderLists) {
        // Runs after the increment in dealSuccess, which is why the first page is detected as 1,
        // not 0.
        if (isFirstPage()) {
            setData(orderLists);
        } else {
            addData(orderLists);
        }
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }


    /**
     * Pull-to-refresh restarts paging at 0 and fetches the list directly, skipping the null-data
     * request; allData is cleared later in dealSuccess when page 0 arrives.
     */
    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            currentPageId = 0;
            mTelOrderData = null;
            getOrderList();
        }
    }

    /**
     * Full reload, the same steps as initData but guarded by a network check that only shows a
     * toast.
     */
    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            resetParams();
            getNullData();
        }
    }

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
     * More pages remain while the reply's nowpage differs from its pages value; for example
     * nowpage 3 with pages 3 stops paging.
     */
    private boolean hasMoreData() {
        return !mTelOrderData.content.pageInfo.nowpage.equals(mTelOrderData.content.pageInfo.pages);
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    private void initData() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getNullData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Hides the unread marker on the clicked row view before navigating.
        view.findViewById(R.id.iv_red_point).setVisibility(View.GONE);
        if (allData != null && allData.size() > 0) {
            // Rows with isRedirect "1" and a non-empty detailUrl4App open that address through
            // Router; every other row opens the detail screen by coopOrderId.
            if (TextUtils.equals("1", allData.get(position).isRedirect) && !TextUtils.isEmpty(allData.get(position).detailUrl4App)) {
                Router.go(getActivity(), null, allData.get(position).detailUrl4App, -1);
            } else {
                DaoYiTongDetailActivity.startActivity(getActivity(), allData.get(position).coopOrderId);
            }
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_empty_tel_case;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        tv_description = (TextView) emptyView.findViewById(R.id.tv_description);
        tv_center = (TextView) emptyView.findViewById(R.id.tv_center);
    }

    private void initEmptyData(TelNullData data) {
        // An isNull of "0" shows a plain no-data text and hides the description; any other value,
        // including null, shows the null-data string with the doctor count.
        if (data.getIsNull() != null && data.getIsNull().equals("0")) {
            tv_center.setText("暂无数据");
            tv_description.setVisibility(View.GONE);
        } else {
            tv_center.setText(this.getText(R.string.ptt_book_null_data));
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(data.getDoctorNumber() + "名医生提供门诊加号服务");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches TelNullData for the empty layout; its success callback is what starts the order list
     * request.
     */
    public static class GetBookOrderProposalNullDataAPI extends AbsAPIRequestNew<BookOrderDaoyitongListFragment, TelNullData> {

        public GetBookOrderProposalNullDataAPI(BookOrderDaoyitongListFragment reference) {
            super(reference);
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
        public void onSuccess(BookOrderDaoyitongListFragment fragment, TelNullData telNullData) {
            // With a null reply neither the empty texts nor the order list are requested.
            if (telNullData != null) {
                fragment.initEmptyData(telNullData);
                fragment.getOrderList();
            }
        }

        @Override
        public void onError(BookOrderDaoyitongListFragment fragment, int errorCode, String msg) {
            // Shows the error status and the server message as a toast.
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }

}
