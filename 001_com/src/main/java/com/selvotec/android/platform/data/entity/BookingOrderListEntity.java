/*
 * Holds four text fields for one list row, with the same names and types as four fields of
 * BookingOrderEntity, and joins them in toString.
 */
package com.selvotec.android.platform.data.entity;

public class BookingOrderListEntity {
    private String doctorName;
    private String id;
    private String schedule;
    private String status;

    public String getDoctorName() {
        return doctorName;
    }

    public String getId() {
        return id;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStatus() {
        return status;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String toString() {
        // Joins id, doctorName, schedule and status with single spaces, printing null for unset
        // ones, so id 5 alone gives "5 null null null".
        return this.id + " " + this.doctorName + " " + this.schedule + " " + this.status;
    }
}
