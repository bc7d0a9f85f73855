/*
 * Turns a payment outcome into what the user sees and the result the calling Activity hands back.
 * getInstance stores the Activity and order id in static fields that every caller shares, then
 * returns the single instance, so it must be called before onPaySuccess or onPayFailed, and the
 * most recent call decides which screen is acted on. On success, and on the already-paid code, a
 * PAY_RESULT broadcast limited to the app's own package and a setResult both carry the order id,
 * then the Activity closes. Other failure codes show a dialog or toast and report -3, -2 or
 * PAY_ERROR instead.
 */
package com.selvotec.biz.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonPayResultOperatorImp implements IPayLogic.IPayResultOperator {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance; its per-order state lives in the static fields that getInstance sets.
     */
    private static CommonPayResultOperatorImp instance = new CommonPayResultOperatorImp();

    private CommonPayResultOperatorImp() {}

    /**
     * Each call overwrites the Activity and order id for every holder of the instance; e.g.
     * calling it for order B after order A means a later onPaySuccess reports B and finishes B's
     * screen.
     */
    public static CommonPayResultOperatorImp getInstance(String mOrderId, Activity activity) {
        mContext = activity;
        orderId = mOrderId;
        return instance;
    }

    private static Activity mContext;
    private static String orderId;

    @Override
    public void onPaySuccess() {
        // Receivers of this action learn the outcome: INT_RESULT 1 marks success and STRING_RESULT
        // carries the order id, while setPackage keeps delivery inside the app's own package.
        Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("INT_RESULT", 1);
        intent.putExtra("STRING_RESULT", orderId);
        mContext.sendBroadcast(intent);

        Intent data = new Intent();
        data.putExtra("STRING_RESULT", orderId);
        // The same order id is also returned through the Activity result with code 1, for a caller
        // that started this screen for a result.
        mContext.setResult(1, data);
        Handler handler = new Handler();
        // Finishing waits 500 ms on a Handler bound to the calling thread's Looper, so this must
        // run on a thread that has one, normally the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                mContext.finish();
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 500);
    }

    @Override
    public void onPayFailed(int errorCode, String msg) {
        // Codes not listed here fall through to the generic error dialog; -1 is swallowed with no
        // UI and no result.
        switch (errorCode) {
            case -1:
                break;
            case 310014://订单超时，支付失败
                showTimeoutDialog();
                break;
            case 310016://已支付
                ToastUtil.longShow("已支付，请勿重复提交");
                // An order that is already paid is treated like a fresh success, so the caller
                // still receives the success broadcast and result.
                commPayOrOperator();
                break;
            case 30001://缴费失败
                showErrorToast();
                break;
            default:
                showErrorDialog();
                break;
        }
    }

    /**
     * 处理支付成功和已支付的统一
     */
    private void commPayOrOperator(){
        // The pay-type screen has its own onPaySuccess, which checks isFinishing and clears its
        // isClick flag; any other Activity takes the generic success path above.
        if(mContext instanceof CommonSelectPayTypeActivity ){
            ((CommonSelectPayTypeActivity) mContext).onPaySuccess();
        }else{
            onPaySuccess();
        }
    }

    /**
     * 订单超时提醒
     */
    private void showTimeoutDialog() {
        // The dialog cannot be dismissed by touching outside it, so its button is the only way
        // out; pressing it reports -3 through both the broadcast and setResult, then closes the
        // Activity.
        GeneralDialog dialog = new GeneralDialog(mContext).builder().setMsg("抱歉您的订单支付已超时，请重新提交订单").setCancelableOnTouchOutside(false).setPositiveButton("知道了", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/CommonPayResultOperatorImp$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("INT_RESULT", -3);
                mContext.sendBroadcast(intent);

                Intent data = new Intent();
                data.putExtra("STRING_RESULT", orderId);
                mContext.setResult(-3, data);
                mContext.finish();
            }
        });
        dialog.show();
    }

    /**
     * 订单异常提醒
     */
    private void showErrorDialog() {
        // Same pattern as the timeout dialog but with result code -2, and here the broadcast also
        // includes the order id.
        GeneralDialog dialog = new GeneralDialog(mContext).builder().setMsg("订单异常，请重新提交订单！").setCancelableOnTouchOutside(false).setPositiveButton("知道了", new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/CommonPayResultOperatorImp$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                Intent intent = new Intent("com.selvotec.ACTION.PAY_RESULT");
                intent.setPackage(mContext.getPackageName());
                intent.putExtra("INT_RESULT", -2);
                intent.putExtra("STRING_RESULT", orderId);
                mContext.sendBroadcast(intent);

                Intent data = new Intent();
                data.putExtra("STRING_RESULT", orderId);
                mContext.setResult(-2, data);
                mContext.finish();
            }
        });
        dialog.show();
    }

    private void showErrorToast() {
        ToastUtil.longShow("订单异常，请重新提交订单！");
        // CommonPayActivity handles the delay itself through specialError. The pay-type screen is
        // closed with PAY_ERROR after 2000 ms, which leaves time for the long toast. Any other
        // Activity only gets the toast.
        if(mContext instanceof CommonPayActivity){
            ((CommonPayActivity)mContext).specialError(2000L);
        }else if(mContext instanceof CommonSelectPayTypeActivity){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobileDispatcher.IxnodorThreadStart();
                    mContext.setResult(CommonSelectPayTypeActivity.PAY_ERROR);
                    mContext.finish();
                    MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                }
            }, 2000);
        }
    }

    /**
     * Static Handler used for the delayed close in showErrorToast; it is created when the class
     * loads, and its handleMessage adds nothing to the default.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
