package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of the private hospital's doctors, with the area they are in and its famous faculties.
 */
public class DoctorListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String area;
        private PageInfo pageInfo;
        private List<DoctorListBean> doctorList;
        private List<FamousFacultyBean> famousFacultys;

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public List<FamousFacultyBean> getFamousFacultys() {
            return famousFacultys;
        }

        public static class PageInfo {
            private String pages;

            public String getPages() {
                return pages;
            }
        }

        /**
         * A doctor of the list; isShowAddress "1" shows the places (locationList) where the doctor
         * sees patients.
         */
        public static class DoctorListBean {
            private String doctorId;
            private String spaceId;
            private String name;
            private String icon;
            private String grade;
            private String educateGrade;
            private String hospital;
            private String department;
            private String specialize;
            private String canOrderTime;
            private String complexRank;
            private String attitudePercent;
            private String effectPercent;
            private String hotOrRecommend;
            private String commentName;
            private String voteCntIn2Years;
            private String isShowAddress;
            private String[] locationList;
            private List<DiseaseVoteBean> diseaseVoteList;

            public String getDoctorId() {
                return doctorId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getGrade() {
                return grade;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public String getHospital() {
                return hospital;
            }

            public String getDepartment() {
                return department;
            }

            public String getSpecialize() {
                return specialize;
            }

            public String getCanOrderTime() {
                return canOrderTime;
            }

            public String getComplexRank() {
                return complexRank;
            }

            public String getAttitudePercent() {
                return attitudePercent;
            }

            public String getEffectPercent() {
                return effectPercent;
            }

            public String getHotOrRecommend() {
                return hotOrRecommend;
            }

            public String getCommentName() {
                return commentName;
            }

            public String getVoteCntIn2Years() {
                return voteCntIn2Years;
            }

            public boolean isShowAddress() {
                return "1".equals(isShowAddress);
            }

            public String[] getLocationList() {
                return locationList;
            }

            public List<DiseaseVoteBean> getDiseaseVoteList() {
                return diseaseVoteList;
            }
        }

        public static class DiseaseVoteBean {
            private String diseaseTag;
            private String voteCnt;

            public String getDiseaseTag() {
                return diseaseTag;
            }

            public String getVoteCnt() {
                return voteCnt;
            }
        }

        public static class FamousFacultyBean {
            private String facultyName;
            private String facultyIcon;
            private String firstFacultyId;
            private String secondFacultyId;

            public String getFacultyName() {
                return facultyName;
            }

            public String getFacultyIcon() {
                return facultyIcon;
            }

            public String getFirstFacultyId() {
                return firstFacultyId;
            }

            public String getSecondFacultyId() {
                return secondFacultyId;
            }
        }
    }
}
