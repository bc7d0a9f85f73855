package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * What the tel-order pay success page shows: how and when the service will get in touch, and a
 * special note and picture.
 */
public class PaySuccessEntity extends ResponseData {
    public Content content;

    public static class Content {
        public ContactInfo contactInfo;
        public String workHours;
        public String specialHint;
        public String hdfImg;
    }

    public static class ContactInfo {
        public String ourPhone;
        public String ourTxt;
        public String userHint;
    }
}
