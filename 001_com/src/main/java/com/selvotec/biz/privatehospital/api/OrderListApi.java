package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.OrderListFragment;
import com.selvotec.biz.privatehospital.entity.OrderListEntity;

/**
 * One page of the user's private-hospital (registration) orders.
 */
public class OrderListApi extends AbsAPIRequestNew<OrderListFragment, OrderListEntity> {

    public OrderListApi(OrderListFragment reference, String userId, String pageId, String pageSize) {
        super(reference);
        putParams("userId", userId);
        putParams("pageId", pageId);
        putParams("pageSize", pageSize);
    }

    @Override
    public Class<OrderListEntity> getClazz() {
        return OrderListEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_getOrderList";
    }

    @Override
    public void onSuccess(OrderListFragment fragment, OrderListEntity entity) {
        fragment.callBackData(entity);
    }

    @Override
    public void onError(OrderListFragment fragment, int errorCode, String msg) {
        fragment.pullDone();
        fragment.defaultErrorHandle(errorCode, msg);
    }
}
