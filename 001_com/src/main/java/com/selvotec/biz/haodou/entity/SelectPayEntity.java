package com.selvotec.biz.haodou.entity;

import java.io.Serializable;

/**
 * What the user chose to pay an order with: haodou, balance, cash by pay type (IPayLogic
 * PAY_TYPE_*), a coupon ("0" for none), and the page to return to.
 */
public class SelectPayEntity implements Serializable {
    private String orderId;
    private String orderType;
    private int orderHaoDou;
    private double balance;
    private int payType;
    private double cash;
    private String youHuiQuanId;
    private String remoteClassName;

    public SelectPayEntity() {
    }

    public SelectPayEntity(String orderId, String orderType, int orderHaoDou, double balance, int payType, double cash) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.orderHaoDou = orderHaoDou;
        this.balance = balance;
        this.payType = payType;
        this.cash = cash;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrderHaoDou() {
        return orderHaoDou;
    }

    public void setOrderHaoDou(int orderHaoDou) {
        this.orderHaoDou = orderHaoDou;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public String getYouHuiQuanId() {
        return youHuiQuanId;
    }

    public void setYouHuiQuanId(String youHuiQuanId) {
        this.youHuiQuanId = youHuiQuanId;
    }

    public String getRemoteClassName() {
        return remoteClassName;
    }

    public void setRemoteClassName(String remoteClassName) {
        this.remoteClassName = remoteClassName;
    }

    @Override
    public String toString() {
        return "SelectPayEntity{orderId=" + orderId + ", orderType=" + orderType + ", orderHaoDou=" + orderHaoDou
                + ", balance=" + balance + ", payType=" + payType + ", cash=" + cash + ", youHuiQuanId=" + youHuiQuanId + "}";
    }
}
