/*
 * Plain holder of a medicine's id, name and specification, all as strings.
 */
package com.selvotec.biz.simpleclinic.entity;

public class MedicineInfo {
    //药品id
    public String medicineId;
    //药品名
    public String medicineName;
    //规格
    public String specification;
}
