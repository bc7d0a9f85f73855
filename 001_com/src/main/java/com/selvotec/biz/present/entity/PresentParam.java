package com.selvotec.biz.present.entity;

import java.io.Serializable;

/**
 * Who and what a present (warm heart) is sent for; handed to PresentActivity in its intent.
 * showSuccessDialog "1" shows the thank-you dialog after paying.
 */
public class PresentParam implements Serializable {
    public String spaceId;
    public String doctorId;
    public String doctorName;
    public String caseId;
    public String patientId;
    public String sourceId;
    public String teamHotId;
    public String showSuccessDialog;

    public boolean isShowSuccessDialog() {
        return "1".equals(showSuccessDialog);
    }
}
