package com.selvotec.ptt.frontproduct.doctorsurgery.entity;

import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class CooperateHospitalListData implements Serializable {
    public String netInfo;
    public boolean shortLine;
    public String hospitalName;
    public String cooperateHospitalId;
}
