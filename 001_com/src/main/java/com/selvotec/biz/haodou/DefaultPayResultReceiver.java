/*
 * Turns a pay-result broadcast into a toast and, on success, closes the owning activity. onReceive
 * unregisters itself first, so each registration handles a single result. It then dispatches on
 * the pay-type extra to the handler for that type; the handlers are protected so a subclass can
 * change them.
 */
package com.selvotec.biz.haodou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;

public class DefaultPayResultReceiver extends BroadcastReceiver {
    /**
     * May be null; the handlers then still toast but finish nothing.
     */
    private Activity mActivity;

    public DefaultPayResultReceiver(Activity activity){
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(context);
        lbManager.unregisterReceiver(this);
        // A missing extra reads as 0, the internal type; a missing result also reads as 0, so an
        // intent with no extras reaches handlerInternal and shows the failure toast.
        int payType = intent.getIntExtra(IPayLogic.BROADCAST_EXTRA_PAY_TYPE, 0);
        switch (payType) {
            case IPayLogic.PAY_TYPE_INTERNAL:
                handlerInternal(intent.getIntExtra(IPayLogic.BROADCAST_EXTRA_INT_RESULT, 0));
                break;
            case IPayLogic.PAY_TYPE_ALIPAY:
                handlerAlipay(intent.getIntExtra(IPayLogic.BROADCAST_EXTRA_INT_RESULT, 0));
                break;
            case IPayLogic.PAY_TYPE_WECHAT:
                handlerWechat(intent.getIntExtra(IPayLogic.BROADCAST_EXTRA_INT_RESULT, 0));
                break;
            default:
                break;
        }
    }

    protected void handlerInternal(int result) {
        // Any result but SUCCESS (1) shows the failure text, including cancel and coupon-illegal.
        ToastUtil.customRectangleShow(result == IPayLogic.PAY_INT_RESULT_SUCCESS ? "支付成功" : "支付失败，请稍后再试。");
        if (IPayLogic.PAY_INT_RESULT_SUCCESS == result && mActivity != null) {
            mActivity.finish();
        }
    }

    protected void handlerAlipay(int result) {
        // Only success and confirming react; cancel, illegal and coupon codes show nothing here.
        switch (result) {
            case IPayLogic.PAY_INT_RESULT_SUCCESS:
                ToastUtil.longShow(R.string.toast_code_alipay_success);
                if (mActivity != null){
                    mActivity.finish();
                }
                break;
            case IPayLogic.PAY_INT_RESULT_CONFIRMING:
                ToastUtil.longShow("您的订单信息已被非法篡改");
                break;
            default:
                break;
        }
    }

    protected void handlerWechat(int result) {
        // Only SUCCESS (1) reacts; every other code is ignored.
        if (result == IPayLogic.PAY_INT_RESULT_SUCCESS) {
            ToastUtil.longShow(R.string.toast_code_alipay_success);
            if (mActivity != null){
                mActivity.finish();
            }
        }
    }
}
