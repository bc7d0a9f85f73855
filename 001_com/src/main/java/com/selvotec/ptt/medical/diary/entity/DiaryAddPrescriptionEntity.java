/*
 * Response to adding a prescription, holding only a success flag string.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class DiaryAddPrescriptionEntity extends ResponseData {

    public Content content;

    @Override
    public String toString() {
        return "DiaryAddPrescriptionEntity{" +
                "content=" + content +
                '}';
    }

    public static class Content {
        public String isSuccess;


    }
}
