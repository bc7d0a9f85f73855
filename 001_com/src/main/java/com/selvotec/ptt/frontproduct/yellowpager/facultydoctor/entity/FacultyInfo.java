package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity;

import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyInfo implements Serializable {
    public String hospitalName;
    public String facultyName;
}
