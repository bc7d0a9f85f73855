package com.selvotec.biz.netconsult.entity;


import java.io.Serializable;
import java.util.List;

public class NetConsultServiceParam implements Serializable {
    public String doctorName;
    public String patientId;
    public String spaceId;
}
