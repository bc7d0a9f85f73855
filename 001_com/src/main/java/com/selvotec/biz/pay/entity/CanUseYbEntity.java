package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * Whether an order can be paid with medical insurance (医保), for which insured patient, and the
 * notes to show. isCanUse "1" can use it; "0" and "2" pay in full (CommonPayActivity), while after
 * an insurance payment "1" means the balance part timed out and "2" that it went through.
 */
public class CanUseYbEntity extends ResponseData implements Serializable {
    public String isCanUse;
    public Content content;

    public String getIsCanUse() {
        return isCanUse;
    }

    public boolean isCanUse() {
        return "1".equals(isCanUse);
    }

    public static class Content implements Serializable {
        public String hid;
        public String patientId;
        public String patientName;
        public String patientCID;
        public List<SocialInfo> socialInfo;

        public static class SocialInfo implements Serializable {
            public String title;
            public String desc;
        }
    }
}
