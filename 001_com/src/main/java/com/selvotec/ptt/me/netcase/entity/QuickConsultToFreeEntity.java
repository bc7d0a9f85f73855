package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of turning a quick consultation into a free one: the new intention.
 */
public class QuickConsultToFreeEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String intentionId;
    }
}
