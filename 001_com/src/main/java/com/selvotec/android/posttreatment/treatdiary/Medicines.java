/*
 * Request body for manually added medicines: the patient, the list of drugs with dose, frequency,
 * unit, method and instructions, the doctor's name and a note. AddMedicinesAPIRequest sends
 * medicinesInfo as JSON and the other fields as plain parameters.
 */
package com.selvotec.android.posttreatment.treatdiary;

import java.util.List;

public class Medicines {


    public String patientId;               //患者ID

    public List<MedicineInfo> medicinesInfo;

    public String doctorName;         //医生名字

    public String content;            //备注


    public static class MedicineInfo {

        public String drugId;      //药品ID

        public String name;            //药品名称

        /**
         * The amount is text and its unit is kept apart, for example value "3" with unit "mg".
         */
        public String value;          //用量

        public String frequency;       //服用频率

        public String unit;            //单位

        public String method;          //服用方法

        public String instructions;    //医嘱
    }

    @Override
    public String toString() {
        return "AddMedicinesEntity{" +
                "patientId:" + this.patientId +
                ", medicinesInfo:" + this.medicinesInfo +
                "doctorName:" + this.doctorName +
                "content:" + this.content +
                '}';
    }
}
