package com.selvotec.android.platform.data.entity;

/**
 * One disease of the search result; the counts are display text.
 */
public class SearchDiseaseEntity {
    private String id;
    private String name;
    private String key;
    private String doctorCount;
    private String hospitalCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDoctorCount() {
        return doctorCount;
    }

    public void setDoctorCount(String doctorCount) {
        this.doctorCount = doctorCount;
    }

    public String getHospitalCount() {
        return hospitalCount;
    }

    public void setHospitalCount(String hospitalCount) {
        this.hospitalCount = hospitalCount;
    }
}
