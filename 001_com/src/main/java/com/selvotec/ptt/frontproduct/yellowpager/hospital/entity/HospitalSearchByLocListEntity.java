package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HospitalSearchByLocListEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {

        public static class HospitalEntity implements Serializable {
            public String id;
            public String name;
            public List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity.GradeItem> grade;
            public ArrayList<String> category;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity.GradeItem> getGrade() {
                return grade;
            }

            public ArrayList<String> getCategory() {
                return category;
            }

            public static class CategoryItem implements Serializable {
            }

            public static class GradeItem implements Serializable {
            }
        }
    }

    public static class Content implements Serializable {
        public List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> hospital;
        public List<HospitalSearchByLocListEntity.Content.CategoryItem> category;

        public List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> getHospital() {
            return hospital;
        }

        public List<HospitalSearchByLocListEntity.Content.CategoryItem> getCategory() {
            return category;
        }

        public static class CategoryItem implements Serializable {
        }
    }
}
