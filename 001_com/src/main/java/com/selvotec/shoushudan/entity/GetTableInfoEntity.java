package com.selvotec.shoushudan.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The surgery appointment form of a doctor: its price and the contraindications to tick.
 */
public class GetTableInfoEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String price;
        public List<String> otherCondition;
    }
}
