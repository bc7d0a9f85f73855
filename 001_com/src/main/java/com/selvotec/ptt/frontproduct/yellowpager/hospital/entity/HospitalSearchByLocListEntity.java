package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The hospitals of a place, grouped by category: hospital.get(i) holds the hospitals of
 * category.get(i).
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
            public String grade;
            public String category;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getGrade() {
                return grade;
            }

            public String getCategory() {
                return category;
            }
        }
    }

    public static class Content implements Serializable {
        public List<ArrayList<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity>> hospital;
        public ArrayList<String> category;

        public List<ArrayList<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity>> getHospital() {
            return hospital;
        }

        public ArrayList<String> getCategory() {
            return category;
        }
    }
}
