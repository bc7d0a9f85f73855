/*
 * Runs an Alipay payment for a PayFragment. pay(fragment) keeps the fragment and its activity,
 * takes order data from the PayDto singleton and calls request(), which queues an AlipayApi call;
 * a successful response stores the returned entity and calls pay(). pay() hands the signed order
 * string to the SDK's payV2 on a new thread, and the result map comes back as a message to
 * mHandler. The handler sends success to callback() and shows a dialog while the result is
 * pending; otherwise it toasts a cancel and re-enables the fragment's pay control.
 */
package com.selvotec.biz.pay.paygate;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.PayResultV2;
import com.selvotec.biz.pay.api.AlipayApi;
import com.selvotec.biz.pay.entity.AlipayEntity;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.ptt.me.pay.entity.PayInfo;

import java.util.Map;

public class AliPayGate extends PayGate {
    public String TAG = "payLog";
    /**
     * These are the message codes mHandler switches on; SDK_PAY_FLAG carries the result map from
     * payV2.
     */
    public static final int SDK_PAY_FLAG = 3;
    public static final int SDK_CHECK_FLAG = 2;

    Activity activity;

    /**
     * Set by pay() before the SDK is started; only callback() sets it back to null.
     */
    public static AliPayGate aliPayGate = null;

    private PayDto payDto;
    AlipayEntity payEntity;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this gate, so that
     * thread must have one; results posted from the worker thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // Success is checked first and pending second; any other status, including
                        // a failure, is shown as a cancel.
                        PayResultV2 payResult = new PayResultV2((Map<String, String>) msg.obj);
                        if(payResult.isSuccess()) {
                            callback();
                        }else if(payResult.isProcess()){
                            BaseHelper.showDialog(activity, activity.getResources().getString(R.string.voice_dialog_title), "支付结果确认中", R.drawable.icon_info);
                        }else {
                            ToastUtil.customRectangleShow(R.string.toast_code_alipay_cancel);
                            setClickable();
                        }
                        break;
                    }
                    case SDK_CHECK_FLAG: {
                        BaseHelper.showDialog(activity, activity.getResources().getString(R.string.voice_dialog_title), "检查结果为：" + msg.obj, R.drawable.icon_info);
                        break;
                    }
                    default:
                        break;
                }
                // Any exception while handling the message, such as a bad cast of msg.obj, is
                // printed instead of thrown.
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    PayFragment fragment;

    private void clear() {
        aliPayGate = null;
    }

    /**
     * Does nothing, and leaves aliPayGate set, when no fragment was given.
     */
    @Override
    public void callback() {
        if (fragment != null) {
            fragment.startPaySuccessActivity();
            clear();
        }
    }

    @Override
    public void pay(PayFragment fragment) {
        // pay(fragment) must come first, because request(), pay() and the helpers all read the
        // fields set here.
        activity = fragment.getActivity();
        this.fragment = fragment;

        payDto = PayDto.getInstance();
        request();
    }

    @Override
    public void pay() {
        AliPayGate.aliPayGate = AliPayGate.this;
        closeProgress();

        // Both an empty response and missing pay parameters end the attempt here, with the control
        // re-enabled.
        if (payEntity == null || payEntity.content.payParam == null) {
            ToastUtil.longShow("支付出现异常");
            setClickable();
            return;
        }
        final PayInfo payInfo = new PayInfo(payEntity.content.payParam.aliPaystring, payEntity.content.payParam.aliWapPayUrl, payEntity.content.payParam.aliWapPayReturnUrl, payEntity.content.payParam.aliWapPaySellerUrl);
        try {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    /**
                     * 监测程序运行状态,打印日志
                     */
                    MobileDispatcher.IxnodorThreadStart();
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks, so it runs on this worker thread; only payInfo.secret is
                    // passed to it.
                    Map<String, String> result = alipay.payV2(payInfo.secret, false);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                    /**
                     * 监测程序运行状态,打印日志
                     */
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable",
                            "run");
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            // Only a failure to create or start the thread lands here; errors inside run() are not
            // caught by this block.
            setClickable();
            ToastUtil.longShow("Failure calling remote service");
        }
    }

    @Override
    public void request() {
        // The Request getters read payDto when the API asks for each value, not when the request
        // is queued.
        HelperFactory.getInstance().getAPIHelper().putAPI(new AlipayApi(new AlipayApi.Request() {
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
        }, new AlipayApi.Response() {
            @Override
            public void onSuccess(AlipayEntity alipayEntity) {
                payEntity = alipayEntity;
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
     * Both helpers do nothing when no fragment has been set.
     */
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
