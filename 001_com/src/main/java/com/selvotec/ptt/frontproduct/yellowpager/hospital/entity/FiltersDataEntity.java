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
        public List hospitalList;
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
        public String doctorInfos;
        public String pageInfo;
        public List<TimeItem> time;
        public ArrayList<FilterListEntity> orderBy;
        public List<FiltersDataEntity.Content.GradeItem> grade;
        public List<FiltersDataEntity.Content.HospitalGradeItem> hospitalGrade;

        public static class BaseInfo implements Serializable {
            public String firstName;
            public String secondName;
        }

        public static class SelectItem implements Serializable {
            public List<TimeItem> time;
            public List<FiltersDataEntity.Content.OrderByItem> orderBy;
            public ArrayList<HospitalArea> hospitalList;
            public List<FiltersDataEntity.Content.GradeItem> grade;
            public List<FiltersDataEntity.Content.HospitalGradeItem> hospitalGrade;

            public static class TimeItem implements Serializable {
            }

            public static class OrderByItem implements Serializable {
            }

            public static class GradeItem implements Serializable {
            }

            public static class HospitalGradeItem implements Serializable {
            }
        }

        public static class TimeItem implements Serializable {
        }

        public static class OrderByItem implements Serializable {
        }

        public static class GradeItem implements Serializable {
        }

        public static class HospitalGradeItem implements Serializable {
        }
    }
}
