package com.selvotec.android.platform.data.entity;

/**
 * One hospital of a hospital list. Sorting orders the list by district, so the hospitals of one district stand together.
 */
public class HospitalListEntity implements Comparable<HospitalListEntity> {
    private String id;
    private String name;
    private String city;
    private String grade;
    private String doctorCount;
    private String goodVoteCount;
    private String district;
    private String featuredFaculties;
    private String province;
    private float latitude;
    private float longitude;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getDoctorCount() {
        return doctorCount;
    }

    public void setDoctorCount(String doctorCount) {
        this.doctorCount = doctorCount;
    }

    public String getGoodVoteCount() {
        return goodVoteCount;
    }

    public void setGoodVoteCount(String goodVoteCount) {
        this.goodVoteCount = goodVoteCount;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getFeaturedFaculties() {
        return featuredFaculties;
    }

    public void setFeaturedFaculties(String featuredFaculties) {
        this.featuredFaculties = featuredFaculties;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    @Override
    public int compareTo(HospitalListEntity another) {
        String mine = district == null ? "" : district;
        return mine.compareTo(another.district == null ? "" : another.district);
    }
}
