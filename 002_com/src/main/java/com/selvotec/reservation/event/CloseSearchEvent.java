package com.selvotec.reservation.event;

/**
 * 关闭搜索界面的事件
 */
public class CloseSearchEvent {
}
