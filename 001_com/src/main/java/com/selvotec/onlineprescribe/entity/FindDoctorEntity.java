package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of doctors found by name; isMore is a number, above 0 while more pages follow.
 */
public class FindDoctorEntity extends ResponseEntity {

    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String isMore;
        private List<DoctorItem> items;

        public String getIsMore() {
            return isMore;
        }

        public List<DoctorItem> getItems() {
            return items;
        }

        public static class DoctorItem {
            private String id;
            private String name;
            private String fullGrade;
            private String hospitalName;
            private String logoUrl;
            private String sourceRecipeOk;
            private String telRecipeOk;
            private String videoRecipeOk;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFullGrade() {
                return fullGrade;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getSourceRecipeOk() {
                return sourceRecipeOk;
            }

            public String getTelRecipeOk() {
                return telRecipeOk;
            }

            public String getVideoRecipeOk() {
                return videoRecipeOk;
            }
        }
    }
}
