package com.selvotec.ptt.me.telcase;

import java.util.List;

/**
 * One phone consultation as the detail screen shows it, for an intention or for an order: doctor,
 * patient, cost and call time, which buttons to show ("1" or 1 shows one), the share of the order
 * and its status steps.
 */
public class IntentionDetail {
    public String isEnjoyTelPromotion;
    public TelOrderDetailEntity.Share share;
    private String spaceId;
    private String doctorId;
    private String doctorName;
    private String doctorHeadPortrait;
    private String patientId;
    private String patientName;
    private String flowId;
    private String number;
    private String cost;
    private String callTime;
    private String remark;
    private String isShowSharedBtn;
    private int isShowSupplyDataBtn;
    private int isShowFlowBtn;
    private int isShowOrderBtn;
    private int isNeedShowPay;
    private int isNeedShowReview;
    private List<StatusInfoEntity> statusInfo;

    public String getSpaceId() {
        return spaceId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorHeadPortrait() {
        return doctorHeadPortrait;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getNumber() {
        return number;
    }

    public String getCost() {
        return cost;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsShowSharedBtn() {
        return isShowSharedBtn;
    }

    public int getIsShowSupplyDataBtn() {
        return isShowSupplyDataBtn;
    }

    public int getIsShowFlowBtn() {
        return isShowFlowBtn;
    }

    public int getIsShowOrderBtn() {
        return isShowOrderBtn;
    }

    public int getIsNeedShowPay() {
        return isNeedShowPay;
    }

    public int getIsNeedShowReview() {
        return isNeedShowReview;
    }

    public List<StatusInfoEntity> getStatusInfo() {
        return statusInfo;
    }

    /**
     * One step of the consultation; status 0 is a step already done. position, total and remark
     * are set by the screen so that the last row can show the remark.
     */
    public static class StatusInfoEntity {
        private String title;
        private String time;
        private String reminder;
        private int status;
        private int star;
        private int position;
        private int total;
        private String remark;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getReminder() {
            return reminder;
        }

        public int getStatus() {
            return status;
        }

        public int getStar() {
            return star;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
