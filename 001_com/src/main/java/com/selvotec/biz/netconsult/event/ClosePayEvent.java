package com.selvotec.biz.netconsult.event;

/**
 * 关闭支付页面事件
 *
 */
public class ClosePayEvent
{
}
