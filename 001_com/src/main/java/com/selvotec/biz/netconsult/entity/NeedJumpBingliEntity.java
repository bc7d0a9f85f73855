package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the consultation should start from a copy of an earlier case record ("1"), and which.
 */
public class NeedJumpBingliEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isJumpBingLi;
        public String sourceId;
        public String sourceType;
    }
}
