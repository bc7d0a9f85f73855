/*
 * Response to a plus order submission, with the new orderId and spaceId, a hasTelProduct flag kept
 * as a string and a net item holding a network id and address. The success fragment in this
 * package treats only the exact string "1" in its own hasTelProduct value as having a tel product.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import com.selvotec.android.base.api.ResponseData;

public class SubmitPlusOrderEntity extends ResponseData {

    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    /**
     * Public fields with no accessors; both are null when absent.
     */
    public static class NetIdItem {
        public String netId;
        public String address;
    }

    public static class ContentEntity {

        private String hasTelProduct;
        private NetIdItem net;
        private String orderId;
        private String spaceId;

        public String getHasTelProduct() {
            return hasTelProduct;
        }

        public void setHasTelProduct(String hasTelProduct) {
            this.hasTelProduct = hasTelProduct;
        }


        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public NetIdItem getNet() {
            return net;
        }

        public void setNet(NetIdItem net) {
            this.net = net;
        }
    }
}
