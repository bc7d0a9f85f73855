package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Response of onlineregistration_successPage: the texts of the page shown after a clinic order is
 * paid, and the order it leads on to.
 */
public class ClinicPaySuccessEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String pageTitle;
        public String title;
        public String tips;
        public String tipCopyWrite;
        public String btnName;
        public String btnWaitName;
        public OrderInfo orderInfo;
    }

    public static class OrderInfo {
        public String basicOrderId;
        public String orderId;
        public String orderType;
    }
}
