/*
 * Response listing medicines as name and id pairs, for choosing which ones were forgotten.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class ChooseMedicineListInfo extends ResponseData{
    public ArrayList<ForgetMedicine> content;

    public static class ForgetMedicine {
        public String patientMedicineName;
        public String patientMedicineId;
    }

}
