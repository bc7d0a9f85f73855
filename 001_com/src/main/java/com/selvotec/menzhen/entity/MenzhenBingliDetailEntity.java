package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Response of the medical record behind a clinic or consultation order
 * (onlineregistration_getBingliInfo, teamreception_getBingliInfo): the patient, and the record's
 * diseases, course, pregnancy, allergies, history, hospitals, medicines, condition with its check
 * pictures, and the help hoped for.
 */
public class MenzhenBingliDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public PatientInfo patientInfo;
        public BingliInfo bingliInfo;
    }

    public static class PatientInfo {
        public String patientName;
        public String sexAge;
    }

    public static class BingliInfo {
        public String title;
        public ArrayList<String> diseaseNameList;
        public ArrayList<PatientCourseTime> patientCourseTime;
        public String gestationStr;
        public ArrayList<AllergyEntity> allergyList;
        public ArrayList<MedicalHistoryEntity> medicalHistoryList;
        public ArrayList<String> hospitalList;
        public MedicineInfo medicineList;
        public ArrayList<ConditionEntity> conditionList;
        public ArrayList<AttachmentEntity> checkAttachmentInfo;
        public String hopeHelp;
    }

    public static class PatientCourseTime {
        public String patientCourseTime;
    }

    public static class AllergyEntity {
        public String allergyHistory;
        public String time;
    }

    public static class MedicalHistoryEntity {
        public String medicalHistoryType;
        public String medicalHistoryDesc;
        public String time;
    }

    public static class MedicineInfo {
        public ArrayList<MedicineEntity> medicineDesc;
        public ArrayList<AttachmentEntity> medicineAttachments;
    }

    public static class MedicineEntity {
        public String medicineName;
        public String medicineDesc;
    }

    public static class ConditionEntity {
        public String conditionDesc;
    }

    public static class AttachmentEntity {
        public String thumbnailUrl;
        public String url;
    }
}
