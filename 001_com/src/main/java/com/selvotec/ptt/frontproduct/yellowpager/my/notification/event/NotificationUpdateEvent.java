package com.selvotec.ptt.frontproduct.yellowpager.my.notification.event;

/**
 * Posted when site letters were read or deleted, so the notification list is loaded again.
 */
public class NotificationUpdateEvent {
}
