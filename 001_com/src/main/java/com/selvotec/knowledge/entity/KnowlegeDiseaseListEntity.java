package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The diseases shown as tabs of the knowledge home.
 */
public class KnowlegeDiseaseListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<Disease> diseaseList;
    }

    public static class Disease {
        public String myDiseaseId;
        public String myDiseaseName;
        public boolean isSelected;
    }
}
