/*
 * Detail response for a single diary entry: per-medicine records, abnormal-medication fields,
 * condition change, an edit flag, and summary texts for the home page. MedicineRecord and Content
 * implement Serializable; PageHomeInfo does not.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class DiaryDetailEntity extends ResponseData implements Serializable {

    public Content content;

    /**
     * One medicine within the entry, with a result mark, a reason, and ids for both the medicine
     * and the record.
     */
    public static class MedicineRecord implements Serializable{
        //跟药物名字：
        public String patientMedicineName;
        //打勾号
        public String result;
        //药品id
        public String patientMedicineId;
        public String reason;
        //记录id
        public String recordId;

        //药品类型
        public String patientMedicineType;
    }

    public static class PageHomeInfo {
        //忘服药_内容
        public String forgetTakeMedicine;
        //其他备注_内容
        public String content;
        //异常用药_内容
        public String abnormalInfo;
        //关联用药_内容
        public String relatedMedicine;
        //病情变化_内容
        public String conditionChange;
        public String type;
    }

    /**
     * Whole diary entry; isCanModify and isAbnormal are flags kept as strings.
     */
    public static class Content implements Serializable {
        public String doTime;
        public String patientId;
        public String medicineJournalId;
        public List<MedicineRecord> medicinediary;
        public String isAbnormal;
        public String drugName;
        public String description;
        public PageHomeInfo pageHomeInfo;
        public String otherAbnormal;
        public String conditionChange;
        public String isCanModify;
        public String abnormalMedicineId;
    }

}
