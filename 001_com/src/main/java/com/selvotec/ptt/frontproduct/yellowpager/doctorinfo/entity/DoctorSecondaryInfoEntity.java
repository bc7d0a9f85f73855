package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorSecondaryInfoEntity extends ResponseEntity implements Serializable {
    public ContentEntity content;

    public static class ContentEntity implements Serializable {
        public YiMeiDoctorProduct doctorProduct;
        public DoctorSecondaryInfoEntity.ContentEntity.FamilyPatientList familyPatientList;
        public List<DoctorSecondaryInfoEntity.ContentEntity.PatientCommentListItem> patientCommentList;
        public String effect;
        public String attitude;
        public String specialize;
        public List<DoctorSecondaryInfoEntity.ContentEntity.DoctorTeamList> doctorTeamList;
        public String doctorTeamCount;
        public String netsAddress;
        public String spaceId;
        public String doctorId;
        public String isHidden;
        public List<DoctorSecondaryInfoEntity.ContentEntity.WorkPlaceListNewItem> workPlaceListNew;
        public String schedule;
        public List<DiaryBook> diaryBookList;
        public String status4RankShow;
        public String recommendIndex;
        public String replyTips;
        public String replyValue;
        public String onlineServiceRateTips;
        public String onlineServiceRate;
        public String headImgUrl;
        public String doctorName;
        public String hospitalName;
        public String facultyName;
        public String hospitalId;
        public String hospitalFacultyId;
        public String doctorGrade;
        public String doctorEducate;
        public String doctorIntro;
        public String largeHeadImgUrl;
        public String medalHonorUrl;
        public String showAdviceList;
        public String providerType;
        public String providerId;
        public String flowListCount;
        public List<DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity> flowList;
        public ArrayList<ServiceEntity> serviceList;
        public String announceTitle;
        public String announce;
        public String isAttention;
        public String voteCntIn2Years;
        public String canVote;
        public String diseaseVoteList;
        public String voteCount;

        public static class LabelEntity implements Serializable {
        }

        public static class PatientInfo implements Serializable {
        }

        public static class FlowListEntity implements Serializable {
            public String caseId;
            public String patientFrom;
            public String title;
            public String diseaseName;
            public String postCount;
            public String lastPostTime;
            public String sourceTxt;
            public String lastContent;

            public String getCaseId() {
                return caseId;
            }

            public String getPatientFrom() {
                return patientFrom;
            }

            public String getTitle() {
                return title;
            }

            public String getDiseaseName() {
                return diseaseName;
            }

            public String getPostCount() {
                return postCount;
            }

            public String getLastPostTime() {
                return lastPostTime;
            }

            public String getSourceTxt() {
                return sourceTxt;
            }

            public String getLastContent() {
                return lastContent;
            }
        }

        public static class DoctorTeamList implements Serializable {
            public String teamName;
            public String memberCount;
            public String helpCount;
            public String teamId;
        }

        public static class FamilyPatientList implements Serializable {
            public String familyNum;
            public String memberClubUrl;
        }

        public static class PatientCommentListItem implements Serializable {
            public String patient;
            public String time;
            public String tag;
            public String content;
        }

        public static class WorkPlaceListNewItem implements Serializable {
        }
    }

    public static class YiMeiBanner implements Serializable {
        public String productName;
        public String salePrice;
        public String productImage;
        public String productUrl;
    }

    public static class YiMeiDoctorProduct implements Serializable {
        public String isShow;
        public ArrayList<YiMeiBanner> productList;
        public String productCount;
        public String productListUrl;
    }

    public static class DiaryBook implements Serializable {
        public String allBookListUrl;
        public String ownerType;
        public String patientAvatar;
        public String userName;
        public String date;
        public String canWriteDiary;
        public String createBookUrl;
        public String imageBefore;
        public String imageAfter;
        public String dayAfterSurgery;
        public String content;
        public List<String> flags;
        public String bookDetailUrl;
    }

    public static class ServiceEntity implements Serializable {
    }
}
