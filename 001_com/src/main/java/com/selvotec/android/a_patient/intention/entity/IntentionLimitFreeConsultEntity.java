package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 今天是否还能免费提交咨询：isCanFreeCommit 为 0 表示免费次数已用完
 */
public class IntentionLimitFreeConsultEntity extends ResponseData {
    public Content content;

    public static class Content {
        public int isCanFreeCommit;
    }
}
