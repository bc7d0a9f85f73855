package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event;

/**
 * Posted when a disease is chosen in the department/disease filter of the online doctor list.
 */
public class SortDiseaseEvent {
    private String diseaseId;
    private String diseaseName;
    private String fld_facultyid;

    public SortDiseaseEvent(String diseaseId, String diseaseName, String fld_facultyid) {
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
        this.fld_facultyid = fld_facultyid;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getFld_facultyid() {
        return fld_facultyid;
    }
}
