/*
 * Flat public fields for a submission: product and patient ids, phone, free-text descriptions, and
 * boolean flags, some paired with a time string; the booleans default to false.
 */
package com.selvotec.biz.telorder.entity;

public class TelSeeRayCommitEntity {

    public String productId;
    public boolean isChemotherapy;
    public boolean isUseAntibiotic;
    public boolean isOperation;
    public String operationTime;
    public boolean isCancer;
    public String cancerTime;
    public String illness;
    public String patientId;
    public String patientPart;
    public String patientsSolveProblem;
    public String phoneNum;
    public String patientsDescribed;
    public String timeFirst;
    public String telImages;

}
