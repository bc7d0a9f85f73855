package com.selvotec.shoushudan.entity;

/**
 * A doctor who takes surgery appointments, as listed when searching.
 */
public class OprationDoctorEntity {
    public String doctorId;
    public String spaceId;
    public String doctorName;
    public String doctorHeadImg;
    public String grade;
    public String hospitalName;
    public String hospitalFacultyName;
    public String specialize;
}
