/*
 * Pays an order from the account balance. pay(fragment) keeps the fragment, reads order data from
 * the PayDto singleton and queues a BalancePayApi call. A successful response is itself the
 * payment, so pay() only closes the progress, re-enables the control and moves the fragment to its
 * success screen. There is no third-party SDK, handler or static instance here, and the returned
 * entity is not read.
 */
package com.selvotec.biz.pay.paygate;

import android.app.Activity;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.api.BalancePayApi;
import com.selvotec.biz.pay.entity.BalancePayEntity;
import com.selvotec.biz.pay.entity.PayDto;

public class BalancePayGate extends PayGate {
    private PayDto payDto;
    PayFragment fragment;
    Activity activity;

    @Override
    public void pay(PayFragment fragment) {
        activity = fragment.getActivity();
        this.fragment = fragment;

        payDto = PayDto.getInstance();
        request();
    }

    @Override
    public void pay() {
        // Reached from the API's success response; nothing from that response is needed.
        closeProgress();
        setClickable();
        callback();
    }

    @Override
    public void request() {
        // Sends the same order fields as the other gates, read from payDto when the API asks for
        // them.
        HelperFactory.getInstance().getAPIHelper().putAPI(new BalancePayApi(new BalancePayApi.Request() {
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
        }, new BalancePayApi.Response() {
            @Override
            public void onSuccess(BalancePayEntity balancePayEntity) {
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

    /**
     * Unlike the SDK gates, there is no static reference to clear.
     */
    @Override
    public void callback() {
        if (fragment != null) {
            fragment.startPaySuccessActivity();
        }
    }
}
