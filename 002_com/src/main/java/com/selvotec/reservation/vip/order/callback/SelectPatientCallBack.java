/*
 * Event carrying a chosen patient's info; getData returns the event itself, so receivers read the
 * public info field from it.
 */
package com.selvotec.reservation.vip.order.callback;

import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;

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
