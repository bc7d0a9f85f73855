package com.selvotec.vip.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Answer to a message left for the advisor: the text to show on the success page.
 */
public class VipAddMessageBoardEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String tips;
    }
}
