package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * 看片专家: one page of the doctors who read check results (see-ray), with the page's title
 * picture.
 */
public class SeeRayDoctorListEntity extends ResponseEntity {
    private SeeRayDoctorListInfo content;

    public SeeRayDoctorListInfo getContent() {
        return content;
    }

    public static class SeeRayDoctorListInfo {
        private String mainTitle;
        private PageInfo pageInfo;
        private ArrayList<DoctorInfo> doctorList;

        public String getMainTitle() {
            return mainTitle;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public ArrayList<DoctorInfo> getDoctorList() {
            return doctorList;
        }

        public static class PageInfo {
            private String pageCount;

            public String getPageCount() {
                return pageCount;
            }
        }

        public static class DoctorInfo {
            private String doctorId;
            private String doctorName;
            private String headImgUrl;
            private String grade;
            private String educateGrade;
            private String hospitalName;
            private String hospitalFacultyName;
            private String goodAt;
            private String isSanJia;
            private String effectPercent;
            private String attitudePercent;
            private String price;
            private String time;
            private ArrayList<Tag> tagList;

            public ArrayList<Tag> getTagList() {
                return tagList;
            }

            /**
             * A disease the doctor is voted for, and how many votes.
             */
            public static class Tag {
                private String diseaseTag;
                private String voteCnt;

                public String getDiseaseTag() {
                    return diseaseTag;
                }

                public String getVoteCnt() {
                    return voteCnt;
                }
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getGrade() {
                return grade;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getHospitalFacultyName() {
                return hospitalFacultyName;
            }

            public String getGoodAt() {
                return goodAt;
            }

            public String getIsSanJia() {
                return isSanJia;
            }

            public String getEffectPercent() {
                return effectPercent;
            }

            public String getAttitudePercent() {
                return attitudePercent;
            }

            public String getPrice() {
                return price;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
