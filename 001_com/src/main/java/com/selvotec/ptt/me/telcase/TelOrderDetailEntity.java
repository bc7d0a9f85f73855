/*
 * Response model for one phone-consultation order detail, filled from the server reply into
 * content.orderDetail. Most display switches arrive as strings, and each boolean getter compares
 * them exactly with "1". A null, "0" or any other value therefore reads as false. Nested types
 * hold the record entries with their attachments, call recordings, share text and the tracking
 * status steps.
 */
package com.selvotec.ptt.me.telcase;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.telorder.entity.RecordingEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 电话咨询订单详情实体类
 */

public class TelOrderDetailEntity extends ResponseData implements Serializable {
    /**
     * Plain public fields with no defaults, so content and the objects below it stay null when the
     * reply omits them.
     */
    public Content content;

    public static class Content {
        public OrderDetail orderDetail;
    }

    public static class OrderDetail {
        public String headPortrait;
        public String hospital;
        public String section;
        public String doctorId;
        public String telOrderId;
        public String patientMobile;
        public String flowId;
        public String patientId;
        public String suggestion;
        public String flowtitle;
        public String statusCode;
        /**
         * 跟踪新增状态
         */
        public ArrayList<StatusSteps> statusSteps;
        public BingLi bingli;
        public String doctorName;
        public String callTime;
        public String statusDesc;
        public String spaceId;
        public String patientName;
        public ArrayList<BingLi> additional;
        public String cost;
        /**
         * Also read as a flag by isShowRedpackage, which is true only for "1".
         */
        public String redCoupon;
        public Share share;
        public String proposalId;
        public String purchaseOrderId;
        public String showPayBtn;
        public String showEvaluateBtn;
        public String showAppointmentBtn;
        public String showAdditional;
        /**
         * This string field has the same name as the boolean method isShowSharedBtn(). Java allows
         * this because fields and methods live in separate namespaces.
         */
        public String isShowSharedBtn;
        public String showCommunicateBtn;
        public String intentionId;
        /**
         * May be null when the reply has no recordings; removeRecording checks for that before
         * changing the list.
         */
        public ArrayList<Recording> telRecords;
        public String isShowTelRecord;
        public String commonQuestions;
        public String orderStatusTip;
        public String isShowOrderStatusTip;
        public String isDoctorSeeRay;
        public String isShowEditData;
        public String isShowPayAfterBtn;

        public boolean isShowPayBtn() {
            // TextUtils.equals is null-safe, so a missing field gives false instead of throwing. A
            // value such as "true" also gives false.
            return TextUtils.equals("1", showPayBtn);
        }

        public boolean isShowEvaluateBtn() {
            return TextUtils.equals("1", showEvaluateBtn);
        }

        public boolean isShowAppointmentBtn() {
            return TextUtils.equals("1", showAppointmentBtn);
        }

        public boolean isShowAdditional() {
            return TextUtils.equals("1", showAdditional);
        }

        public boolean isShowSharedBtn() {
            return TextUtils.equals("1", isShowSharedBtn);
        }

        public boolean isShowCommunicateBtn() {
            return TextUtils.equals("1", showCommunicateBtn);
        }

        public boolean isShowRedpackage() {
            return TextUtils.equals("1", redCoupon);
        }

        public boolean isShowTelRecord() {
            return TextUtils.equals("1", isShowTelRecord);
        }

        public boolean isShowOrderStatusTip() {
            return TextUtils.equals("1", isShowOrderStatusTip);
        }

        public boolean isDoctorSeeRay() {
            return TextUtils.equals("1", isDoctorSeeRay);
        }

        public boolean isShowEditData() {
            return TextUtils.equals("1", isShowEditData);
        }

        public boolean isShowPayAfterBtn() {
            return TextUtils.equals("1", isShowPayAfterBtn);
        }

        /**
         * Drops a recording the user deleted from the list the page shows.
         */
        public void removeRecording(Recording recording) {
            if (telRecords != null) {
                // Removes the first element that equals the given recording. Nothing changes when
                // it is not in the list.
                telRecords.remove(recording);
            }
        }
    }

    public static class BingLi {
        public String conditionDesc;
        public String checkTime;
        public String checkHospital;
        /**
         * Attachment list for this record. It may be null if the reply omits it.
         */
        public ArrayList<Attachment> attachment;
    }

    public static class Attachment {
        public String id;

        public String type;

        public String url;

        public String thumbnailUrl;

        public String innerHtml;

    }

    /**
     * A call recording of the order; status is the server's state of the recording.
     */
    public static class Recording extends RecordingEntity {
        public String status;
    }

    public static class Share {
        public String title;
        public String content;
        public String url;
    }

    public static class StatusSteps {

        public String desc;
        public String code;
        public String value;

        public boolean isOk() {
            // Only "1" counts as done and only "2" as canceled. A value such as "0" or null makes
            // both methods false.
            return TextUtils.equals("1", value);
        }

        public boolean isCanceled() {
            return TextUtils.equals("2", value);
        }

    }
}
