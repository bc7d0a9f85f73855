package com.selvotec.biz.medicine.entity;

/**
 * A reason a user may give for cancelling a medicine order.
 */
public class ReasonListBean {
    private String reasonType;
    private String reasonName;

    public String getReasonType() {
        return reasonType;
    }

    public String getReasonName() {
        return reasonName;
    }
}
