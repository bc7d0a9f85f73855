package com.selvotec.android.platform.data.entity;

/**
 * One hospital of the search result.
 */
public class SearchHospitalEntity {
    private String id;
    private String name;
    private String address;
    private String phone;
    private String grade;
    private String featuredFaculties;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getFeaturedFaculties() {
        return featuredFaculties;
    }

    public void setFeaturedFaculties(String featuredFaculties) {
        this.featuredFaculties = featuredFaculties;
    }
}
