/*
 * Fetches the refund description for an order from "vipdiagnosis_getRefundDesc4Order". A
 * successful CancelRule is posted on the default EventBus, so its subscribers receive it rather
 * than the owning fragment. On error the owner must be an OrderConfirmFragment: its one-click flag
 * is set to true, the matching error code opens the overdue dialog, and any other code shows a
 * toast.
 */
package com.selvotec.reservation.vip.order.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.OrderConfirmFragment;
import com.selvotec.reservation.vip.order.entity.CancelRule;

import de.greenrobot.event.EventBus;

/**
 * 获取取消规则信息
 */
public class GetCancelRuleApi extends AbsAPIRequestNew<Fragment, CancelRule> {

    /**
     * Kept as text because onError converts the int code with Integer.toString before comparing;
     * e.g. code 14019 becomes "14019" and matches.
     */
    public static final String OVER_DUE_ERROR_CODE = "14019";
    public GetCancelRuleApi(Fragment reference, String orderId) {
        super(reference);
        putParams("orderId", orderId);
    }

    @Override
    public Class<CancelRule> getClazz() {
        return CancelRule.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_getRefundDesc4Order";
    }

    @Override
    public void onSuccess(Fragment fragment, CancelRule entity) {
        EventBus.getDefault().post(entity);
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        String mErrorCode = Integer.toString(errorCode);
        // onError needs the reference to be an OrderConfirmFragment; with any other Fragment this
        // cast throws ClassCastException.
        OrderConfirmFragment orderCf = (OrderConfirmFragment) fragment;
        orderCf.setIsOneClick(true);
        if(OVER_DUE_ERROR_CODE.equals(mErrorCode)){
            //订单超时
            orderCf.showOverDueDialog(msg);
        }else{
            ToastUtil.customRectangleShow(msg, 0);
        }
    }
}
