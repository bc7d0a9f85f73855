package com.selvotec.reservation.vip.order.event;

/**
 * @Description:* 关闭患者列表页面
 */
public class ClosePatientListEvent {
}
