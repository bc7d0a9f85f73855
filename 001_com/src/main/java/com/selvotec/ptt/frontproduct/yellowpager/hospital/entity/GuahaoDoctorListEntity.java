package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GuahaoDoctorListEntity extends ResponseEntity implements Serializable {
    public List<DoctorEntity> content;

    public static class DoctorEntity implements Serializable {
        public String doctorId;
        public String spaceId;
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
        public List<GuahaoDoctorListEntity.DoctorEntity.DiseaseVoteListItem> diseaseVoteList;
        public String specialize;
        public boolean empty;

        public boolean isEmpty() {
            return empty;
        }

        public static class DiseaseVoteListItem implements Serializable {
            public String diseaseTag;
            public String voteCnt;
        }

        public static class GradeItem implements Serializable {
        }
    }
}
