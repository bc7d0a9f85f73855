package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of netcase_getBingLiInfo4FastCommit: an earlier case that the patient may copy into a new
 * consultation (BingliCopyFragment shows it, NetConsultSubmitManager fills the submit data from it).
 */
public class BingliCopyEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity implements Serializable {
        public String title;
        public BtnListEntity btnList;
        public PatientInfoEntity patientInfo;
        public BingliInfoEntity bingliInfo;
    }

    public static class BtnListEntity implements Serializable {
        public String leftBtn;
        public String rightBtn;
    }

    public static class PatientInfoEntity implements Serializable {
        public String patientName;
        public String sexAge;
    }

    public static class BingliInfoEntity implements Serializable {
        public PatientCourseTimeEntity patientCourseTime;
        public ArrayList<DiseaseNameListEntity> diseaseNameList = new ArrayList<>();
        public ArrayList<HospitalListEntity> hospitalList = new ArrayList<>();
        public MedicineListEntity medicineList;
        public GestationStrEntity gestationStr;
        public ArrayList<MedicalHistoryListEntity> medicalHistoryList = new ArrayList<>();
        public ArrayList<AllergyListEntity> allergyList = new ArrayList<>();
        public ArrayList<ConditionListEntity> conditionList = new ArrayList<>();
        public ArrayList<AttachmentInfoEntity> checkAttachmentInfo = new ArrayList<>();
        public HopeHelpEntity hopeHelp;
        public TitleEntity title;
    }

    public static class PatientCourseTimeEntity implements Serializable {
        public String patientCourseTime;
        public String patientCourseTimeNum;
    }

    public static class DiseaseNameListEntity implements Serializable {
        public String id;
        public String diseaseName;
    }

    public static class HospitalListEntity implements Serializable {
        public String id;
        public String hospitalName;
        public String facultyName;
    }

    public static class MedicineListEntity implements Serializable {
        public ArrayList<MedicineDescEntity> medicineDesc = new ArrayList<>();
        public ArrayList<AttachmentInfoEntity> medicineAttachments = new ArrayList<>();

        public static class MedicineDescEntity implements Serializable {
            public String id;
            public String medicineName;
            public String medicineDesc;
        }
    }

    public static class GestationStrEntity implements Serializable {
        public String gestationStr;
        public String expectedDate;
    }

    public static class MedicalHistoryListEntity implements Serializable {
        public String id;
        public String medicalHistoryType;
        public String medicalHistoryTypeNum;
        public String medicalHistoryDesc;
        public String time;
    }

    public static class AllergyListEntity implements Serializable {
        public String id;
        public String allergyHistory;
        public String time;
    }

    public static class ConditionListEntity implements Serializable {
        public String conditionDesc;
    }

    public static class AttachmentInfoEntity implements Serializable {
        public String id;
        public String url;
        public String thumbnailUrl;
        public String mUrl;
        public String size;
    }

    public static class HopeHelpEntity implements Serializable {
        public String hopeHelp;
    }

    public static class TitleEntity implements Serializable {
        public String title;
    }
}
