package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * intention_isCanFreeCommit 的返回：isCanFreeCommit 为 "0" 表示今天的免费次数已用完
 */
public class IntentionLimitFreeConsultResponseEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isCanFreeCommit;
    }
}
