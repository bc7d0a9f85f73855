package com.selvotec.android.eventbus;

/**
 * Posted on the default EventBus to close the screens that listen for it.
 */
public class CloseEvent {
}
