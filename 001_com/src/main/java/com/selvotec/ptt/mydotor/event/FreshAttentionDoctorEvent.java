/*
 * Carries no data, so its type alone serves as the refresh signal.
 */
package com.selvotec.ptt.mydotor.event;

/**
 * 取消关注之后刷新关注医生列表
 *
 */

public class FreshAttentionDoctorEvent {
    public FreshAttentionDoctorEvent() {
    }

}
