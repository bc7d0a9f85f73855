/*
 * Pairs a hospital id and name with a float latitude and longitude and a distance value, all set
 * and read through plain accessors.
 */
package com.selvotec.android.platform.data.entity;

public class HospitalMapEntity {
    private String hospitalId;
    private String hospitalName;
    /**
     * A float holds about seven significant digits, so a value such as 116.397128 keeps only about
     * four decimal places.
     */
    private float Latitude;
    private float Longitude;
    /**
     * distance is a boxed Double that stays null until setDistance runs, so unboxing getDistance()
     * to a double before then throws NullPointerException.
     */
    private Double distance;
    public Double getDistance() {
        return distance;
    }
    public String getHospitalId() {
        return hospitalId;
    }
    public String getHospitalName() {
        return hospitalName;
    }
    public float getLatitude() {
        return Latitude;
    }
    public float getLongitude() {
        return Longitude;
    }
    public void setDistance(Double distance) {
        this.distance = distance;
    }
    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
    public void setLatitude(float latitude) {
        Latitude = latitude;
    }
    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

}
