package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The post that follows when the user asks about something other than an order.
 */
public class OrderOtherQuestionEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public CustomerListEntity.PostEntity post;
    }
}
