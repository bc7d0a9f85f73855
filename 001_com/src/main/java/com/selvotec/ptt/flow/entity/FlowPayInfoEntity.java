package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * The order created for a service bought from a flow or a doctor's page, with what the cashier
 * shows and needs: order id, name and type, doctor, price, time left to pay and the notice.
 */
public class FlowPayInfoEntity extends ResponseData {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String orderId;
        private String orderName;
        private String orderType;
        private String doctorName;
        private String maxPayTime;
        private String className;
        private String price;
        private String remind;
        public String teamCaseOrderId;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getMaxPayTime() {
            return maxPayTime;
        }

        public String getClassName() {
            return className;
        }

        public String getPrice() {
            return price;
        }

        public String getRemind() {
            return remind;
        }
    }
}
