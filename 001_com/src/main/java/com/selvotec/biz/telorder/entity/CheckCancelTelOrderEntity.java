package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether cancelling a phone consultation needs a word first: alertMsg is that word (none: cancel
 * straight away); isShowAnotherBox "1" shows it with one button only.
 */
public class CheckCancelTelOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String alertMsg;
        public String isShowAnotherBox;
    }
}
