/*
 * Loads one order's detail for an OrderDetailFragment, picking one of two endpoints by order type
 * and passing the parsed response to the fragment's initData. Errors are shown as a long toast and
 * then go to the fragment's default error handler.
 */
package com.selvotec.onlineprescribe.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.onlineprescribe.activity.OrderDetailFragment;
import com.selvotec.onlineprescribe.entity.GeTOrderDetailResponseEntity;

public class GetOrderDetailApi extends AbsAPIRequestNew<OrderDetailFragment,GeTOrderDetailResponseEntity> {
    private int orderType;
    public GetOrderDetailApi(OrderDetailFragment reference, String totalOrderId,String recipeOrderId, int orderType) {
        super(reference);
        putParams("userId",User.newInstance().getUserId()+"");
        putParams("totalOrderId",totalOrderId);
        // When totalOrderId is null or empty, recipeOrderId replaces it under the same key; for
        // example, totalOrderId "" with recipeOrderId "R1" sends totalOrderId=R1.
        if(TextUtils.isEmpty(totalOrderId)){
            putParams("totalOrderId",recipeOrderId);
        }
        this.orderType = orderType;
    }

    @Override
    public Class<GeTOrderDetailResponseEntity> getClazz() {
        return GeTOrderDetailResponseEntity.class;
    }

    @Override
    public String getApi() {
        // orderType 0 selects "patientrecipe_orderDetail", and any other value, such as 1 or -1,
        // selects "clinic_getclinicorderdetailsnew"; the type is kept in a field because getApi
        // reads it outside the constructor.
        return orderType == 0 ?"patientrecipe_orderDetail":"clinic_getclinicorderdetailsnew";
    }

    @Override
    public void onSuccess(OrderDetailFragment orderDetailFragment, GeTOrderDetailResponseEntity orderDetailResponseEntity) {
        orderDetailFragment.initData(orderDetailResponseEntity);
    }

    @Override
    public void onError(OrderDetailFragment orderDetailFragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
        orderDetailFragment.defaultErrorHandle(errorCode,msg);
    }
}
