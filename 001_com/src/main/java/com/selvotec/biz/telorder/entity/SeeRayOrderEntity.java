/*
 * Response to an order submission; its content carries an intention id, a name, the doctor id and
 * a purchase order id.
 */
package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * @Description: 提交
 */
public class SeeRayOrderEntity extends ResponseData {
    public Content content;

    public static class Content {

        public String intentionId;//单个意向id
        public String name;
        public String doctorId;
        public String purchaseOrderId;

    }

}
