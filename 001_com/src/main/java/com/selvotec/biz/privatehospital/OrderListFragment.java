/*
 * Shows the signed-in user's private-hospital orders as a pull-to-refresh list loaded page by
 * page. initData runs on every resume and refresh, and it and onFresh restart at page 1;
 * onNextPage moves mCurrentPage forward. getOrderList queues an OrderListApi request for that page
 * with 10 items. callBackData takes a reply, learns the page count, and replaces or extends the
 * list. mCurrentPage is advanced before a request and stepped back when a next page fails or comes
 * back empty, so it names the last page shown.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.OrderListItemAdapter;
import com.selvotec.biz.privatehospital.api.OrderListApi;
import com.selvotec.biz.privatehospital.entity.OrderListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.GuahaoHospitalActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends AbsBaseDragListFragment {
    public static final String SHARE_CONTENT = "为了解决患者约不上专家的问题，很多名医在康医网开通了挂号服务，大家可以直接预约专家的门诊了！";
    public static final String SHARE_TITLE = "用康医网，预约天下名医！";
    public static final String SHARE_URL = "http://dev.m.clinic.example/touch/reservation/hospital";
    public static String shareContent;
    public static String shareTitle;
    public static String shareUrl;
    /**
     * Total page count from the last reply carrying page info; while it is -1, onNextPage never
     * stops early.
     */
    private int pages = -1;
    private int mCurrentPage;

    private final int FIRST_PAGE = 1;
    private final int DEFAULT_PAGE_SIZE = 10;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new OrderListItemAdapter(getActivity(),this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }
    public void initData() {
        // Without a network the error layout is shown and no request is made.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getOrderList(mCurrentPage);
        }
    }

    private void getOrderList(int pageId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            ToastUtil.longShow(R.string.no_internet);
            // Only the first page switches the screen state; a failed next page ends the pull
            // and steps the page number back.
            if (pageId == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                mCurrentPage--;
            }
        } else {
            // callBackData reads mCurrentPage, not the page requested, so the counter must already
            // hold this page when a reply arrives.
            OrderListApi orderListApi = new OrderListApi(this, "" + User.newInstance().getUserId(),
                    String.valueOf(pageId), String.valueOf(DEFAULT_PAGE_SIZE));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(orderListApi);
        }
    }

    @Override
    protected void onFresh() {
        mCurrentPage = FIRST_PAGE;
        getOrderList(mCurrentPage);
    }

    @Override
    protected void onNextPage() {
        // Example: with pages 3 and mCurrentPage 3 the user is told there is no more data; at page
        // 2 the counter becomes 3 before the request is queued.
        if (pages != -1 && mCurrentPage == pages) {
            ToastUtil.longShow("没有更多数据了");
            pullDone();
        } else {
            getOrderList(++mCurrentPage);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_fragment_private_hospital_order_list_empty;
    }

    @Override
    public void pullDone() {
        super.pullDone();
    }

    public void callBackData(OrderListEntity orderListEntity) {
        pullDone();
        // Any missing level or an empty list counts as no data: page 1 shows the empty layout,
        // while a later page steps the counter back so the next pull asks for it again.
        if (orderListEntity == null || orderListEntity.content == null || orderListEntity.content.orderList == null || orderListEntity.content.orderList.size() == 0) {
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mCurrentPage--;
                ToastUtil.longShow("没有更多数据了");
            }
            return;
        }
        if (orderListEntity.content.pageInfo != null) {
            // pages keeps its old value when a reply has no page info.
            pages = Integer.valueOf(orderListEntity.content.pageInfo.pages);
        }
        // Page 1 replaces the list, as on a refresh; later pages append to it.
        if (mCurrentPage == FIRST_PAGE) {
            setData(orderListEntity.content.orderList);
        } else {
            addData(orderListEntity.content.orderList);
        }
        updata();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        final OrderListEntity.OrderList orderList = (OrderListEntity.OrderList) getData().get(position);
        FamousDoctorOrderDetialActivity.startActivity(getActivity(), orderList.orderId);
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        super.onEmptyLayoutInit(view);
        // The empty layout's register button reports the click to MobileDispatcher, logs an
        // analytics event and opens GuahaoHospitalActivity.
        view.findViewById(R.id.to_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderListFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalOrderListEmptyGotoRegister");
                GuahaoHospitalActivity.startActivity(getActivity());
            }
        });
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * 给订单详情页打的标记
     */
    public void setRegisterOrderId(String registrOrderId) {
        // Forwards the id only when the host is PrivateOrderListActivity; in any other host, or
        // when detached and getActivity returns null, it is ignored.
        final Activity activity = getActivity();
        if (activity instanceof PrivateOrderListActivity) {
            ((PrivateOrderListActivity)activity).setRegisterOrderId(registrOrderId);
        }
    }
}
