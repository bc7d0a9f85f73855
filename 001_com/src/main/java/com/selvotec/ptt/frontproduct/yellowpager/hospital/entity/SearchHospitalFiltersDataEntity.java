package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SearchHospitalFiltersDataEntity extends ResponseEntity implements Serializable {
    public ArrayList<FilterListEntity> content;

    public static class Content implements Serializable {
        public List<HospitalInfoEntity> hospitalList;
        public GuaHaoSearchHospitalEntity.PageInfo pageInfo;

        public static class HospitalListItem implements Serializable {
        }
    }
}
