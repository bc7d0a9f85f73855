/*
 * Shows the user's local consultation orders as a paged, pull-to-refresh list backed by orderList.
 * init registers for events and requests page 1. The refresh and next-page actions set pageId and
 * isRefresh before each request. The API callback loadDataSuccess then replaces the list, appends
 * to it or, during a partial refresh, patches a single row. When a RefreshListEvent arrives, the
 * page holding the last clicked row is fetched again and only that row is swapped in; loadDataFail
 * rolls pageId back to the last page that loaded.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetLocalConsultListApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.LocalConsultListEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.event.RefreshListEvent;
import com.selvotec.ptt.frontproduct.doctorbusiness.item.ConsultInfoListItem;

import java.util.ArrayList;
import java.util.List;

public class LocalConsultListFragment extends AbsBaseDragListFragment {
    /**
     * Rows per fetched page. partialRefresh and refreshData use it to turn a row position into a
     * page number and an index within that page, so it must match how many rows each page holds.
     */
    private static final int PAGE_SIZE = 10;//每页条数
    private SupplyDataHelper sdb;
    /**
     * Set from the page info of each normal load, and 0 before the first one. onNextPage stops
     * when pageId reaches it.
     */
    private int mPageCount;//总页码数
    /**
     * Position of the last opened row; partialRefresh uses it to pick the page to fetch again.
     */
    private int mClickPosition;
    private int pageId = 1;
    /**
     * The last page that loaded. It is restored into pageId on failure, so a failed next page is
     * retried with the same number.
     */
    private int lastPageId = 1;
    private List<LocalConsultListEntity.Order> orderList = new ArrayList<>();
    private boolean isRefresh = false;//下拉刷新标记
    private boolean isPartialRefresh = false;//部分刷新


    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (!NetWorkUtils.isNetworkConnected()) {
            // When offline on this refresh path, the list shows status 65284, the same status
            // loadDataFail sets, rather than a toast.
            setFragmentStatus(65284);
        } else {
            pageId = 1;
            isRefresh = true;
            getConsultList();
        }
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else {
            pageId = 1;
            isRefresh = true;
            getConsultList();
        }
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else if (pageId == mPageCount) {
            ToastUtil.longShow(R.string.ptt_no_data_more);
            pullDone();
        } else {
            pageId++;
            getConsultList();
        }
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
        return new ConsultInfoListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        openEventBus();
        getConsultList();
        sdb = new SupplyDataHelper();
        setDivider(null);
    }

    private void getConsultList() {
        // The request carries only the current pageId; the result comes back through
        // loadDataSuccess or loadDataFail.
        GetLocalConsultListApi getLocalConsultListApi = new GetLocalConsultListApi(this, String.valueOf(pageId));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getLocalConsultListApi);
    }

    /**
     * 加载列表数据
     *
     * @param localConsultListEntity
     */
    public void loadDataSuccess(LocalConsultListEntity localConsultListEntity) {
        // The response can arrive after the fragment has left its activity; in that case nothing
        // is touched.
        if (getActivity() == null) return;
        pullDone();
        if (localConsultListEntity != null && !localConsultListEntity.getContent().getOrderList().isEmpty()) {
            setFragmentStatus(65283);
            if (isPartialRefresh) {
                //部分数据刷新
                refreshData(localConsultListEntity.getContent().getOrderList());
            } else {
                //正常加载数据
                lastPageId = pageId;
                // The page count arrives as a string and is parsed here; a non-numeric value
                // throws NumberFormatException.
                mPageCount = Integer.parseInt(localConsultListEntity.getPageInfo().getPageCount());
                if (isRefresh) {//下拉刷新清除之前数据
                    isRefresh = false;
                    orderList.clear();
                }
                // After a clear, or on the first load, orderList takes the fetched list itself,
                // and later pages are appended to it. For example, page 1 gives 10 rows, page 2
                // adds 10 more, and setData receives all 20.
                if (orderList.isEmpty()) {
                    orderList = localConsultListEntity.getContent().getOrderList();
                } else {
                    orderList.addAll(localConsultListEntity.getContent().getOrderList());
                }
                setData(orderList);
            }
        } else {
            // A null response or an empty page ends any partial refresh and shows status 65282;
            // the rows already held in orderList are not cleared here.
            isPartialRefresh = false;
            setFragmentStatus(65282);
        }
    }

    public void loadDataFail() {
        if (getActivity() == null) return;
        pageId = lastPageId;
        isRefresh = false;
        isPartialRefresh = false;
        setFragmentStatus(65284);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The order id is read before the double-click check, but only a click the guard lets
        // through opens the detail page and updates mClickPosition.
        String orderId = orderList.get(position).getOrderId();
        if (!sdb.isFastDoubleClick()) {
            mClickPosition = position;
            LocalConsultOrderActivity.startActivity(getActivity(), orderId);//查看订单详情
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.tv_empty_content);
        emptyContent.setText(getResources().getString(R.string.ptt_consult_list_empty));
    }

    public void onEvent(RefreshListEvent event) {//订单详情页进行了操作局部刷新列表
        partialRefresh();
    }

    /**
     * 根据点击行刷新列表
     */
    private void partialRefresh() {
        isPartialRefresh = true;
        // Turns the zero-based row position into a one-based page number. For example, position 13
        // gives (13 + 10) / 10 = 2, and position 9 gives 1.
        int currentPage = (mClickPosition + PAGE_SIZE) / PAGE_SIZE;
        GetLocalConsultListApi getLocalConsultListApi = new GetLocalConsultListApi(this, String.valueOf(currentPage));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getLocalConsultListApi);
    }

    /**
     * 局部刷新数据
     *
     * @param orderList
     */
    private void refreshData(List<LocalConsultListEntity.Order> orderList) {
        isPartialRefresh = false;
        List<LocalConsultListEntity.Order> mOrderList = new ArrayList<>();
        // Rebuilds the list in the same order and at the same length. Every row is copied except
        // the clicked one, which may be replaced by the fetched row.
        int listSize = this.orderList.size();
        for (int i = 0; i < listSize; i++) {
            if (mClickPosition == i) {
                // Index within the fetched page, e.g. position 13 gives 3. The fetched row is used
                // only if that place still holds the same order.
                int position = mClickPosition % PAGE_SIZE;
                if (position < orderList.size()
                        && TextUtils.equals(orderList.get(position).getOrderId(), this.orderList.get(i).getOrderId())) {
                    mOrderList.add(orderList.get(position));
                } else {
                    mOrderList.add(this.orderList.get(i));
                }
            } else {
                mOrderList.add(this.orderList.get(i));
            }
        }
        this.orderList = mOrderList;
        setData(this.orderList);//设置局部刷新数据后的总数据
        // Scrolls back to the clicked row after setData has replaced the list.
        getmPullListView().getRefreshableView().setSelection(mClickPosition);//设置列表的选中位置
    }

}
