/*
 * Holds the content of a response about whether an unpaid clinic order exists: the server's flag,
 * a message and the order id, read through getters after the response is parsed into this
 * ResponseData subclass.
 */
package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.api.ResponseData;

public class UnPayClinicOrderResponse extends ResponseData {

    private Content content;
    public Content getContent() {
        return content;
    }
    public void setContent(Content content) {
        this.content = content;
    }

    public class Content {
        private String hasUnPayClinicOrder;
        private String msg;
        private String unPayClinicOrderId;
        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public String getUnPayClinicOrderId() {
            return unPayClinicOrderId;
        }
        public void setUnPayClinicOrderId(String unPayClinicOrderId) {
            this.unPayClinicOrderId = unPayClinicOrderId;
        }

        /**
         * Only the exact string "1" counts as true; null, "0" or any other value returns false.
         */
        public boolean hasUnPayClinicOrder() {
            return "1".equals(hasUnPayClinicOrder);
        }

        public void setHasUnPayClinicOrder(String hasUnPayClinicOrder) {
            this.hasUnPayClinicOrder = hasUnPayClinicOrder;
        }

    }
}
