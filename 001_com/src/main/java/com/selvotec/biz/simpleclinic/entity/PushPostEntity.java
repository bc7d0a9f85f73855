/*
 * Plain request fields for a push: space id, case id, order number and a status code.
 */
package com.selvotec.biz.simpleclinic.entity;

public class PushPostEntity {
    public String spaceId;//字符串，空间id
    public String caseId;//整型，推空间的用户
    public String totalOrderId;//订单号
    public String status;//整型，0，图文；1，电话；2，预约加号(尚不支持)
}
