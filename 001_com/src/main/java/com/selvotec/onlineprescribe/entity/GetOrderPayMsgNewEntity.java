package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The order to pay with the doctor's card shown on the cashier: picture, name, helped patients,
 * effect and attitude rates and number of reviews.
 */
public class GetOrderPayMsgNewEntity extends ResponseEntity {

    public Content content;

    public static class Content extends GetOrderPayMsgEntity.Content {
        public String headerImage;
        public String helpers;
        public String effect;
        public String attitude;
        public String numbers;
    }
}
