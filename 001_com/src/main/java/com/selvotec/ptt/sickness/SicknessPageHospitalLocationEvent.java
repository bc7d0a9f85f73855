/*
 * Holds one HospitalLocation as a mutable event object: the constructor or setter stores it and
 * the getter returns it, with no other logic.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.locations.HospitalLocation;

/**
 * 用于传递病情描述界面医院定位的事件
 */

public class SicknessPageHospitalLocationEvent {

    private HospitalLocation location;

    public SicknessPageHospitalLocationEvent(HospitalLocation location) {
        this.location = location;
    }

    public HospitalLocation getLocation() {
        return location;
    }

    public void setLocation(HospitalLocation location) {
        this.location = location;
    }
}
