package com.selvotec.biz.pay;

/**
 * The cashier's pay logic: the result codes, pay types and pay call of the haodou IPayLogic, and
 * the screen that takes the outcome.
 */
public interface IPayLogic extends com.selvotec.biz.haodou.IPayLogic {

    /**
     * The activity that a CommonPayLogic reports the outcome to.
     */
    interface IPayResultOperator {
        void onPaySuccess();

        void onPayFailed(int errorCode, String msg);
    }
}
