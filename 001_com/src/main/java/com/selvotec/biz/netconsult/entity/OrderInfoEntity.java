package com.selvotec.biz.netconsult.entity;


import java.io.Serializable;
import java.util.List;

public class OrderInfoEntity implements Serializable {
    public String basicOrderId;
    public String orderId;
    public String orderType;
}
