package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The medicine order made from a prescription.
 */
public class PushMedicineOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public OrderInfo orderInfo;
    }

    public static class OrderInfo {
        public String orderId;
    }
}
