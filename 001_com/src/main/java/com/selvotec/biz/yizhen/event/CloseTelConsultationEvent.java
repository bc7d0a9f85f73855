package com.selvotec.biz.yizhen.event;

/**
 * 关闭电话咨询的时候发送的event
 */
public class CloseTelConsultationEvent {
}
