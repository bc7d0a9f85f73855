/*
 * Starts a payment for a chosen order and reports the outcome to the UI through a local broadcast.
 * pay registers the caller's receiver for the pay-result action. It then either opens the
 * bank-transfer screen for offline payment, or posts a PayRequest to the API helper together with
 * a response handler that the factory picks by pay type. On a reply, the handler closes the
 * loading dialog and checks the parsed payload. It then broadcasts a result code directly
 * (internal), hands a signed request to the WeChat SDK, or runs the Alipay SDK on a background
 * task and broadcasts what it returns.
 */
package com.selvotec.biz.haodou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.selvotec.base.consts.AppConsts;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.annotations.SerializedName;
import com.selvotec.android.R;
import com.selvotec.android.activity.bank.CaseBankInfoActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.WeChatSDK;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.PayResultV2;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.libs.utils.Str;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DefaultPayLogic implements com.selvotec.biz.pay.IPayLogic {
    /**
     * Used to start the bank-transfer screen and handed to each response handler. The handlers
     * need it for broadcasts and, for Alipay, as the Activity that PayTask is built on.
     */
    protected Context mContext;
    /**
     * Registered on every pay call for the pay-result action; nothing in this class unregisters
     * it, so the receiver itself has to.
     */
    protected BroadcastReceiver mUIUpdater;
    protected LocalBroadcastManager mLBManager;
    /**
     * Chooses the response handler for a pay type; protected, so a subclass can replace the
     * default mapping.
     */
    protected PayResponseFactory mPRFactory;

    public DefaultPayLogic(Context context, BroadcastReceiver uiUpdater) {
        mContext = context;
        mUIUpdater = uiUpdater;
        mLBManager = LocalBroadcastManager.getInstance(context);
        mPRFactory = new DefaultPayResponseFactory();
    }

    @Override
    public void pay(SelectPayEntity entity) {
        // Registration comes first so the receiver is already in place before any handler can
        // broadcast a result.
        mLBManager.registerReceiver(mUIUpdater,
                new IntentFilter(IPayLogic.BROADCAST_ACTION_PAY_RESULT));
        // Offline transfer sends no request and no result broadcast, so the receiver stays
        // registered until some later broadcast arrives.
        if (entity.getPayType() == IPayLogic.PAY_TYPE_OFFLINE) {//线下转账
            mContext.startActivity(new Intent(mContext, CaseBankInfoActivity.class));
        } else {
            PayRequest request = new PayRequest(entity);
            // For any pay type other than internal, Alipay or WeChat, the default factory returns
            // null, and that null is what putAPI receives.
            PayResponse response = mPRFactory.create(entity.getPayType(), mContext);
            HelperFactory.getInstance().getAPIHelper().putAPI(request, response);
        }
    }

    /**
     * 内部自定义类型支付
     */
    private static class InternalResponse extends PayResponse<InternalResponseData> {
        public InternalResponse(Context context) {
            super(context);
        }

        /**
         * Maps the server's payResult to a broadcast: 1 gives SUCCESS (1) and any other value
         * gives CANCEL (-1), unless errorCode is 40000. Example: errorCode 0 with payResult 1
         * broadcasts type 0, result 1.
         */
        @Override
        public void onSuccess(InternalResponseData responseData) {
            // Closes the loading dialog before any toast or broadcast.
            super.onSuccess(responseData);
            // A response without content or payParam takes the error branch.
            if (responseData != null && responseData.content != null && responseData.content.payParam != null) {
                // Tested only after the null checks, so a 40000 reply without payParam gets the
                // generic toast and ILLEGAL (-2), not COUPON_ILLEGAL (-40000).
                if (responseData.errorCode == 40000) {//标记为非法券码
                    ToastUtil.longShow(responseData.msg);
                    sendLocalBroadcast(IPayLogic.PAY_TYPE_INTERNAL, IPayLogic.PAY_INT_RESULT_COUPON_ILLEGAL);
                } else {
                    sendLocalBroadcast(IPayLogic.PAY_TYPE_INTERNAL, responseData.content.payParam.payResult == 1 ? IPayLogic.PAY_INT_RESULT_SUCCESS : IPayLogic.PAY_INT_RESULT_CANCEL);
                }
            } else {
                ToastUtil.longShow("支付出现异常");
                sendLocalBroadcast(IPayLogic.PAY_TYPE_INTERNAL, IPayLogic.PAY_INT_RESULT_ILLEGAL);
            }
        }

        /**
         * The base class toasts the message and closes the dialog; this adds the ILLEGAL (-2)
         * broadcast so the receiver registered in pay still gets a result.
         */
        @Override
        public void onError(int errorCode, String msg) {
            super.onError(errorCode, msg);
            sendLocalBroadcast(IPayLogic.PAY_TYPE_INTERNAL, IPayLogic.PAY_INT_RESULT_ILLEGAL);
        }

        @Override
        public Class<InternalResponseData> getClazz() {
            return InternalResponseData.class;
        }
    }

    /**
     * 微信支付
     */
    private static class WechatResponse extends PayResponse<WechatResponseData> {
        private IWXAPI iwxapi;

        public WechatResponse(Context context) {
            super(context);
        }

        /**
         * Only failures are broadcast here; on the success path control passes to the WeChat app,
         * and this handler sends no result.
         */
        @Override
        public void onSuccess(WechatResponseData responseData) {
            super.onSuccess(responseData);
            // content, payParam and outParams are each tested for null.
            if (null != responseData && null != responseData.content
                    && null != responseData.content.payParam
                    && null != responseData.content.payParam.outParams) {
                if (responseData.errorCode == 40000) {//标记为非法券码
                    ToastUtil.longShow(responseData.msg);
                    sendLocalBroadcast(IPayLogic.PAY_TYPE_WECHAT, IPayLogic.PAY_INT_RESULT_COUPON_ILLEGAL);
                } else {
                    // isInstallWeixin also creates iwxapi, which toWechatPay then uses, so this
                    // check must run first.
                    if (isInstallWeixin()) {//检查微信版本是否支持
                        toWechatPay(responseData);
                    } else {
                        // The UI is told the payment could not start.
                        ToastUtil.longShow(R.string.please_install_wx);
                        sendLocalBroadcast(IPayLogic.PAY_TYPE_WECHAT, IPayLogic.PAY_INT_RESULT_ILLEGAL);
                    }
                }
            } else {
                ToastUtil.longShow("支付出现异常");
                sendLocalBroadcast(IPayLogic.PAY_TYPE_WECHAT, IPayLogic.PAY_INT_RESULT_ILLEGAL);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            super.onError(errorCode, msg);
            sendLocalBroadcast(IPayLogic.PAY_TYPE_WECHAT, IPayLogic.PAY_INT_RESULT_ILLEGAL);
        }

        @Override
        public Class<WechatResponseData> getClazz() {
            return WechatResponseData.class;
        }

        // 初始化微信
        private boolean isInstallWeixin() {
            // Creates a new API object on each check and accepts when the supported API level
            // reported by WeChat is at or above 0x22000001.
            iwxapi = WeChatSDK.createWXAPI(mContext);
            if (iwxapi.getWXAppSupportAPI() >= 0x22000001) {
                // 支持微信支付
                return true;
            } else {
                // 不支持微信支付
                return false;
            }
        }

        private void toWechatPay(WechatResponseData responseData) {
            // Leaves the deposit order id in the static AppConsts.orderId, where it outlives this
            // handler; the fields below are copied one for one from outParams.
            AppConsts.orderId = responseData.content.depositeOrderId;
            PayReq request = new PayReq();
            request.appId = responseData.content.payParam.outParams.appid;
            request.partnerId = responseData.content.payParam.outParams.partnerid;
            request.prepayId = responseData.content.payParam.outParams.prepayid;
            request.nonceStr = responseData.content.payParam.outParams.noncestr;
            request.timeStamp = responseData.content.payParam.outParams.timestamp;
            request.packageValue = responseData.content.payParam.outParams.wxpackage;
            request.sign = responseData.content.payParam.outParams.sign;
            request.extData = "app data";
            // Hands the signed request to the WeChat app; the payment outcome does not come back
            // through this handler.
            iwxapi.sendReq(request);
        }
    }

    /**
     * 支付宝支付
     */
    private static class AlipayResponse extends PayResponse<AlipayResponseData> {
        public AlipayResponse(Context context) {
            super(context);
        }

        /**
         * A 40000 reply toasts and broadcasts COUPON_ILLEGAL. Otherwise aliPayString goes to the
         * Alipay SDK on a background task, and the outcome is broadcast when that task finishes.
         */
        @Override
        public void onSuccess(AlipayResponseData responseData) {
            super.onSuccess(responseData);
            // A response without content or payParam takes the error branch.
            if (null != responseData && null != responseData.content && null != responseData.content.payParam) {
                if (responseData.errorCode == 40000) {//标记为非法券码
                    ToastUtil.longShow(responseData.msg);
                    sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_COUPON_ILLEGAL);
                } else {
                    // start the pay.
                    AsyncTask<String, Void, Map<String, String>> task = new AsyncTask<String, Void, Map<String, String>>() {
                        // payV2 waits for the Alipay flow to end, so it runs in doInBackground;
                        // mContext must be an Activity here because it is cast for PayTask.
                        @Override
                        protected Map<String, String> doInBackground(String... strings) {
                            // The IxnodorThreadStart and IxnodorThreadEnd calls bracket the
                            // background work for that monitoring agent. If payV2 throws, the end
                            // call is skipped.
                            MobileDispatcher.IxnodorThreadStart();
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask((Activity) mContext);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(strings[0], false);
                            MobileDispatcher.IxnodorThreadEnd("android.os.AsyncTask", "doInBackground");
                            return result;
                        }

                        @Override
                        protected void onPostExecute(Map<String, String> result) {
                            // Runs on the main thread, where the toasts and broadcasts are made.
                            UtilLog.i(getClass().getName(), "result:" + result);
                            // A null result broadcasts nothing, so this attempt leaves the
                            // receiver from pay registered.
                            if (result != null && !result.equals("")) {
                                // Checks run in order: success gives 1, in process gives
                                // CONFIRMING (0), network error or other error give ILLEGAL (-2),
                                // and anything else counts as CANCEL (-1).
                                PayResultV2 payResult = new PayResultV2(result);
                                if (payResult.isSuccess()) {
                                    sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_SUCCESS);
                                } else if (payResult.isProcess()) {
                                    sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_CONFIRMING);//继续等待
                                } else if (payResult.isNetError()) {
                                    sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_ILLEGAL);
                                    ToastUtil.longShow(R.string.toast_code_alipay_net_error);
                                } else if (payResult.isError()) {
                                    sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_ILLEGAL);
                                    ToastUtil.longShow(R.string.toast_code_alipay_error);
                                } else {//取消
                                    sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_CANCEL);
                                    ToastUtil.longShow(R.string.toast_code_alipay_cancel);
                                }
                            }
                        }
                    };
                    // aliPayString arrives as strings[0] in doInBackground.
                    task.execute(responseData.content.payParam.aliPayString);
                }
            } else {
                ToastUtil.longShow("支付出现异常");
                sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_ILLEGAL);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            super.onError(errorCode, msg);
            sendLocalBroadcast(IPayLogic.PAY_TYPE_ALIPAY, IPayLogic.PAY_INT_RESULT_ILLEGAL);
        }

        @Override
        public Class<AlipayResponseData> getClazz() {
            return AlipayResponseData.class;
        }
    }

    /**
     * 支付相关的请求对象
     */
    public static class PayRequest extends AbsAPIRequest {
        private static final String API = "userpay_payorder";

        private SelectPayEntity bean;

        public PayRequest(SelectPayEntity bean) {
            this.bean = bean;
        }

        @Override
        public String getApi() {
            return API;
        }

        /**
         * Every value is sent as a string. Example: a null or empty coupon id sends youHuiQuanId
         * "0", and balance goes through the %.2f pattern, so it carries two decimals.
         */
        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            // The empty-string prefix turns the user id into a string whatever its type.
            params.put("userId", "" + User.newInstance().getUserId());
            params.put("orderId", bean.getOrderId());
            params.put("orderType", bean.getOrderType());
            params.put("orderHaoDou", String.valueOf(bean.getOrderHaoDou()));
            params.put("balance", Str.format("%.2f", bean.getBalance()));
            params.put("payType", "" + bean.getPayType());
            params.put("cash", String.valueOf(bean.getCash()));
            if (!TextUtils.isEmpty(bean.getYouHuiQuanId())) {
                params.put("youHuiQuanId", String.valueOf(bean.getYouHuiQuanId()));
            } else {
                params.put("youHuiQuanId", "0");
            }
            return params;
        }
    }

    /**
     * 支付返回接口的抽象类
     */
    public static abstract class PayResponse<T extends ResponseData> extends AbsAPIResponse<T> {
        /**
         * Null skips the dialog dismissal in onSuccess and onError; sendLocalBroadcast also uses
         * it to look up the broadcast manager.
         */
        protected Context mContext = null;

        public PayResponse(Context context) {
            mContext = context;
        }

        /**
         * Subclasses call this first so the shared loading dialog closes before their own
         * handling.
         */
        @Override
        public void onSuccess(T responseData) {
            if (null != mContext) {
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            if (null != mContext) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }
            // The base error handler does not broadcast. Each pay response overrides onError to
            // broadcast its own result.
            ToastUtil.longShow(msg);
        }

        /**
         * Sends the pay type and result code under the shared action; DefaultPayResultReceiver
         * reads both and treats a missing value as 0.
         */
        protected void sendLocalBroadcast(int payType, int intResult) {
            LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(mContext);
            Intent intent = new Intent(IPayLogic.BROADCAST_ACTION_PAY_RESULT);
            intent.putExtra(IPayLogic.BROADCAST_EXTRA_PAY_TYPE, payType);
            intent.putExtra(IPayLogic.BROADCAST_EXTRA_INT_RESULT, intResult);
            lbManager.sendBroadcast(intent);
        }

        /**
         * Same as above, with a string result added under STRING_RESULT.
         */
        protected void sendLocalBroadcast(int payType, int intResult, String stringResult) {
            LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(mContext);
            Intent intent = new Intent(IPayLogic.BROADCAST_ACTION_PAY_RESULT);
            intent.putExtra(IPayLogic.BROADCAST_EXTRA_PAY_TYPE, payType);
            intent.putExtra(IPayLogic.BROADCAST_EXTRA_INT_RESULT, intResult);
            intent.putExtra(IPayLogic.BROADCAST_EXTRA_STRING_RESULT, stringResult);
            lbManager.sendBroadcast(intent);
        }
    }

    /**
     * 支付返回接口的工厂
     */
    public interface PayResponseFactory {
        /**
         * May return null when the type has no handler.
         */
        PayResponse create(int payType, Context context);
    }

    /**
     * PayRespone的工厂，根据支付类型创建
     */
    public static class DefaultPayResponseFactory implements PayResponseFactory {

        /**
         * Maps types 0, 1 and 2 to the internal, Alipay and WeChat handlers; offline (3) and any
         * other value leave response null.
         */
        @Override
        public PayResponse create(int payType, Context context) {
            PayResponse response = null;
            switch (payType) {
                case IPayLogic.PAY_TYPE_INTERNAL:
                    response = new InternalResponse(context);
                    break;
                case IPayLogic.PAY_TYPE_ALIPAY:
                    response = new AlipayResponse(context);
                    break;
                case IPayLogic.PAY_TYPE_WECHAT:
                    response = new WechatResponse(context);
                    break;
            }
            return response;
        }
    }

    /**
     * 支付宝支付返回数据
     */
    private static class AlipayResponseData extends ResponseData implements Serializable {
        public Content content;

        public static class Content implements Serializable {
            /**
             * Starts as the Alipay type (1), where the other content classes start at 0.
             */
            public int payType = IPayLogic.PAY_TYPE_ALIPAY;
            public String depositeOrderId;
            public Params payParam;

            public static class Params implements Serializable {
                /**
                 * Order string handed to PayTask.payV2; it is the only field here that this file
                 * reads.
                 */
                public String aliPayString;
                public String aliWapPayReturnUrl;
                public String aliWapPaySellerUrl;
                public String aliWapPayUrl;
            }
        }
    }

    /**
     * 微信支付返回数据
     */
    private static class WechatResponseData extends ResponseData implements Serializable {
        public Content content;

        public static class Content implements Serializable {
            public int payType;
            public String depositeOrderId;
            public PayParams payParam;

            public static class PayParams implements Serializable {
                public OutParams outParams;
                /**
                 * A second order id; toWechatPay reads the one on Content, not this one.
                 */
                public String depositeOrderId;

                public static class OutParams implements Serializable {
                    public String prepayid;
                    public String partnerid;
                    public String sign;
                    public String timestamp;
                    public String noncestr;
                    public String appid;
                    public String retmsg;
                    public String retcode;
                    /**
                     * The JSON key is package, a Java keyword, so the field takes another name and
                     * this annotation maps it.
                     */
                    @SerializedName("package")
                    public String wxpackage;
                }

            }
        }
    }

    /**
     * 内部自定义返回数据
     */
    private static class InternalResponseData extends ResponseData implements Serializable {
        public Content content;

        public static class Content implements Serializable {
            public int payType;
            public PayParams payParam;

            public static class PayParams implements Serializable {
                /**
                 * 1 is reported as success; any other value is reported as cancel.
                 */
                public int payResult;
            }
        }
    }
}
