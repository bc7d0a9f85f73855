/*
 * Runs a WeChat payment. pay(factory, activity) first checks that the installed WeChat supports
 * payment, then requests user_getRechargeAble4WeiXin for the order through a pooled HttpClient.
 * The entity reply is kept in wxPayMapInfo, and sendReq turns its outParams map into a PayReq sent
 * through the WeChat API. Success comes back later through the PhonePayForWeiXin singleton, where
 * this gate registers its callback before sending. If WeChat is missing or unsupported, progress
 * is closed and a toast is shown.
 */
package com.selvotec.ptt.me.pay.paygate;

import android.app.Activity;

import com.selvotec.base.consts.AppConsts;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.activity.phone.PhonePayForWeiXin;
import com.selvotec.android.activity.phone.PhoneWeiXinPayCallback;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.ptt.me.pay.PayFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Map;

public class PttWeChatGate extends PttPayGate {
    private Activity           activity;
    private PayDto             payDto;
    private PayFactory         factory;
    private HttpClient         httpClient;
    private Map<String, Object> wxPayMapInfo;
    /**
     * Assigned by sInstallWeixin, so pay(factory, activity) must run before sendReq uses it.
     */
    private IWXAPI             api;
    public String                     TAG                                           = "payLog";

    @Override
    public void callback() {
        if (factory != null) {
            factory.payCallBack();
        }
    }

    @Override
    public void pay(PayFactory factory, Activity activity) {
        this.activity = activity;
        this.factory = factory;
        payDto = PayDto.getInstance();
        weixinRegister();
    }

    @Override
    public void pay() {
        sendReq();
    }

    public void sendReq() {
        // Progress closes before WeChat takes over, and the outcome returns through the callback
        // registered below. The callback is set before api.sendReq so that it is in place when
        // WeChat reports back.
        closePayProgress();
        PhoneWeiXinPayCallback weiXinPayCallback = new PhoneWeiXinPayCallback() {
            @Override
            public void paySuccess() {
                callback();
            }
        };
        PhonePayForWeiXin.getInstance().clear();
        PhonePayForWeiXin.getInstance().setPhoneWeiXinPayCallback(weiXinPayCallback);


        // The reply's depositeOrderId is copied to the static AppConsts.orderId.
        String depositeOrderId = (String) wxPayMapInfo.get("depositeOrderId");
        AppConsts.orderId = depositeOrderId;


        @SuppressWarnings("unchecked")
        Map<String, Object> temp = (Map<String, Object>) wxPayMapInfo.get("outParams");
        // Each PayReq field takes its value from the matching lower-case key; for example,
        // partnerId comes from partnerid and packageValue from package.
        final PayReq req = new PayReq();
        req.appId = (String) temp.get("appid");
        req.partnerId = (String) temp.get("partnerid");
        req.prepayId = (String) temp.get("prepayid");
        req.nonceStr = (String) temp.get("noncestr");
        req.timeStamp = (String) temp.get("timestamp");
        req.packageValue = (String) temp.get("package");
        req.sign = (String) temp.get("sign");
        req.extData = "app data"; // optional
        api.sendReq(req);
    }

    @Override
    public void request() {
        httpClient.setServiceName("user_getRechargeAble4WeiXin");
        httpClient.setPostParams("orderId", payDto.getOrderId());
        HttpClientPool.commit(httpClient);
    }

    @Override
    public void initHttpClient() {
        httpClient = HttpClientPool.getHttpClient();
        httpClient.setCallBack(new HttpClient.RequestCallBack() {
            @Override
            public void onErrorCallBack(String actionName, int errorCode, String msg) {
                ToastUtil.longShow(msg);
                closePayProgress();
            }

            @Override
            public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys, PageEntity pageEntity) {

            }

            @Override
            public void onEntityCallback(String actionName, final int errorCode, final String errMsg, Map<String, Object> entity) {
                // An empty reply closes progress and stops. Otherwise the entity becomes
                // wxPayMapInfo and pay() sends the WeChat request.
                if (entity == null) {
                    closePayProgress();
                    ToastUtil.longShow("entity为空");
                } else {
                    wxPayMapInfo = entity;
                    pay();
                }
            }

            @Override
            public void onActionCallBack(String actionName, int errorCode, String msg) {
            }
        });
    }

    /**
     * The server request only goes out when WeChat passes the check.
     */
    private void weixinRegister() {
        if (sInstallWeixin()) {
            initHttpClient();
            request();
        } else {
            closePayProgress();
            ToastUtil.longShow(activity.getResources().getString(R.string.please_noinstall_wx));
        }
    }

    private boolean sInstallWeixin() {
        // Also assigns api, which sendReq uses later.
        api = WeChatSDK.createWXAPI(activity);
        // minimum WeChat API level that supports payment
        return api.getWXAppSupportAPI() >= 570425345;
    }

    private void closePayProgress() {
        if (factory != null) {
            factory.closePayProgress();
        }
    }

}
