package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorForRegisterContentEntity extends ResponseEntity implements Serializable {
    public boolean empty;
    public PageInfo pageInfo;
    public List<DoctorForRegisterEntity> content;

    public boolean isEmpty() {
        return empty;
    }

    public static class DoctorForRegisterEntity implements Serializable {
        public String doctorHeadImgUrl;
        public String guahaoCnt;
        public String isSanJiaTag;
        public String doctorName;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String attitude;
        public String effect;
        public String voteCnt;
        public String voteCntIn2Years;
        public List<DoctorForRegisterContentEntity.DoctorForRegisterEntity.DiseaseVoteListItem> diseaseVoteList;
        public String specialize;
        public int isEmpty;
        public String doctorId;
        public String spaceId;

        public String getDoctorId() {
            return doctorId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getDoctorHeadImgUrl() {
            return doctorHeadImgUrl;
        }

        public String getGuahaoCnt() {
            return guahaoCnt;
        }

        public String getIsSanJiaTag() {
            return isSanJiaTag;
        }

        public String getDoctorName() {
            return doctorName;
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

        public String getAttitude() {
            return attitude;
        }

        public String getEffect() {
            return effect;
        }

        public String getVoteCnt() {
            return voteCnt;
        }

        public String getVoteCntIn2Years() {
            return voteCntIn2Years;
        }

        public List<DoctorForRegisterContentEntity.DoctorForRegisterEntity.DiseaseVoteListItem> getDiseaseVoteList() {
            return diseaseVoteList;
        }

        public String getSpecialize() {
            return specialize;
        }

        public static class DiseaseVoteListItem implements Serializable {
            public String diseaseTag;
            public String voteCnt;

            public String getDiseaseTag() {
                return diseaseTag;
            }

            public String getVoteCnt() {
                return voteCnt;
            }
        }

        public static class GradeItem implements Serializable {
        }
    }

    public static class PageInfo implements Serializable {
        public String pageCount;
        public String pageId;
    }
}
