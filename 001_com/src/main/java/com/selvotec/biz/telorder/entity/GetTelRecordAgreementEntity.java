package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Whether the recording notice must be shown before a recording plays (isShowTelRecordAgreement
 * "1"), and its text.
 */
public class GetTelRecordAgreementEntity extends ResponseData {
    public Content content;

    public static class Content {
        public String isShowTelRecordAgreement;
        public String telRecordAgreementContent;
    }

    public boolean isShowTelRecordAgreement() {
        return content != null && "1".equals(content.isShowTelRecordAgreement);
    }
}
