/*
 * Plain holder of an order id, set once in the constructor and only read afterwards.
 */
package com.selvotec.reservation.vip.order.entity;

public class ServicePackBuySuccess {
    private String mOrderId;

    public ServicePackBuySuccess(String orderId){
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
