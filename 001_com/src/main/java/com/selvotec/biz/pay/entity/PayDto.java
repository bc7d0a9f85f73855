package com.selvotec.biz.pay.entity;

/**
 * The order being paid, shared by the cashier screens and the pay gates: each screen resets it,
 * fills it, and the gate that the user picks reads it when it builds its request.
 * Pay type: "0" balance, "1" Alipay, "2" WeChat. Order type "1" is a present (warm heart) order.
 */
public class PayDto {

    public static final String PAY_TYPE_BALANCE = "0";
    public static final String PAY_TYPE_ALIPAY = "1";
    public static final String PAY_TYPE_WEIXIN = "2";
    public static final String ORDER_TYPE_PRESENT = "1";

    private static PayDto instance;

    private String orderId;
    private String orderType;
    private String payType;
    private String price;
    private String balance;
    private String useBalance;
    private String caseId;
    private String flowId;
    private String doctorId;

    public static synchronized PayDto getInstance() {
        if (instance == null) {
            instance = new PayDto();
        }
        return instance;
    }

    public static synchronized void resetPayDto() {
        instance = new PayDto();
    }

    public static boolean isPresentType(String orderType) {
        return ORDER_TYPE_PRESENT.equals(orderType);
    }

    public boolean isBalancePay() {
        return PAY_TYPE_BALANCE.equals(payType);
    }

    public boolean isAlipayPay() {
        return PAY_TYPE_ALIPAY.equals(payType);
    }

    public boolean isWeixinPay() {
        return PAY_TYPE_WEIXIN.equals(payType);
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUseBalance() {
        return useBalance;
    }

    public void setUseBalance(String useBalance) {
        this.useBalance = useBalance;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
