package com.selvotec.biz.simpleclinic.entity;

import java.io.Serializable;

/**
 * 包   名 ： com.selvotec.biz.simpleclinic.entity
 * 功   能 ：极简门诊请求参数类
 */
public class DepartmentRequestEntity implements Serializable {
    /**
     * Sent as the disease id of the request.
     */
    public String diseaseId;
}
