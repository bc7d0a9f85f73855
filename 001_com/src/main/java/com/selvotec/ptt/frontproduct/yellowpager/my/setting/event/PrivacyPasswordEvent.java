package com.selvotec.ptt.frontproduct.yellowpager.my.setting.event;

/**
 * Posted on the EventBus when the privacy password is set (true) or removed (false).
 */
public class PrivacyPasswordEvent {
    public boolean isOpen;

    public PrivacyPasswordEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
