package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What joining costs: margin, yearly service charge and total, with the charge and protocol pages.
 */
public class ApplyPriceEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String marginPrice;
        private String serviceChargePrice;
        private String serviceChargeTotalPrice;
        private String totalPrice;
        private String chargeUrl;
        private String protocolUrl;

        public String getMarginPrice() {
            return marginPrice;
        }

        public String getServiceChargePrice() {
            return serviceChargePrice;
        }

        public String getServiceChargeTotalPrice() {
            return serviceChargeTotalPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getChargeUrl() {
            return chargeUrl;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }
    }
}
