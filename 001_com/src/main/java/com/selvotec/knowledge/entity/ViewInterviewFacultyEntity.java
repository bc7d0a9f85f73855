/*
 * Groups disease entries under one faculty category, used as one key of the disease menu.
 */
package com.selvotec.knowledge.entity;

import com.selvotec.ptt.knowledge.entity.ViewInterviewDiseaseEntity;

import java.util.ArrayList;

/**
 * 科室
 */
public class ViewInterviewFacultyEntity {
    public String facultyCategory;
    public ArrayList<ViewInterviewDiseaseEntity> diseaseInfo;
}
