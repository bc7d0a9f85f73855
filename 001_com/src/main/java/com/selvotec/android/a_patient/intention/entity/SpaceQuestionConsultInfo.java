package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * intention_getLastOnlineTimeAndCommonCaseNote 的返回：医生头像和咨询说明（commonCaseNote）
 */
public class SpaceQuestionConsultInfo extends ResponseData {
    public Content content;

    public static class Content {
        public String commonCaseNote;
        public String headImgUrl;
    }
}
