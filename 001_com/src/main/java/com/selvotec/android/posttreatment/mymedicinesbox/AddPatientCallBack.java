/*
 * Event carrying the saved patient's info; getData returns the event itself, so receivers read the
 * info field directly.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.event.IBaseEvent;

/**
 * 功能描述：执行监听是否上传保存成功
 */
public class AddPatientCallBack implements IBaseEvent {
    public PatientEntity.PatientEntityInfo info;

    public AddPatientCallBack(PatientEntity.PatientEntityInfo info) {
        this.info = info;
    }

    @Override
    public Object getData() {
        return this;
    }
}
