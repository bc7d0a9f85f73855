package com.selvotec.biz.privatehospital.event;

/**
 * 订单列表刷新页面事件
 */
public class OrderListEvent {
}
