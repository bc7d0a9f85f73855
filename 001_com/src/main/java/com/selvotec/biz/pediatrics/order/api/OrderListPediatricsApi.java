/*
 * Requests one page of a user's reservation order list from "reservation_getOrderList" and hands
 * the parsed OrderListPediatricsEntity to OrderListFragment.initView. The caller drives paging by
 * passing the page number and page size, and this class keeps no page state between requests. On
 * failure the fragment's pull state is finished, default error handling runs, and the fragment is
 * set to its error status.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.order.OrderListFragment;
import com.selvotec.biz.pediatrics.order.entity.OrderListPediatricsEntity;

/**
 * 获取订单列表
 */
public class OrderListPediatricsApi extends AbsAPIRequestNew<OrderListFragment, OrderListPediatricsEntity> {
    /**
     * The parameter keys are kept as constants. The values arrive as strings and are sent
     * unchanged, so a caller asking for page 2 with 20 items passes "2" and "20".
     */
    private static final String USER_ID = "userId";
    private static final String NOW_PAGE = "nowPage";
    private static final String PAGE_SIZE = "pageSize";

    public OrderListPediatricsApi(OrderListFragment fragment, String userId, String nowPage, String pageSize) {
        super(fragment);
        putParams(USER_ID, userId);
        putParams(NOW_PAGE, nowPage);
        putParams(PAGE_SIZE, pageSize);
    }

    @Override
    public Class<OrderListPediatricsEntity> getClazz() {
        return OrderListPediatricsEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getOrderList";
    }

    @Override
    public void onSuccess(OrderListFragment orderListFragment, OrderListPediatricsEntity orderListPediatricsEntity) {
        orderListFragment.initView(orderListPediatricsEntity);
    }

    @Override
    public void onError(OrderListFragment orderListFragment, int errorCode, String msg) {
        // pullDone runs first, so the fragment's pull operation is closed before the error is
        // reported and the status changes.
        orderListFragment.pullDone();
        orderListFragment.defaultErrorHandle(errorCode, msg);
        // FRAGMENT_STATUS_ERROR: error status
        orderListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);

    }
}
