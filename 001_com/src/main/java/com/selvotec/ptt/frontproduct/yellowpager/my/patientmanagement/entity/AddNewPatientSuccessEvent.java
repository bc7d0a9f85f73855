package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity;

import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class AddNewPatientSuccessEvent implements Serializable {
    public String patientId;
    public String patientName;
    public String relationship;
    public String phoneNumber;
}
