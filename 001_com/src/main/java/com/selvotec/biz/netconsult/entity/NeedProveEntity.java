package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the patient must prove an earlier visit ("1") before this consultation.
 */
public class NeedProveEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String isNeedProve;
    }
}
