/*
 * Callback that receives the added patient entry once adding finishes.
 */
package com.selvotec.common.patient;

import com.selvotec.android.a_patient.intention.entity.PatientEntity;

public interface AddPatientInterface
{
	void addFinish(PatientEntity.PatientAddEntity alias);
}
