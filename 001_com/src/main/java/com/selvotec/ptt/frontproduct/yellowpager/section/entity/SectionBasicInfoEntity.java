package com.selvotec.ptt.frontproduct.yellowpager.section.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SectionBasicInfoEntity extends ResponseEntity implements Serializable {
    public String hospitalFacultyid;
    public int isHasBooking;
    public String hospitalName;
    public String name;
    public int isShowIntro;
    public List<SectionBasicInfoEntity.SectionBasicInfo.BannerInfo> banner;
    public List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> serviceStar;
    public String isHasBusinessDoctor;
    public List<DoctorTeamEntity> doctorTeam;

    public String getHospitalFacultyid() {
        return hospitalFacultyid;
    }

    public int getIsHasBooking() {
        return isHasBooking;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getName() {
        return name;
    }

    public int getIsShowIntro() {
        return isShowIntro;
    }

    public List<SectionBasicInfoEntity.SectionBasicInfo.BannerInfo> getBanner() {
        return banner;
    }

    public List<SectionBasicInfoEntity.SectionBasicInfo.WXServiceStartEntity> getServiceStar() {
        return serviceStar;
    }

    public String getIsHasBusinessDoctor() {
        return isHasBusinessDoctor;
    }

    public List<DoctorTeamEntity> getDoctorTeam() {
        return doctorTeam;
    }

    public void setIsHasBooking(int isHasBooking) {
        this.isHasBooking = isHasBooking;
    }

    public static class SectionBasicInfo implements Serializable {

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

        public static class BannerInfo implements Serializable {
            public String imgUrl;
            public String type;
            public String articleType;
            public String id;
            public String webViewUrl;
            public String title;
            public String content;
            public String patientId;
            public String doctorId;
            public String doctorName;

            public String getImgUrl() {
                return imgUrl;
            }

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
        }
    }
}
