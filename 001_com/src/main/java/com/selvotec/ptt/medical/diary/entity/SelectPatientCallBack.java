/*
 * Event carrying a selected patient's info; getData returns the event itself, so receivers read
 * info from it.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.event.IBaseEvent;

public class SelectPatientCallBack implements IBaseEvent {
    public PatientEntity.PatientEntityInfo info;

    public SelectPatientCallBack(PatientEntity.PatientEntityInfo info) {
        this.info = info;
    }

    @Override
    public Object getData() {
        return this;
    }
}
