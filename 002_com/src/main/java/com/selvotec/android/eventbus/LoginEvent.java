package com.selvotec.android.eventbus;

/**
 * Posted on the default EventBus after a login; action is the action the login was started for,
 * or null.
 */
public class LoginEvent {
    public String action;
}
