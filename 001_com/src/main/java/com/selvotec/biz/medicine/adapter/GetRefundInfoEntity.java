package com.selvotec.biz.medicine.adapter;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of the medicine order refund query that MedicineRefundFragment shows: order, reason,
 * amount and the steps of the refund so far.
 */
public class GetRefundInfoEntity extends ResponseData {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String orderId;
        private String reason;
        private String money;
        private List<ProcessStatusListBean> processStatusList;

        public String getOrderId() {
            return orderId;
        }

        public String getReason() {
            return reason;
        }

        public String getMoney() {
            return money;
        }

        public List<ProcessStatusListBean> getProcessStatusList() {
            return processStatusList;
        }

        public static class ProcessStatusListBean {
            private String processName;
            private String time;

            public String getProcessName() {
                return processName;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
