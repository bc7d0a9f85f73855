package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply about the phone orders of a flow: the last order to evaluate, and result "1" when the
 * asked operation may go on.
 */
public class TelOrderCourageEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String lastOrderId;
        public String result;
    }
}
