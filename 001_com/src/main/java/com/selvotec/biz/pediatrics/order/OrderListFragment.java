/*
 * Shows the signed-in user's orders as a paged list that is pulled down to refresh and dragged up
 * to load more, with an empty-state page whose button opens doctor booking. Every full reload
 * (resume, onRefresh) and every pull-to-refresh restarts at page 1, and onNextPage requests the
 * page after mCurrentPage; each request goes to the shared API helper with this fragment attached.
 * initView applies a response: page 1 replaces the rows, later pages append them, and an empty
 * later page steps mCurrentPage back. It also copies any share text from the response into the
 * static share fields.
 */
package com.selvotec.biz.pediatrics.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pediatrics.doctor.BookDoctorsActivity;
import com.selvotec.biz.pediatrics.order.adapter.OrderListPediatricsItemAdapter;
import com.selvotec.biz.pediatrics.order.api.OrderListPediatricsApi;
import com.selvotec.biz.pediatrics.order.entity.OrderListPediatricsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:订单列表页
 */
public class OrderListFragment extends AbsBaseDragListFragment {

    private TextView mWordOne;
    private TextView mWordTwo;
    private Button gotoOrder; //去预约按钮
    public static final String SHARE_TITLE = "约儿科名医，用示例医生";
    public static final String SHARE_CONTENT = "免费预约全国5000多名儿科专家面诊，随看随走，宝宝家长少受罪。";
    public static final String SHARE_URL = "http://dev.m.pediatric-booking.example/touch/reservation/hospital";
    /**
     * Static, so the last values written by initShareData are shared by every instance and stay
     * null until a response carries a share block.
     */
    public static String shareTitle, shareContent, shareUrl;
    private final int FIRST_PAGE = 1;
    /**
     * Number of the page last requested; it is stepped back whenever that request cannot be made
     * or comes back empty, so the next drag-up asks for the same page again.
     */
    private int mCurrentPage;
    /**
     * Sent with every request as the page size, as a string.
     */
    private final int DEFAULT_PAGE_SIZE = 10;

    @Override
    protected void onFresh() {
        mCurrentPage = FIRST_PAGE;
        getOrderList(mCurrentPage);
    }

    @Override
    protected void onNextPage() {
        // Pre-increment, so the new page number is both stored and requested; getOrderList undoes
        // it when offline.
        getOrderList(++mCurrentPage);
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
    protected void onRefresh() {
        // onRefresh and onResume share initData, so both show the loading state and reload from
        // page 1.
        initData();
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new OrderListPediatricsItemAdapter(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        mWordOne = (TextView) emptyView.findViewById(R.id.word_one);
        mWordTwo = (TextView) emptyView.findViewById(R.id.word_two);
        gotoOrder = (Button) emptyView.findViewById(R.id.order_doctor);
        // The button lives in the empty layout, so its listener is attached when that layout is
        // first set up.
        gotoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view and this listener's class and method names to
                // MobileDispatcher before navigating.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/OrderListFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                //前往预约页面
                BookDoctorsActivity.startBookDoctorsActiviy(getActivity());
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Offline with no data shown: the error layout replaces the list instead of only a toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = 1;
            getOrderList(mCurrentPage);
        }
    }

    private void getOrderList(int pageId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            // Undoes onNextPage's increment, e.g. dragging from page 3 asks for 4, fails, and
            // leaves mCurrentPage at 3; page 1 has nothing to undo.
            if (pageId > FIRST_PAGE) {
                mCurrentPage = pageId - 1;
            }
            // Ends the pull animation even though no request went out.
            pullDone();
            ToastUtil.longShow(R.string.no_internet);
        } else {
            UtilLog.d("OrderList: pageId==" + mCurrentPage);
            OrderListPediatricsApi orderListPediatricsApi = new OrderListPediatricsApi(OrderListFragment.this,
                    "" + User.newInstance().getUserId(), String.valueOf(pageId), String.valueOf(DEFAULT_PAGE_SIZE));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(orderListPediatricsApi);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_order_list_empty_layout;
    }

    @Override
    public void pullDone() {
        super.pullDone();
    }

    public void initView(OrderListPediatricsEntity orderListEntity) {

        // Ends the pull animation first, so it stops whatever branch follows.
        pullDone();
        initShareData(orderListEntity);

        // A null entity, content or list is treated the same as an empty list.
        if (orderListEntity == null || orderListEntity.content == null || orderListEntity.content.orderList == null || orderListEntity.content.orderList.size() == 0) {
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                // Only non-empty server texts replace the empty page's default wording.
                if (orderListEntity != null && orderListEntity.content != null) {
                    if (!TextUtils.isEmpty(orderListEntity.content.showtext1)) {
                        mWordOne.setText(orderListEntity.content.showtext1);
                    }
                    if (!TextUtils.isEmpty(orderListEntity.content.showtext2)) {
                        mWordTwo.setText(orderListEntity.content.showtext2);
                    }
                }

            } else {
                // No rows on a later page: step back so the next drag-up asks for the same page
                // again.
                --mCurrentPage;
                ToastUtil.longShow("没有更多数据了");
            }
            return;
        }

        // 判断当前页是否是第一页
        if (mCurrentPage == FIRST_PAGE) {
            setData(orderListEntity.content.orderList);
        } else {
            addData(orderListEntity.content.orderList);
        }
        updata();

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initShareData(OrderListPediatricsEntity orderListEntity) {
        if (orderListEntity != null && orderListEntity.content != null && orderListEntity.content.share != null) {
            OrderListPediatricsEntity.Share share = orderListEntity.content.share;
            shareTitle = share.title == null ? SHARE_TITLE : share.title;
            shareContent = share.content == null ? SHARE_CONTENT : share.content;
            // Each missing share field falls back to its default constant on its own; without a
            // share block the old values are kept.
            shareUrl = share.url == null ? SHARE_URL : share.url;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Rows hold OrderList items, so the cast takes the row at the clicked position and its
        // orderId opens the detail screen.
        OrderListPediatricsEntity.OrderList item = (OrderListPediatricsEntity.OrderList) getData().get(position);
        OrderDetailActivity.startActivity(getActivity(), item.orderId);
    }

}
