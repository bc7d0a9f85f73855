package com.selvotec.ptt.setting;

import com.selvotec.ptt.frontproduct.yellowpager.my.setting.event.PrivacyPasswordEvent;

/**
 * The name the privacy password screens post under; as a PrivacyPasswordEvent it also reaches
 * the settings screen's subscriber.
 */
public class PrivacyPassword extends PrivacyPasswordEvent {

    public PrivacyPassword(boolean isOpen) {
        super(isOpen);
    }
}
