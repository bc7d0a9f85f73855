package com.selvotec.biz.telorder.entity;

import java.io.Serializable;

/**
 * What the user filled in for a quick phone consultation: the patient, the number to call back
 * and the illness; handed on between the quick-phone screens.
 */
public class QuicknessPhoneParam implements Serializable {
    public String patientId;
    public String patientName;
    public String phoneNumber;
    public String diseaseDesc;
}
