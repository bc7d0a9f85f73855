/*
 * Plain holder with two string fields describing a patient's past use of a medicine.
 */
package com.selvotec.biz.simpleclinic.entity;

public class MedicineUseInfo {
    //是否曾经用药
    public String everUsed;
    //疗效
    public String useEffect;
}
