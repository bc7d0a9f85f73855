/*
 * Response model for a service package payment. An instance built with the boolean constructor
 * carries an error flag, while the no-argument one leaves isError false.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class ServicePackPayEntity extends ResponseData {

    /**
     * Non-final static, so one value is shared by all instances.
     */
    public static boolean Error = true;

    public Content content;

    public ServicePackPayEntity() {
    }

    private boolean mIsError;



    public ServicePackPayEntity(boolean isError) {
        mIsError = isError;
    }

    public boolean isError() {
        return mIsError;
    }

    public class PayParam {
        public String payResult;
    }

    public static class Content {
        public PayParam payParam;
        public String payType;

    }

    @Override
    public String toString() {
        return "ServicePackPayEntity{" +
                "content=" + content +
                '}';
    }
}
