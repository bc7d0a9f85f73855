/*
 * Intro response giving the patient's id, name and an ask flag as strings.
 */
package com.selvotec.ptt.medical.diary.entity;

import com.selvotec.android.base.api.ResponseData;

public class DiaryIntroEntity extends ResponseData {

    public Content content;

    @Override
    public String toString() {
        return "DiaryIntroEntity{" +
                "content=" + content +
                '}';
    }

    public static class Content {
        public String isAsk;
        public String patientId;
        public String patientName;

        @Override
        public String toString() {
            return "Content{" +
                    "isAsk='" + isAsk + '\'' +
                    ", patientId='" + patientId + '\'' +
                    ", patientName='" + patientName + '\'' +
                    '}';
        }
    }

    /**
     * Both getters dereference content and throw NullPointerException if it is missing.
     */
    public String getPatientName() {

        return content.patientName;
    }

    public String getPatienId() {
        return content.patientId;
    }
}
