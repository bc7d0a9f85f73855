package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 确认预约: the first-visit and return-visit prices, the discounts, the notice and reminder, the
 * cancel rules, and whether the patient is returning (isReturn4Patient "1").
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
    }

    public static class CancelRule {
        public String rule;
        public String desc;
    }

    public static class PatientInfoClass {
        public String isReturn4Patient;
        public String returnRemark;
    }
}
