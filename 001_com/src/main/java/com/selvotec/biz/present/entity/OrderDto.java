package com.selvotec.biz.present.entity;

/**
 * The request fields of a new present order.
 */
public class OrderDto {
    public String userId;
    public String presentId;
    public String spaceId;
    public String patientId;
    public String source;
    public String sourceId;
    public String teamHotId;
}
