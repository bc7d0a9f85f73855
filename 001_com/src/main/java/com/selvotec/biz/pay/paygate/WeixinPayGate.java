/*
 * Runs a WeChat payment for a PayFragment. pay(fragment) keeps the fragment and its activity,
 * reads order data from the PayDto singleton, creates the WeChat API object and checks the
 * installed app's support level, then queues a WeixinPayApi call. On success pay() copies the
 * server's outParams into a PayReq, records the deposit order id in AppConsts.orderId and sends
 * the request through the SDK. The outcome is not handled in this class, and callback() is what
 * moves the fragment to its success screen.
 */
package com.selvotec.biz.pay.paygate;

import android.app.Activity;

import com.selvotec.base.consts.AppConsts;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.api.WeixinPayApi;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.entity.WeixinPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeixinPayGate extends PayGate {
    public String TAG = "payLog";

    Activity activity;
    private PayDto payDto;
    WeixinPayEntity payEntity;

    /**
     * Created in isInstallWeixin during pay(fragment); pay() relies on it having been set.
     */
    private IWXAPI api;

    /**
     * Set in pay() just before the request is sent; only callback() sets it back to null.
     */
    public static WeixinPayGate weixinPayGate = null;

    PayFragment fragment;

    private void clear() {
        weixinPayGate = null;
    }

    @Override
    public void callback() {
        if (fragment != null) {
            fragment.startPaySuccessActivity();
            clear();
        }
    }

    @Override
    public void pay(PayFragment fragment) {
        activity = fragment.getActivity();
        this.fragment = fragment;

        payDto = PayDto.getInstance();
        // Must run before request(), since it is where api is created.
        weixinRegister();
        request();
    }

    @Override
    public void pay() {
        WeixinPayGate.weixinPayGate = WeixinPayGate.this;
        closeProgress();
        // A missing entity or outParams ends the attempt with the control re-enabled.
        if (payEntity == null || payEntity.content.payParam.outParams == null) {
            setClickable();
            ToastUtil.longShow("支付出现异常");
            return;
        }
        // 微信
        AppConsts.orderId = payEntity.content.depositeOrderId;
        // The deposit order id, stored just above in shared static AppConsts.orderId rather than
        // in this gate, is logged after sending.
        PayReq req = new PayReq();
        req.appId = payEntity.content.payParam.outParams.appid;
        // 商户号
        req.partnerId = payEntity.content.payParam.outParams.partnerid;
        req.prepayId = payEntity.content.payParam.outParams.prepayid;
        req.nonceStr = payEntity.content.payParam.outParams.noncestr;
        req.timeStamp = payEntity.content.payParam.outParams.timestamp;
        req.packageValue = payEntity.content.payParam.outParams.wxpackage;
        req.sign = payEntity.content.payParam.outParams.sign;
        req.extData = "app data"; // optional
        api.sendReq(req);
        UtilLog.e(TAG, "weixin pay depositeOrderId :" + AppConsts.orderId);
    }

    @Override
    public void request() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new WeixinPayApi(new WeixinPayApi.Request() {
            @Override
            public String getOrderId() {
                return payDto.getOrderId();
            }

            @Override
            public String getOrderType() {
                return payDto.getOrderType();
            }

            @Override
            public String getPayType() {
                return payDto.getPayType();
            }

            @Override
            public String getPrice() {
                return payDto.getPrice();
            }

            @Override
            public String getUseBalance() {
                return payDto.getUseBalance();
            }
        }, new WeixinPayApi.Response() {
            @Override
            public void onSuccess(WeixinPayEntity weixinPayEntity) {
                payEntity = weixinPayEntity;
                pay();
            }

            @Override
            public void onError(int errorCode, String msg) {
                setClickable();
                closeProgress();
                ToastUtil.customRectangleShow(msg);
            }
        }));
    }

    /**
     * When the support check fails, the control is re-enabled, the progress is closed and a toast
     * is shown.
     */
    private void weixinRegister() {
        if (!isInstallWeixin()) {
            setClickable();
            closeProgress();
            ToastUtil.longShow(activity.getResources().getString(R.string.please_noinstall_wx));
            return;
        }
    }

    private boolean isInstallWeixin() {
        // Falls back to the fragment's activity when none has been stored yet.
        activity = activity == null && fragment != null ? fragment.getActivity() : activity;
        api = WeChatSDK.createWXAPI(activity);
        // getWXAppSupportAPI reports the installed WeChat's API level; values below this fixed
        // constant count as not supported.
        if (api.getWXAppSupportAPI() >= 0x22000001) {
            return true;
        } else {
            return false;
        }
    }

    private void setClickable() {
        if (fragment != null) {
            fragment.setClickable(true);
        }
    }

    private void closeProgress() {
        if (fragment != null) {
            fragment.closeProgress();
        }
    }
}
