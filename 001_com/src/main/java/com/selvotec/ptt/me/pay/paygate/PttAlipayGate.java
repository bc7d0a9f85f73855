/*
 * Runs an Alipay payment for the current order. pay(factory, activity) stores the context, builds
 * an HTTP client and asks the server for the pay string of PayDto's order id. The reply callback
 * copies the fields into a PttAlipayEntity and calls pay(), which starts the blocking SDK call on
 * a new thread. That thread posts the result map to mHandler with what 3. The handler reports
 * success to the factory, or shows a toast or dialog for the other outcomes. Progress is closed on
 * an error reply, on an empty reply and before the SDK call starts.
 */
package com.selvotec.ptt.me.pay.paygate;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayResultV2;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.ptt.me.pay.PayFactory;
import com.selvotec.ptt.me.pay.entity.PayInfo;
import com.selvotec.ptt.me.pay.entity.PttAlipayEntity;

import java.util.Map;

public class PttAlipayGate extends PttPayGate{
    private Activity activity;
    /**
     * Set to the current gate on each pay(factory, activity) call, so it always refers to the last
     * instance started.
     */
    public static PttAlipayGate pttAlipayGate = null;
    private PayDto payDto;
    private PayFactory factory;
    private HttpEntityClient httpEntityClient;
    private PttAlipayEntity payEntity;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the gate, so
     * results posted from the pay thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception during handling, such as a failed cast of msg.obj, is printed and
            // swallowed.
            try {
                switch (msg.what) {
                    case 2:
                        BaseHelper.showDialog(activity, activity.getResources().getString(R.string.voice_dialog_title),
                                "检查结果为：" + msg.obj, R.drawable.icon_info);
                        break;
                    case 3: {
                        // The map posted by the pay thread is wrapped in PayResultV2, which
                        // classifies the outcome. Success goes straight to callback and leaves the
                        // switch. Otherwise the checks below choose between a pending dialog, a
                        // network-error toast, a cancel toast and a generic failure toast.
                        PayResultV2 payResult = new PayResultV2((Map<String, String>) msg.obj);
                        if(payResult.isSuccess()){
                            callback();
                            break;
                        }
                        if (payResult.isSuccess()) {
                            callback();
                        }
                        else if (payResult.isProcess() || payResult.isUnknown()) {
                            BaseHelper.showDialog(activity, activity.getResources().getString(R.string.voice_dialog_title),
                                    "支付结果确认中", R.drawable.icon_info);
                        } else if (payResult.isNetError()) {
                            ToastUtil.customRectangleShow(R.string.error_net);
                        }
                        else if (payResult.isCancel()) {
                            ToastUtil.customRectangleShow("取消支付");
                        }
                        else {
                            ToastUtil.customRectangleShow("支付失败，请稍后重试");
                        }
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    public void callback() {
        if (factory != null) {
            factory.payCallBack();
        }
    }

    @Override
    public void pay(PayFactory factory, Activity activity) {
        pttAlipayGate = this;
        this.activity = activity;
        this.factory = factory;
        payDto = PayDto.getInstance();
        initHttpClient();
        request();
    }

    @Override
    public void pay() {
        closePayProgress();
        // A missing entity or content ends the attempt with a toast.
        if (payEntity == null || payEntity.content == null) {
            ToastUtil.longShow("支付出现异常");
            closePayProgress();
            return;
        }
        final PayInfo payInfo = new PayInfo(payEntity.content.string, payEntity.content.wapPayUrl, payEntity.content.wapPayReturnUrl, payEntity.content.wapPaySellerUrl);
        try {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // The Ixnodor start and end calls bracket the work for thread monitoring;
                    // payV2 blocks, so it runs off the main thread.
                    MobileDispatcher.IxnodorThreadStart();
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(payInfo.secret, false);
                    // What 3 is the code handleMessage treats as a pay result.
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            ToastUtil.longShow("Failure calling remote service");
        }

    }

    @Override
    public void request() {
        httpEntityClient.reset();
        httpEntityClient.putServiceName("getPhoneOrderPayStringByOrderId");
        httpEntityClient.putSecureParams("orderId", payDto.getOrderId());
        httpEntityClient.setCacheCycle(0);
        httpEntityClient.asyncRequestEntity();
    }

    @Override
    public void initHttpClient() {
        httpEntityClient = new HttpEntityClient();
        httpEntityClient.setCallBack(new HTTPEntityResponseCallBack() {
            @Override
            public void onErrorCallBack(String actionName, int errorCode, String msg) {
                ToastUtil.longShow(msg);
                closePayProgress();
            }

            @Override
            public void onHttpEntityCallback(String actionName, final int errorCode, final String errMsg, Map<String, Object> entity) {
                // On a null entity the progress is closed and no payment is started.
                if (entity == null) {
                    ToastUtil.longShow("支付异常");
                    closePayProgress();
                } else {

                    // A new entity replaces any earlier one, so a repeated reply overwrites the
                    // previous pay data.
                    payEntity = new PttAlipayEntity();
                    payEntity.content = new PttAlipayEntity.AlipayInfo();
                    // A key the server leaves out is stored as null.
                    payEntity.content.string = asString(entity.get("string"));
                    payEntity.content.wapPayUrl = asString(entity.get("wapPayUrl"));
                    payEntity.content.wapPayReturnUrl = asString(entity.get("wapPayReturnUrl"));
                    payEntity.content.wapPaySellerUrl = asString(entity.get("wapPaySellerUrl"));

                    pay();
                }
            }
        });
    }

    /**
     * Converts any non-null value with toString, so a number in the map becomes its text form.
     */
    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * Guarded because factory is only set by pay(factory, activity).
     */
    private void closePayProgress() {
        if (factory != null) {
            factory.closePayProgress();
        }
    }

}
