package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A patient's case record as saved before: the patient, diseases, allergies, past illnesses and
 * the descriptions of the condition, each with the time it was written.
 */
public class ExistDiseaseEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public PatientInfo patientInfo;
        public List<String> disease;
        public List<Allergy> allergy;
        public List<Mecical> medicalHistory;
        public List<ConditionDesc> conditionDesc;
    }

    public static class PatientInfo {
        public String patientName;
        public String patientSex;
        public String patientAge;
    }

    public static class Allergy {
        public String allergyHistory;
        public String time;
    }

    public static class Mecical {
        public String medicalHistoryTypeText;
        public String medicalHistoryDesc;
        public String time;
    }

    public static class ConditionDesc {
        public String conditionDesc;
        public String time;
    }
}
