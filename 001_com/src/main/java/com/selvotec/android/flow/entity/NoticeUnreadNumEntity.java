package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * How many notices of a flow are unread.
 */
public class NoticeUnreadNumEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String unreadCount;
    }
}
