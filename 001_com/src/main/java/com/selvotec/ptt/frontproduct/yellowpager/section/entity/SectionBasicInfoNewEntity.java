package com.selvotec.ptt.frontproduct.yellowpager.section.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.entity.SectionBasicInfoNewEntity.SectionBasicInfo.BannerInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SectionBasicInfoNewEntity extends ResponseEntity implements Serializable {
    public String hospitalFacultyid;
    public int isHasBooking;
    public Content content;
    public String hospitalName;
    public int isShowIntro;
    public String isHasBusinessDoctor;
    public List<DoctorTeamEntity> doctorTeam;
    public String name;
    public List<SectionBasicInfoNewEntity.SectionBasicInfo.WXServiceStartEntity> serviceStar;
    public List<SectionBasicInfoNewEntity.SectionBasicInfo.BannerInfo> banner;

    public String getHospitalFacultyid() {
        return hospitalFacultyid;
    }

    public int getIsHasBooking() {
        return isHasBooking;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getIsShowIntro() {
        return isShowIntro;
    }

    public String getIsHasBusinessDoctor() {
        return isHasBusinessDoctor;
    }

    public List<DoctorTeamEntity> getDoctorTeam() {
        return doctorTeam;
    }

    public String getName() {
        return name;
    }

    public List<SectionBasicInfoNewEntity.SectionBasicInfo.WXServiceStartEntity> getServiceStar() {
        return serviceStar;
    }

    public List<SectionBasicInfoNewEntity.SectionBasicInfo.BannerInfo> getBanner() {
        return banner;
    }

    public static class SectionBasicInfo implements Serializable {

        public static class BannerInfo implements Serializable {
            public String type;
            public String articleType;
            public String id;
            public String webViewUrl;
            public String title;
            public String content;
            public String patientId;
            public String doctorId;
            public String doctorName;
            public String imgUrl;

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getWebViewUrl() {
                return webViewUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public static class Content implements Serializable {
                public String collectionId;
            }
        }

        public static class WXServiceStartEntity implements Serializable {
            public String experience;
            public String doctorName;
            public String doctorGrade;
            public String strSpeciality;
            public String imgUrl;
            public String doctorId;

            public String getExperience() {
                return experience;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getDoctorGrade() {
                return doctorGrade;
            }

            public String getStrSpeciality() {
                return strSpeciality;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getDoctorId() {
                return doctorId;
            }
        }
    }

    public static class Content implements Serializable {
        public ShareInfoEntity shareInfo;
    }
}
