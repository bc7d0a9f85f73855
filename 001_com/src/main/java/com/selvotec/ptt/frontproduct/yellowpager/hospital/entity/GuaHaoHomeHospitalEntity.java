package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GuaHaoHomeHospitalEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class PageInfo implements Serializable {
        public String totalPage;
        public String page;
    }

    public static class Content implements Serializable {
        public GuaHaoHomeHospitalEntity.Content.BannerInfo bannerInfo;
        public GuaHaoHomeHospitalEntity.Content.SelectItem selectItem;
        public ShareInfoEntity shareInfo;
        public GuaHaoHomeHospitalEntity.Content.HospitalListInfo hospitalListInfo;

        public static class SelectItem implements Serializable {
            public ArrayList<FilterListEntity> orderBy;
            public ArrayList<FilterListEntity> areaList;
        }

        public static class BannerInfo implements Serializable {
            public String registerPatientCount;
            public String registerDoctorCount;
            public String registerHospitalCount;
            public String areaName;
        }

        public static class HospitalListInfo implements Serializable {
            public List<HospitalInfoEntity> hospitalList;
            public PageInfo pageInfo;
        }
    }
}
