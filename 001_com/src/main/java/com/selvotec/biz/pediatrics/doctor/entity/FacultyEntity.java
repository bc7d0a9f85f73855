package com.selvotec.biz.pediatrics.doctor.entity;

/**
 * A faculty name with a per-item selected flag that defaults to false.
 */
public class FacultyEntity {
    // 科室名称
    public String facultyName;
    // 是否item选中
    public boolean isCurrentItemSelected;

}
