package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The posts that follow when the user picks an order to ask about.
 */
public class OrderSelectEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<CustomerListEntity.PostEntity> postList;
    }
}
