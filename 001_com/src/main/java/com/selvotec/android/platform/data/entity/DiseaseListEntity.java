package com.selvotec.android.platform.data.entity;

/**
 * One disease of a faculty's disease list; brief names its section.
 */
public class DiseaseListEntity {
    private String id;
    private String name;
    private String key;
    private String brief;
    private String diseaseDoctorCount;
    private String spaceDoctorCount;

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getDiseaseDoctorCount() {
        return diseaseDoctorCount;
    }

    public void setDiseaseDoctorCount(String diseaseDoctorCount) {
        this.diseaseDoctorCount = diseaseDoctorCount;
    }

    public String getSpaceDoctorCount() {
        return spaceDoctorCount;
    }

    public void setSpaceDoctorCount(String spaceDoctorCount) {
        this.spaceDoctorCount = spaceDoctorCount;
    }
}
