package com.selvotec.shoushudan.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Answer to a submitted surgery appointment form: the appointment made.
 */
public class SubmitTableInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String surgeryId;
    }
}
