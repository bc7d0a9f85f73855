package com.selvotec.knowledge.homeknowledgedisease.entity;

/**
 * Posted when the video list closes; isChange tells whether the user changed the disease there.
 */
public class RefreshEvent {
    public boolean isChange;
}
