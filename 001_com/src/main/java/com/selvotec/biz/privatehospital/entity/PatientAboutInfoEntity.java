package com.selvotec.biz.privatehospital.entity;

import java.io.Serializable;

/**
 * The patient and illness of an order, handed to the patient-information page.
 */
public class PatientAboutInfoEntity implements Serializable {
    public String patientId;
    public String patientName;
    public String patientMobile;
    public String diseaseName;
    public String conditionDesc;
}
