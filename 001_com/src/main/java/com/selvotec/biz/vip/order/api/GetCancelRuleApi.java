/*
 * Fetches the refund rules for one order and decodes them into CancelRule. On success the rules
 * are posted on the default EventBus rather than given to the fragment, so whichever subscriber
 * handles CancelRule receives them. Failures go to the order confirmation fragment. A matching
 * overdue code opens its dialog, and any other code shows a toast.
 */
package com.selvotec.biz.vip.order.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.OrderConfirmFragment;
import com.selvotec.biz.vip.order.entity.CancelRule;

import de.greenrobot.event.EventBus;

/**
 * 获取退款规则
 */
public class GetCancelRuleApi extends AbsAPIRequestNew<Fragment, CancelRule> {
    public static final String OVER_DUE_ERROR_CODE = "14019";

    public GetCancelRuleApi(Fragment activity, String id) {
        super(activity);
        putParams("orderId", id);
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
    public void onSuccess(Fragment fragment, CancelRule rule) {
        EventBus.getDefault().post(rule);
    }

    /**
     * The fragment is cast to OrderConfirmFragment, so this request needs that subclass despite
     * the Fragment type parameter.
     */
    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        // The int code is compared as text because the constant is a string; errorCode 14019
        // becomes "14019" and takes the dialog branch.
        String mErrorCode = Integer.toString(errorCode);
        ((OrderConfirmFragment) fragment).setIsOneClick(true);
        if (OVER_DUE_ERROR_CODE.equals(mErrorCode)) {
            ((OrderConfirmFragment) fragment).showOverDueDialog(msg);
        } else {
            ToastUtil.customRectangleShow(msg, 0);
        }
    }
}
