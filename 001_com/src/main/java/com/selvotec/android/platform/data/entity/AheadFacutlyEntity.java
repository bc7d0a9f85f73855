/*
 * Carries four text values for one record, shaped like the disease record beside it but with an id
 * and name of its own; each setter stores its argument as given and each getter returns it.
 */
package com.selvotec.android.platform.data.entity;

public class AheadFacutlyEntity {
    private String hospitalFacultyId;
    private String hospitalFacultyName;
    /**
     * Count and names are separate strings with no link checked between them, so a count of 2 may
     * sit beside any number of names.
     */
    private String recommendDoctorCount;
    private String recommendDoctorNames;

    public String getHospitalFacultyId() {
        return hospitalFacultyId;
    }

    public String getHospitalFacultyName() {
        return hospitalFacultyName;
    }

    public String getRecommendDoctorCount() {
        return recommendDoctorCount;
    }

    public String getRecommendDoctorNames() {
        return recommendDoctorNames;
    }

    public void setHospitalFacultyId(String hospitalFacultyId) {
        this.hospitalFacultyId = hospitalFacultyId;
    }

    public void setHospitalFacultyName(String hospitalFacultyName) {
        this.hospitalFacultyName = hospitalFacultyName;
    }

    public void setRecommendDoctorCount(String recommendDoctorCount) {
        this.recommendDoctorCount = recommendDoctorCount;
    }

    public void setRecommendDoctorNames(String recommendDoctorNames) {
        this.recommendDoctorNames = recommendDoctorNames;
    }
}
