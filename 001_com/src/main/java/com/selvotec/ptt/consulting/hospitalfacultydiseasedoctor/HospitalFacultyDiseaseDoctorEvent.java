/*
 * Payload-free signal: getData always returns null, and the doctor list fragment reloads whenever
 * it receives one.
 */
package com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor;

import com.selvotec.android.base.event.IBaseEvent;

import java.util.Map;

public class HospitalFacultyDiseaseDoctorEvent implements IBaseEvent<Map<String, String>> {

    @Override
    public Map<String, String> getData() {
        return null;
    }
}
