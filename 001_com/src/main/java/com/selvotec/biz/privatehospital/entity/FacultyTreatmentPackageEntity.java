package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 诊疗包首页: for each faculty its name, the packages recommended in it and what serves it.
 */
public class FacultyTreatmentPackageEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<FacultyPackage> facultyList;
    }

    public static class FacultyPackage {
        public String facultyName;
        public List<ItemPackageDetailEntity> packageList;
        public ItemServiceEntity serviceInfo;
    }
}
