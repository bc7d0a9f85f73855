/*
 * Response model for a consultation info request. content holds a bingliInfo record, counts,
 * doctor details and a patient list. The item classes each join their non-empty fields into
 * labelled lines separated by newlines, ready for display.
 */
package com.selvotec.ptt.consulting.drconsult;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.netconsult.entity.PatientInfo;

import java.util.ArrayList;
import java.util.List;

public class ConustingInfoEntity extends ResponseData
{
    public Content content;
    public class Content
    {
        String id;
        String spaceId;
        String updateTime;
        BingLiInfo bingliInfo;
        CountInfo countInfo;
        DoctorInfo doctorInfo;
        /**
         * patientList is the only public field of Content; the other fields have package access.
         */
        public ArrayList<PatientInfo> patientList;
    }

    public class BingLiInfo
    {
        List<String> title;
        List<String> hospital;
        List<String> patientCourseTime;
        List<String> disease;
        List<String> conditiondesc;
        List<MedicalHistoryItem> medicalHistory;
        List<MedicineItem> medicine;
        List<CheckAndTreatItem> checkupAndCure;
        List<TreatementItem> treatement;
        List<String> hopeHelp;
    }

    public class CountInfo
    {
        String archiveNum;
        String reportPicNum;
        String dataPicNum;
    }

    public class DoctorInfo{
        String attitude;
        String patientCnt;
        String effect;
        String grade;
        String educateGrade;
        String headImageUrl;
        String hospitalName;
    }

    public class CheckAndTreatItem{
        String checkup;
        String cure;
        String checkupDetail;

        /**
         * Null or empty fields are skipped, and the order is always checkup, cure, then
         * checkupDetail. Only the detail line has no newline after it, so checkup "CT" with the
         * other two fields null gives "检查项目:CT\n", ending in a newline.
         */
        public String tocheckAndTreatItemString(){
            String ret = "";
            if (checkup != null && !"".equals(checkup)) {
                ret += "检查项目:" + checkup + "\n";
            }

            if (cure != null && !"".equals(cure)) {
                ret += "治疗方式:" + cure + "\n";
            }

            if (checkupDetail != null && !"".equals(checkupDetail)) {
                ret += "补充说明:" + checkupDetail;
            }

            return ret;
        }
    }

    public class MedicalHistoryItem{
        String medicalHistoryType;
        String medicalHistoryDesc;
        /**
         * A null or empty type is left out. For example, an empty type with description "d" gives
         * "病史说明:d", and two empty fields give an empty string.
         */
        public String toMedicalHistoryItemString(){
            String ret = "";
            if (medicalHistoryType != null && !medicalHistoryType.equals("")) {
                ret += "病史类型:" + medicalHistoryType + "\n";
            }

            if (medicalHistoryDesc != null && !medicalHistoryDesc.equals("")) {
                ret += "病史说明:" + medicalHistoryDesc;
            }

            return ret;
        }
    }

    public class MedicineItem{
        String medicineName;
        String medicineDesc;

        /**
         * Works like the other item formatters: name line first with a newline after it, then the
         * usage note; each is left out when it is null or empty.
         */
        public String toMedicineItemString(){
            String ret = "";
            if (medicineName != null && !medicineName.equals("")) {
                ret += "药物名称:" + medicineName + "\n";
            }
            if (medicineDesc != null && !medicineDesc.equals("")) {
                ret += "服用说明:" + medicineDesc;
            }

            return ret;
        }
    }

    public class TreatementItem{
        String hospitalFaculty;
        String treattime;
        String treatDesc;

        /**
         * The treatment label is always written; a null treatDesc is written as empty text.
         */
        public String toTreatementItemString(){
            String ret = "";
            if (hospitalFaculty != null && !hospitalFaculty.equals("")) {
                ret += "就诊医院:" + hospitalFaculty + "\n";
            }

            // When treattime is set, the time follows the label and the description begins on the
            // next line. For example, an empty hospitalFaculty, treattime "T" and a null treatDesc
            // give "就诊经历:T\n".
            if (treattime != null && !treattime.equals("")) {
                ret += "就诊经历:" + treattime + "\n" + (treatDesc == null ? "" : treatDesc);
            } else {
                ret += "就诊经历:" + (treatDesc == null ? "" : treatDesc);
            }

            return ret;
        }
    }
}
