package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FilterListEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FiltersDataEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class TimeItem implements Serializable {
        public String date;
        public String week;
    }

    public static class HospitalArea implements Serializable {
        public String areaName;
        public String areaId;
        public List<HospitalList> hospitalList;
    }

    public static class HospitalList implements Serializable {
        public String hospitalName;
        public String hospitalId;
        public String desc;
    }

    public static class Content implements Serializable {
        public FiltersDataEntity.Content.SelectItem selectItem;
        public FiltersDataEntity.Content.BaseInfo baseInfo;
        public ShareInfoEntity shareInfo;

        public static class BaseInfo implements Serializable {
            public String firstName;
            public String secondName;
        }

        /**
         * The filters of a register doctor list: days, sort orders, the hospitals by area, doctor
         * titles and hospital grades.
         */
        public static class SelectItem implements Serializable {
            public List<TimeItem> time;
            public ArrayList<FilterListEntity> orderBy;
            public ArrayList<HospitalArea> hospitalList;
            public List<FilterListEntity> grade;
            public List<FilterListEntity> hospitalGrade;
        }
    }
}
