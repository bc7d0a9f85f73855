package com.selvotec.biz.vip.member.event;

/**
 * 关闭开通VIP页面
 */

public class CloseOpenVipEvent {
}
