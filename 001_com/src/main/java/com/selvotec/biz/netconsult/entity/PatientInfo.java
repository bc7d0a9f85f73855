package com.selvotec.biz.netconsult.entity;


import java.io.Serializable;
import java.util.List;

public class PatientInfo implements Serializable {
    public String caseId;
    public String patientId;
    public String patientName;
}
