package com.selvotec.memberclub.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The order to pay for a member club, handed on to the cashier.
 */
public class MemberClubPayOrderEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String totalOrderId;
        public String orderName;
        public String orderType;
        public String teamName;
        public String price;
        public long maxPayTime;
        public String className;
    }
}
