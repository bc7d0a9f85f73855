package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * An oral clinic application with its steps so far.
 */
public class OralCavityOrderDetailEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private ApplicationInfoBean applicationInfo;
        private List<StatusListBean> statusList;

        public ApplicationInfoBean getApplicationInfo() {
            return applicationInfo;
        }

        public List<StatusListBean> getStatusList() {
            return statusList;
        }

        public static class ApplicationInfoBean {
            private String status;
            private String CSH;
            private String marginPrice;
            private String serviceChargePrice;
            private String serviceChargeTotalPrice;
            private String totalPrice;
            private String chargeUrl;
            private String oralSettledAgreementUrl;

            public String getStatus() {
                return status;
            }

            public String getCSH() {
                return CSH;
            }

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

            public String getOralSettledAgreementUrl() {
                return oralSettledAgreementUrl;
            }
        }

        public static class StatusListBean {
            private String colorStatus;
            private String desc;
            private String time;
            private String remark;

            public String getColorStatus() {
                return colorStatus;
            }

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
