package com.selvotec.android.vip.bean;

/**
 * VIP 会员的一条咨询请求：标题、状态、按钮，以及对应订单和医生
 */
public class QueryItem {
    public String title;
    public String memberIntentionState;
    public String btnState;
    public String btnTitle;
    public String orderType;
    public String orderId;
    public String doctorName;
    public String diseaseName;
    public String hospital;
    public String faculty;
    public String submitTime;
}
