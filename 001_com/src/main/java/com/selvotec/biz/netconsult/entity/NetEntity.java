package com.selvotec.biz.netconsult.entity;


import java.io.Serializable;
import java.util.List;

public class NetEntity implements Serializable {
    public String address;
    public String netId;
}
