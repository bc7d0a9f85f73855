package com.selvotec.android.eventbus;

/**
 * Posted on the default EventBus after the user logs out.
 */
public class LogoutEvent {
}
