/*
 * Prescription detail response: diagnosis, doctor, hospital, medicines, photo URLs and a text
 * field. Every getter reads through content, so each throws NullPointerException when content is
 * null.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class PrescriptionDetailEntity extends ResponseData {

    public Content content;

    /**
     * Each photo is given as a large URL and a small URL.
     */
    public static class Url {
        public String bigPhotoUrl;
        public String smallPhotoUrl;
    }

    public static class PatientMedicineInfo {
        public String name;
    }

    public static class Content {
        public String diagnose;
        public String doctorName;
        public String hospitalName;
        public ArrayList<PatientMedicineInfo> patientMedicineInfo;
        public ArrayList<Url> url;
        public String content;

    }

    /**
     * Returns the nested content text field of Content.
     */
    public String getInputByHand() {
        return content.content;
    }

    public ArrayList<Url> getPhotoUrl() {
        return content.url;
    }

    public String getDoctorName() {
        return content.doctorName;
    }

    public String getHospitalName() {
        return content.hospitalName;
    }

    public String getDiagnose() {
        return content.diagnose;
    }

    public ArrayList<PatientMedicineInfo> getPatientMedicineInfo() {
        return content.patientMedicineInfo;
    }
}
