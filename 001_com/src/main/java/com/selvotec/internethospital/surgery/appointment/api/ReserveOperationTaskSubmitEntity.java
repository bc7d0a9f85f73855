/*
 * Holds the parsed submit response, whose content carries the flowId and phoneNum that
 * ReserveOperationTaskSubmitApi.onSuccess passes to the success page.
 */
package com.selvotec.internethospital.surgery.appointment.api;

import com.selvotec.android.base.api.ResponseData;

public class ReserveOperationTaskSubmitEntity extends ResponseData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String flowId;
        private String phoneNum;

        public String getFlowId() {
            return flowId;
        }

        public String getPhoneNum() {
            return phoneNum;
        }
    }
}
