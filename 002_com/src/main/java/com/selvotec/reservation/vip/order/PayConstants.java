/*
 * Holds string codes that order code compares by value: payment methods from "0" to "8", order
 * types from "1" to "9", and a flag for external pay calls. Because the codes are strings, a value
 * such as "01" matches none of them.
 */
package com.selvotec.reservation.vip.order;

/**
 * 订单相关常量
 */
public class PayConstants {
    /**
     * 支付方式
     */
    public static final String PAY_TYPE_BALANCE = "0";// 余额支付
    public static final String PAY_TYPE_ALIPAY = "1";// 支付宝支付
    public static final String PAY_TYPE_WEIXIN = "2";// 微信支付
    public static final String PAY_TYPE_HAODOU = "3";// 好豆支付（囤豆夹）
    public static final String PAY_TYPE_HAODOU_BALANCE = "4";// 好豆支付(余额)
    public static final String PAY_TYPE_HAODOU_WEIXIN = "5";// 好豆支付(微信)
    public static final String PAY_TYPE_HAODOU_ALIPAY = "6";// 好豆支付（支付宝）
    public static final String PAY_TYPE_SERVICE_PACK = "7";// 服务包支付服务
    public static final String PAY_TYPE_FREE = "8";// 免费

    /**
     * 订单类型
     */
    public static final String ORDER_TYPE_PRESENT = "1";// 赠送订单
    public static final String ORDER_TYPE_PAY_FUND = "2";// 赠送垫付金订单
    public static final String ORDER_TYPE_CONSULTATION = "3";// 赠送大咨询订单
    public static final String ORDER_TYPE_BUG_HAODOU = "4";// 购买好豆订单
    public static final String ORDER_TYPE_BUY_SERVICE_PACK = "5";// 购买服务包订单
    public static final String ORDER_TYPE_OPEN_VIP = "6";// 开通VIP订单
    /**
     * Has the same description as ORDER_TYPE_OPEN_VIP but its own code "7", so the two are told
     * apart only by value.
     */
    public static final String ORDER_TYPE_OPEN_VIP_FROM_YIZHEN = "7";// 开通VIP订单
    public static final String ORDER_TYPE_VIP_ORDER_PAY = "8";// VIP订单
    public static final String ORDER_TYPE_PEDIATRICS = "9";// 儿科


    /**
     * Uses the same "1" as PAY_TYPE_ALIPAY and ORDER_TYPE_PRESENT; a code is unique only within
     * its own group.
     */
    public static final String SHOW_PAY = "1";//外部调用pay传参

}
