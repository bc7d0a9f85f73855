package com.selvotec.ptt.me.booking;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Paged response for booking requests (intentions); content is null or empty when the page has
 * none.
 */
public class BookOrderIntentionData extends ResponseData {
    private List<BookOrderIntentionEntity> content;
    public PageInfo pageInfo;

    public List<BookOrderIntentionEntity> getContent() {
        return content;
    }

    /**
     * Paging values arrive as strings.
     */
    public static class PageInfo {
        public String pageId;
        public String pageCount;
    }

    public static class BookOrderIntentionEntity {
        private String intentionId;
        private String isFreeBookingOrder;
        private String doctorName;
        private String headPortrait;
        private String hospital;
        private String section;
        private String patientName;
        private String submitTime;
        private String orderStatus;
        private String isShowBookingQueue;

        public String getIntentionId() {
            return intentionId;
        }

        public String getIsFreeBookingOrder() {
            return isFreeBookingOrder;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getHospital() {
            return hospital;
        }

        public String getSection() {
            return section;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getIsShowBookingQueue() {
            return isShowBookingQueue;
        }
    }
}
