package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 患者与医生之间是否已有咨询：caseId 为已有的咨询，intentionId 为已有的意向
 */
public class GetFlowEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String caseId;
        public String intentionId;
    }
}
