package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of the user's orders to ask about, as a conversation post.
 */
public class OrderListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<CustomerListEntity.PostEntity> postList;
    }
}
