package com.selvotec.biz.netconsult.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.biz.netconsult.DiseaseFragment;
import com.selvotec.biz.netconsult.HospitalFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answers collected by the steps of a consultation submit (NewNetConsultSubmitActivity), and
 * the lists that NetConsultSubmitHelper sends to netcase_commit.
 */
public class NetConsultSubmitData implements Serializable {
    public String sourceForm;
    public String patientId;
    public String patientMobile;
    public String patientName;
    public String patientSex;
    public String patientAge;
    public boolean isCanGestation;
    public boolean isUseBingli;

    public int howLong;
    public ArrayList<DiseaseFragment.Disease> diseaseList = new ArrayList<>();
    public boolean isTreatment;
    public List<HospitalFragment.Hospital> hospitalList = new ArrayList<>();

    public boolean haveMedicationSituation;
    public List<MedicationData> medicationSituation = new ArrayList<>();
    public String medicationString;
    public List<BaseEntity> medicationPhotos = new ArrayList<>();

    public boolean isPregnant;
    public int pregnantWeeks;
    public String expectedDate;
    public String gestationStr;

    public boolean havePastMedicalHistory;
    public List<PastMedicalHistoryData> pastMedicalHistory = new ArrayList<>();
    public ArrayList<Allergy> allergyList = new ArrayList<>();

    public boolean haveCheckReport;
    public String diseaseDesc;
    public List<BaseEntity> checkReportPhotos = new ArrayList<>();
    public List<BaseEntity> provementPhotots = new ArrayList<>();
    public String whatHelp;
    public String title;

    public ArrayList<DiseaseArrayItem> getDiseaseArr() {
        ArrayList<DiseaseArrayItem> result = new ArrayList<>();
        if (diseaseList != null) {
            for (DiseaseFragment.Disease disease : diseaseList) {
                if (disease.isSelected) {
                    result.add(new DiseaseArrayItem(disease.id, disease.diseaseName));
                }
            }
        }
        return result;
    }

    public ArrayList<HospitalArrayItem> getHospitalDescArr() {
        ArrayList<HospitalArrayItem> result = new ArrayList<>();
        if (hospitalList != null) {
            for (HospitalFragment.Hospital hospital : hospitalList) {
                if (hospital.isSelected) {
                    result.add(new HospitalArrayItem(hospital.id, hospital.hospitalName, hospital.facultyName));
                }
            }
        }
        return result;
    }

    /**
     * Photos that are already on the server (copied from a case or picked from the history) are
     * sent by attachment id; the others are uploaded after the commit.
     */
    public ArrayList<PatientAttachArrayItem> getPatientAttachArr() {
        ArrayList<PatientAttachArrayItem> result = new ArrayList<>();
        addServerPhotos(result, checkReportPhotos, "checkup");
        addServerPhotos(result, medicationPhotos, "medicine");
        addServerPhotos(result, provementPhotots, "provement");
        return result;
    }

    /**
     * The submit data holds no written reports, so none are sent.
     */
    public ArrayList<ReportArrayItem> getReportsArr() {
        return null;
    }

    public ArrayList<MedicationArrayItem> getMedicationArr() {
        ArrayList<MedicationArrayItem> result = new ArrayList<>();
        if (medicationSituation != null) {
            for (MedicationData data : medicationSituation) {
                result.add(new MedicationArrayItem(data.id, data.medicineName, data.medicineDesc));
            }
        }
        if (!TextUtils.isEmpty(medicationString)) {
            result.add(new MedicationArrayItem(null, null, medicationString));
        }
        return result;
    }

    public ArrayList<MedicalArrayItem> getMedicalHistoryArr() {
        ArrayList<MedicalArrayItem> result = new ArrayList<>();
        if (pastMedicalHistory != null) {
            for (PastMedicalHistoryData data : pastMedicalHistory) {
                result.add(new MedicalArrayItem(data.id, data.medicalHistoryType, data.medicalHistoryDesc));
            }
        }
        return result;
    }

    public ArrayList<AllergyArrayItem> getAllergyArr() {
        ArrayList<AllergyArrayItem> result = new ArrayList<>();
        if (allergyList != null) {
            for (Allergy allergy : allergyList) {
                result.add(new AllergyArrayItem(allergy.id, allergy.allergyHistory));
            }
        }
        return result;
    }

    public ArrayList<ConditionDescItem> getConditionDescArr() {
        ArrayList<ConditionDescItem> result = new ArrayList<>();
        if (!TextUtils.isEmpty(diseaseDesc)) {
            result.add(new ConditionDescItem(diseaseDesc));
        }
        return result;
    }

    public ArrayList<HopeHelpItem> getHopeHelpArr() {
        ArrayList<HopeHelpItem> result = new ArrayList<>();
        if (!TextUtils.isEmpty(whatHelp)) {
            result.add(new HopeHelpItem(whatHelp));
        }
        return result;
    }

    public ArrayList<TitleItem> getTitleArr() {
        ArrayList<TitleItem> result = new ArrayList<>();
        if (!TextUtils.isEmpty(title)) {
            result.add(new TitleItem(title));
        }
        return result;
    }

    /**
     * The pregnancy answer as a JSON list, or "" when there is none.
     */
    public String getGestationStr() {
        if (TextUtils.isEmpty(gestationStr) && !isPregnant) {
            return "";
        }
        ArrayList<GestationItem> list = new ArrayList<>();
        list.add(new GestationItem(isPregnant ? "1" : "0", String.valueOf(pregnantWeeks), expectedDate, gestationStr));
        return new Gson().toJson(list);
    }

    public ArrayList<String> geCheckReportUploadList() {
        return getLocalPaths(checkReportPhotos);
    }

    public ArrayList<String> getMedicineUploadList() {
        return getLocalPaths(medicationPhotos);
    }

    public ArrayList<String> getProvementPhotoList() {
        return getLocalPaths(provementPhotots);
    }

    private static ArrayList<String> getLocalPaths(List<BaseEntity> photos) {
        ArrayList<String> result = new ArrayList<>();
        if (photos != null) {
            for (BaseEntity photo : photos) {
                if (TextUtils.isEmpty(photo.server_id) && !TextUtils.isEmpty(photo.url)) {
                    result.add(photo.url);
                }
            }
        }
        return result;
    }

    private static void addServerPhotos(ArrayList<PatientAttachArrayItem> result, List<BaseEntity> photos, String type) {
        if (photos != null) {
            for (BaseEntity photo : photos) {
                if (!TextUtils.isEmpty(photo.server_id)) {
                    result.add(new PatientAttachArrayItem(photo.server_id, type));
                }
            }
        }
    }

    public static class DiseaseArrayItem {
        public String id;
        public String diseaseName;

        DiseaseArrayItem(String id, String diseaseName) {
            this.id = id;
            this.diseaseName = diseaseName;
        }
    }

    public static class HospitalArrayItem {
        public String id;
        public String hospitalName;
        public String facultyName;

        HospitalArrayItem(String id, String hospitalName, String facultyName) {
            this.id = id;
            this.hospitalName = hospitalName;
            this.facultyName = facultyName;
        }
    }

    public static class PatientAttachArrayItem {
        public String attachmentId;
        public String type;

        PatientAttachArrayItem(String attachmentId, String type) {
            this.attachmentId = attachmentId;
            this.type = type;
        }
    }

    public static class ReportArrayItem {
    }

    public static class MedicationArrayItem {
        public String id;
        public String medicineName;
        public String medicineDesc;

        MedicationArrayItem(String id, String medicineName, String medicineDesc) {
            this.id = id;
            this.medicineName = medicineName;
            this.medicineDesc = medicineDesc;
        }
    }

    public static class MedicalArrayItem {
        public String id;
        public String medicalHistoryType;
        public String medicalHistoryDesc;

        MedicalArrayItem(String id, String medicalHistoryType, String medicalHistoryDesc) {
            this.id = id;
            this.medicalHistoryType = medicalHistoryType;
            this.medicalHistoryDesc = medicalHistoryDesc;
        }
    }

    public static class AllergyArrayItem {
        public String id;
        public String allergyHistory;

        AllergyArrayItem(String id, String allergyHistory) {
            this.id = id;
            this.allergyHistory = allergyHistory;
        }
    }

    public static class ConditionDescItem {
        public String conditionDesc;

        ConditionDescItem(String conditionDesc) {
            this.conditionDesc = conditionDesc;
        }
    }

    public static class HopeHelpItem {
        public String hopeHelp;

        HopeHelpItem(String hopeHelp) {
            this.hopeHelp = hopeHelp;
        }
    }

    public static class TitleItem {
        public String title;

        TitleItem(String title) {
            this.title = title;
        }
    }

    static class GestationItem {
        String isPregnant;
        String pregnantWeeks;
        String expectedDate;
        String gestationStr;

        GestationItem(String isPregnant, String pregnantWeeks, String expectedDate, String gestationStr) {
            this.isPregnant = isPregnant;
            this.pregnantWeeks = pregnantWeeks;
            this.expectedDate = expectedDate;
            this.gestationStr = gestationStr;
        }
    }
}
