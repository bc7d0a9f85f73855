package com.selvotec.biz.yizhen.bean;

import java.io.Serializable;

/**
 * A faculty with its second-level faculty.
 */
public class DepartmentEntity implements Serializable {
    public String facultyName;
    public String secondFacultyName;
}
