package com.selvotec.ptt.me.pay.entity;

/**
 * Posted when a payment ends, so the consultation screens reload once it succeeded.
 */
public class PayResultCallBack {
    private final boolean success;

    public PayResultCallBack(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
