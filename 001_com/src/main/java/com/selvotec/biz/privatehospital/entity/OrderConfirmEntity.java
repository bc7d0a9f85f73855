package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 确认预约: the first-visit and return-visit prices, the discounts, the notice and reminder, the
 * cancel rules, and the patient: whether returning (isReturn4Patient "1") and, where the order may
 * be placed at once (autoSubmit "1"), the details it is placed with.
 */
public class OrderConfirmEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String price;
        public String sellPrice;
        public String returnPrice;
        public List<String> discountExplain;
        public String needToKnow;
        public String reminder;
        public List<CancelRule> cancelRule;
        public PatientInfoClass patientInfo;
        public String autoSubmit;
    }

    public static class CancelRule {
        public String rule;
        public String desc;
    }

    public static class PatientInfoClass {
        public String isReturn4Patient;
        public String returnRemark;
        public String patientId;
        public String patientName;
        public String patientMobile;
        public String diseaseName;
        public String conditionDesc;
    }
}
