/*
 * Event carrying a newly added patient's info; getData returns the event itself, so receivers read
 * info from it.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.event.IBaseEvent;

public class AddPatientCallBack implements IBaseEvent {
    public AddPatientCallBack(PatientEntity.PatientEntityInfo info) {
        this.info = info;
    }

    public PatientEntity.PatientEntityInfo info;

    @Override
    public Object getData() {
        return this;
    }
}
