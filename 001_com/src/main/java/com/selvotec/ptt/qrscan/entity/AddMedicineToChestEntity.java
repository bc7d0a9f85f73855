package com.selvotec.ptt.qrscan.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of adding a medicine to the patient's medicine chest; isSuccess is "1" when it was added.
 */
public class AddMedicineToChestEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isSuccess;
    }
}
