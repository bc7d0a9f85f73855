package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SearchFiltersDataEntity extends ResponseEntity implements Serializable {
    public Content content;

    /**
     * The filters of the doctor search: days, sort orders, doctor titles and hospital grades.
     */
    public static class Content implements Serializable {
        public List<FiltersDataEntity.TimeItem> time;
        public ArrayList<FilterListEntity> orderBy;
        public List<FilterListEntity> grade;
        public List<FilterListEntity> hospitalGrade;
    }
}
