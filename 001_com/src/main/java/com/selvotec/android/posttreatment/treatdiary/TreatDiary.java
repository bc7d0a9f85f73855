/*
 * Plain data holder for one day's medication diary entry of a patient, with a nested record for
 * each medicine. All fields are public strings with no checks, so callers read and fill them
 * directly.
 */
package com.selvotec.android.posttreatment.treatdiary;

import java.util.List;

public class TreatDiary {
    public String patientId;               //患者id
    public String medicineJournalId;       //每日服药日记id
    public String doTime;                  //日记时间
    public String isAbnormal;              //是否发生不良反应
    public String otherAbnormal;           //除列表功能外，添加的不良反应
    public String description;             //病症描述
    public String conditionChange;         //状况改变
    public String abnormalMedicineId;      //不良反应药品id
    public String drugName;

    /**
     * Holds one MedicineRecord per medicine in this entry. It is null until something assigns it.
     */
    public List<MedicineRecord> medicineDiary;

    public static class MedicineRecord {
        public String patientMedicineId;            //用药id
        public String patientMedicineName;          //用药名称
        public String result;                       //状态
        public String reason;                       //停药原因
        public String recordId;                     //此条记录id
    }
}
