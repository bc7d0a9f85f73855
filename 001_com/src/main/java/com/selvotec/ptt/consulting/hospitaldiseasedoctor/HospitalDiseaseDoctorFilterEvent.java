/*
 * Event posted on EventBus after a filter or service-type choice. getData always returns null, so
 * it carries no data.
 */
package com.selvotec.ptt.consulting.hospitaldiseasedoctor;

import com.selvotec.android.base.event.IBaseEvent;

import java.util.Map;

public class HospitalDiseaseDoctorFilterEvent implements IBaseEvent<Map<String, String>> {
    @Override
    public Map<String, String> getData() {
        return null;
    }
}
