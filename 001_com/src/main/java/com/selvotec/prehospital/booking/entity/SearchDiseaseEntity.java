package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Diseases found by a key word.
 */
public class SearchDiseaseEntity extends ResponseData {
    public List<DiseaseListEntity> content;

    public static class DiseaseListEntity {
        public String name;
    }
}
