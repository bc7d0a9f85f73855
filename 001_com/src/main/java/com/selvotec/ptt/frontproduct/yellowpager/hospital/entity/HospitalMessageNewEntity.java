package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.base.comm.entity.ShareInfoEntity;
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
        public List<SubFacultyList> subFacultyList;

        public String getIcon() {
            return icon;
        }

        public String getDoctorCnt() {
            return doctorCnt;
        }

        public String getParentFacultyName() {
            return parentFacultyName;
        }

        public List<SubFacultyList> getSubFacultyList() {
            return subFacultyList;
        }
    }

    public static class Content implements Serializable {
        public String hospitalName;
        public String grade;
        public String address;
        public String isShowIntro;
        public String rankingHospitalFacultyCount;
        public String doctorCount;
        public HospitalMessageNewEntity.Content.AnnounceInfo announceInfo;
        public String isHasBooking;
        public ShareInfoEntity shareInfo;
        public List<HospitalMessageNewEntity.Content.RecommendDiseaseListItem> recommendDiseaseList;
        public List<FacultList> facultList;
        public List<DoctorService> doctorService;
        public List<LatestComment> latestComment;
        public String voteCount;
        public String hospitalId;
        public String province;
        public String city;
        public String district;
        public String isActivated;

        public String getHospitalName() {
            return hospitalName;
        }

        public String getGrade() {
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

        public HospitalMessageNewEntity.Content.AnnounceInfo getAnnounceInfo() {
            return announceInfo;
        }

        public String getIsHasBooking() {
            return isHasBooking;
        }

        public ShareInfoEntity getShareInfo() {
            return shareInfo;
        }

        public List<HospitalMessageNewEntity.Content.RecommendDiseaseListItem> getRecommendDiseaseList() {
            return recommendDiseaseList;
        }

        public List<FacultList> getFacultList() {
            return facultList;
        }

        public List<DoctorService> getDoctorService() {
            return doctorService;
        }

        public List<LatestComment> getLatestComment() {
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
            public String time;

            public String getTime() {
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

        public static class GradeItem implements Serializable {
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
