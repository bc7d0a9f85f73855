/*
 * Holds one hospital's details as strings: id, name, two separate address fields, grade, four
 * counts and a phone number. It is a plain holder of setters and getters with no validation and no
 * derived values. It has no toString, so logging it prints only the default class name and hash.
 */
package com.selvotec.android.platform.data.entity;

public class HospitalEntity {
    private String id;
    private String name;

    /**
     * addressInfo and address are independent fields with their own accessors; nothing here links
     * them or fills one from the other.
     */
    private String addressInfo;
    private String grade;
    /**
     * These four counts are stored unconverted as strings. A caller comparing or summing them must
     * parse each one and handle null for a value that was never set.
     */
    private String spaceCount;
    private String hospitalFacultyCount;
    private String doctorCount;
    private String openBookingCount;
    private String address;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getDoctorCount() {
        return doctorCount;
    }

    public String getGrade() {
        return grade;
    }

    public String getHospitalFacultyCount() {
        return hospitalFacultyCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOpenBookingCount() {
        return openBookingCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getSpaceCount() {
        return spaceCount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setDoctorCount(String doctorCount) {
        this.doctorCount = doctorCount;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHospitalFacultyCount(String hospitalFacultyCount) {
        this.hospitalFacultyCount = hospitalFacultyCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenBookingCount(String openBookingCount) {
        this.openBookingCount = openBookingCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSpaceCount(String spaceCount) {
        this.spaceCount = spaceCount;
    }
}
