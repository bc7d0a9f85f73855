/*
 * Response shape for the patient picker: content holds a list of patients, each with id, name and
 * sex. SelectPatientFragment treats any null level or an empty list as no patients.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class PatientInfoEntity extends ResponseData {
    public Content content;

    public static class Content {
        public ArrayList<PatientInfo> patientList;
    }

    public static class PatientInfo {
        public String patientId;
        public String patientName;
        public String patientSex;
    }

}
