package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class NewClinicDoctorEntity extends ResponseEntity implements Serializable {
    public Content content;
    public PageInfo pageInfo;

    public Content getContent() {
        return content;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class ContentEntity implements Serializable {

        public static class DoctorListEntity implements Serializable {
            public String doctorId;
            public String spaceId;
            public String logoUrl;
            public String name;
            public String replyTips;
            public String replyValue;
            public String fullGrade;
            public String hospitalFacultyFullName;
            public String specialize;
            public String recommendStatus;
            public String recommendIndex;
            public String rankType;
            public String effect;
            public String attitude;
            public boolean phoneOnline;
            public NewClinicDoctorEntity.ContentEntity.DoctorListEntity.ProductInfoEntity productInfo;
            public String isSanJia;

            public String getDoctorId() {
                return doctorId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getName() {
                return name;
            }

            public String getFullGrade() {
                return fullGrade;
            }

            public String getHospitalFacultyFullName() {
                return hospitalFacultyFullName;
            }

            public String getSpecialize() {
                return specialize;
            }

            public String getRecommendStatus() {
                return recommendStatus;
            }

            public String getRecommendIndex() {
                return recommendIndex;
            }

            public String getRankType() {
                return rankType;
            }

            public String getEffect() {
                return effect;
            }

            public String getAttitude() {
                return attitude;
            }

            public boolean isPhoneOnline() {
                return phoneOnline;
            }

            public NewClinicDoctorEntity.ContentEntity.DoctorListEntity.ProductInfoEntity getProductInfo() {
                return productInfo;
            }

            public String getIsSanJia() {
                return isSanJia;
            }

            public static class ProductInfoEntity implements Serializable {
                public String isOpenText;
                public String textPrice;

                public String getIsOpenText() {
                    return isOpenText;
                }

                public String getTextPrice() {
                    return textPrice;
                }
            }
        }
    }

    public static class RedirectParamsEntity implements Serializable {
        public List<String> tips;
        public String type;
        public String id;
        public String name;
    }

    public static class Content implements Serializable {
        public List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctorList;
        public NewClinicDoctorEntity.RedirectParamsEntity redirectParams;
        public String isMatch;

        public List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> getDoctorList() {
            return doctorList;
        }

        public String getIsMatch() {
            return isMatch;
        }
    }

    public static class PageInfo implements Serializable {
        public String pageCount;

        public String getPageCount() {
            return pageCount;
        }
    }
}
