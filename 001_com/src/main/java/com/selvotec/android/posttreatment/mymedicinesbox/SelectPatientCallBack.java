/*
 * EventBus event carrying the tapped patient. getData returns the event itself, so subscribers
 * read info from it.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.event.IBaseEvent;

public class SelectPatientCallBack implements IBaseEvent{
	public PatientEntity.PatientEntityInfo info;

	public SelectPatientCallBack(PatientEntity.PatientEntityInfo info) {
		this.info = info;
	}

	@Override
	public Object getData() {
		return this;
	}
}
