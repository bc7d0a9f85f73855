package com.selvotec.biz.pediatrics.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Holds faculties, each with its id, its name and its diseases, and each disease an id and a name;
 * all fields are strings with lowercase names.
 */
public class SearchDoctorByDiseaseEntity extends ResponseData
{
    public Content content;

    public class Content
    {
        public List<ListEntity> facultyList;
    }

    public class ListEntity
    {
        public List<DiseaseList> diseaseList;
        public String facultyname;
        public String facultyid;
    }

    public class DiseaseList
    {
        public String diseasename;
        public String diseaseid;
    }
}
