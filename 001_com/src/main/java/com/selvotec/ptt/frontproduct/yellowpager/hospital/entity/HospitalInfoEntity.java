package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HospitalInfoEntity extends ResponseEntity implements Serializable {
    public int isEmpty;
    public String emptyDesc;
    public String hospitalId;
    public String hospitalName;
    public String hospitalCategory;
    public List<HospitalGradeItem> hospitalGrade;
    public String registerDoctorCount;
    public String registerOrderCount;
    public String doctorCount;
    public List<GradeItem> grade;
    public String voteCount;
    public String name;

    public String getDoctorCount() {
        return doctorCount;
    }

    public List<GradeItem> getGrade() {
        return grade;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public String getName() {
        return name;
    }

    public static class GradeItem implements Serializable {
    }

    public static class HospitalGradeItem implements Serializable {
    }
}
