package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorForRegisterEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class DoctorEntity implements Serializable {
        public int isEmpty;
        public String doctorId;
        public String emptyDesc;
        public boolean isHideMenu;
        public String doctorName;
        public String doctorGrade;
        public String doctorEducate;
        public String hospitalName;
        public String facultyName;
        public String labelIsBlue;
        public String registerLabel;
        public String doctorHeadImgUrl;
        public String registrationCnt;
        public String goodVoteCount;
        public String effect;
        public List<String> diseaseVoteList;
        public String specialize;
    }

    public static class PageInfo implements Serializable {
        public String totalPage;
        public String page;
    }

    public static class Content implements Serializable {
        public List<DoctorEntity> doctorInfos;
        public PageInfo pageInfo;
    }
}
