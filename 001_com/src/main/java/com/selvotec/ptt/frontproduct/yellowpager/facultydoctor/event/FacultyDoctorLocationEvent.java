package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event;

import com.selvotec.android.base.locations.HospitalLocation;

/**
 * Posted when an area is chosen for the department doctor lists.
 */
public class FacultyDoctorLocationEvent {
    private HospitalLocation location;

    public FacultyDoctorLocationEvent(HospitalLocation location) {
        this.location = location;
    }

    public HospitalLocation getLocation() {
        return location;
    }
}
