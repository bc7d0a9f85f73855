package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HospitalMessageNewEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class DoctorService implements Serializable {
        public String icon;
        public String title;
        public String desc;
        public String serviceType;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getServiceType() {
            return serviceType;
        }
    }

    public static class LatestComment implements Serializable {
        public String title;
        public String lastPostTime;
        public String isBaseFlow;
        public String baseFlowId;
        public String userId;
        public String postId;

        public String getTitle() {
            return title;
        }

        public String getLastPostTime() {
            return lastPostTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getPostId() {
            return postId;
        }
    }

    public static class FacultList implements Serializable {
        public String icon;
        public String doctorCnt;
        public String parentFacultyName;
        public SubFacultyList subFacultyList;

        public String getIcon() {
            return icon;
        }

        public String getDoctorCnt() {
            return doctorCnt;
        }

        public String getParentFacultyName() {
            return parentFacultyName;
        }

        public SubFacultyList getSubFacultyList() {
            return subFacultyList;
        }
    }

    public static class Content implements Serializable {
        public String hospitalName;
        public List<GradeItem> grade;
        public String address;
        public String isShowIntro;
        public String rankingHospitalFacultyCount;
        public String doctorCount;
        public AnnounceInfo announceInfo;
        public String isHasBooking;
        public String shareInfo;
        public List<RecommendDiseaseListItem> recommendDiseaseList;
        public String facultList;
        public List<DoctorServiceItem> doctorService;
        public List<LatestCommentItem> latestComment;
        public String voteCount;
        public String hospitalId;
        public Province province;
        public String city;
        public String district;
        public String isActivated;

        public String getHospitalName() {
            return hospitalName;
        }

        public List<GradeItem> getGrade() {
            return grade;
        }

        public String getAddress() {
            return address;
        }

        public String getIsShowIntro() {
            return isShowIntro;
        }

        public String getDoctorCount() {
            return doctorCount;
        }

        public AnnounceInfo getAnnounceInfo() {
            return announceInfo;
        }

        public String getIsHasBooking() {
            return isHasBooking;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public List<RecommendDiseaseListItem> getRecommendDiseaseList() {
            return recommendDiseaseList;
        }

        public String getFacultList() {
            return facultList;
        }

        public List<DoctorServiceItem> getDoctorService() {
            return doctorService;
        }

        public List<LatestCommentItem> getLatestComment() {
            return latestComment;
        }

        public String getVoteCount() {
            return voteCount;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getCity() {
            return city;
        }

        public static class AnnounceInfo implements Serializable {
            public List<TimeItem> time;

            public List<TimeItem> getTime() {
                return time;
            }

            public static class TimeItem implements Serializable {
            }
        }

        public static class RecommendDiseaseListItem implements Serializable {
            public String diseaseName;
            public String diseaseKey;
            public String diseaseId;

            public String getDiseaseName() {
                return diseaseName;
            }

            public String getDiseaseKey() {
                return diseaseKey;
            }

            public String getDiseaseId() {
                return diseaseId;
            }
        }

        public static class DoctorServiceItem implements Serializable {
        }

        public static class LatestCommentItem implements Serializable {
        }

        public static class GradeItem implements Serializable {
        }

        public static class Province implements Serializable {
        }
    }

    public static class SubFacultyList implements Serializable {
        public String bigHospitalFacultyName;
        public String name;
        public String hospitalFactoryId;

        public String getBigHospitalFacultyName() {
            return bigHospitalFacultyName;
        }

        public String getName() {
            return name;
        }

        public String getHospitalFactoryId() {
            return hospitalFactoryId;
        }
    }
}
