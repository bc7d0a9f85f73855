package com.selvotec.biz.present.entity;

/**
 * What the nine-present dialog shows: the present list and the doctor and case it is for.
 */
public class PresentDialogData {
    public GetPresentListResponseEntity.GetPresentListResponseContent presentListContent;
    public String doctorId;
    public String doctorName;
    public String caseId;
    public String orderDot;
}
