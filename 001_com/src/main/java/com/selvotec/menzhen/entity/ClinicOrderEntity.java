package com.selvotec.menzhen.entity;

/**
 * A clinic order as the server names it: the basic order it belongs to, its own id and type
 * ("PurchaseOrder" for a phone clinic, "VideoCaseOrder" for a video clinic) and the doctor's
 * space.
 */
public class ClinicOrderEntity {
    public String basicOrderId;
    public String orderId;
    public String orderType;
    public String spaceId;
}
