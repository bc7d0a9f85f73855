package com.selvotec.ptt.doctorbrand.comment.event;

import com.selvotec.android.base.event.IBaseEvent;

/**
 * Sent after a patient is added; carries the new patient's id to the comment form that reloads its patients.
 */
public class GetPatientIdEvent implements IBaseEvent<String> {
    private final String patientId;

    public GetPatientIdEvent(String patientId) {
        this.patientId = patientId;
    }

    @Override
    public String getData() {
        return patientId;
    }
}
