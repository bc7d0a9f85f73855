package com.selvotec.reservation.vip.order.event;

/**
 * @Description: VIP预约关闭所有Activity
 */

public class CloseVipAppointEvent {

}
