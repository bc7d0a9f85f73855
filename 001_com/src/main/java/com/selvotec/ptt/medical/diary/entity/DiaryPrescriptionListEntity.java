/*
 * Response listing the patient's prescriptions as name and id pairs.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DiaryPrescriptionListEntity extends ResponseData {

    public ArrayList<Content> content;


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Content> getContent() {
        return content;
    }

    public static class Content {
        public String prescriptionName;
        public String prescriptionId;
    }
}
