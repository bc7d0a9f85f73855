package com.selvotec.ptt.me.pay;

/**
 * The screen that runs a payment through a PttPayGate: the gate tells it when the payment is done
 * and when its progress dialog is to close.
 */
public interface PayFactory {

    void payCallBack();

    void closePayProgress();
}
