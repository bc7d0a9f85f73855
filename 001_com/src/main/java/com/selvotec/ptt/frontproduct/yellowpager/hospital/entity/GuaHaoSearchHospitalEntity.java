package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GuaHaoSearchHospitalEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class PageInfo implements Serializable {
        public String totalPage;
        public String page;
    }

    public static class Content implements Serializable {
        public List<HospitalInfoEntity> hospitalList;
        public PageInfo pageInfo;
    }
}
