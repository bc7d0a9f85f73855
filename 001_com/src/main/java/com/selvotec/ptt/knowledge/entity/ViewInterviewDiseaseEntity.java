/*
 * Plain holder for one disease's name, id and key, all as strings.
 */
package com.selvotec.ptt.knowledge.entity;

public class ViewInterviewDiseaseEntity {
    public String diseaseName;
    public String diseaseId;
    public String diseaseKey;
}
