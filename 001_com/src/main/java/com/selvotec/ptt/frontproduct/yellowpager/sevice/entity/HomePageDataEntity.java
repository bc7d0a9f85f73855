package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HomePageDataEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String doctorTotelApNum;
        public String doctorTotelExNum;
        public List<HomePageDataEntity.Content.DocPostListEntityInfo> postList;
        public HomePageDataEntity.Content.HomePageContentEntity homePageContent;
        public String versionButton;
        public String familyDoctorFaculty;
        public HomePageDataEntity.Content.HomePageContentEntity.MingyidianhuaEntity diagnosePackage;
        public String bookingServiceName;
        public String bookingShortName;

        public String getDoctorTotelApNum() {
            return doctorTotelApNum;
        }

        public String getDoctorTotelExNum() {
            return doctorTotelExNum;
        }

        public List<HomePageDataEntity.Content.DocPostListEntityInfo> getPostList() {
            return postList;
        }

        public String getVersionButton() {
            return versionButton;
        }

        public HomePageDataEntity.Content.HomePageContentEntity.MingyidianhuaEntity getDiagnosePackage() {
            return diagnosePackage;
        }

        public String getBookingServiceName() {
            return bookingServiceName;
        }

        public String getBookingShortName() {
            return bookingShortName;
        }

        public static class DocPostListEntityInfo implements Serializable {
            public String doctorId;
            public String doctorName;
            public String refUserId;
            public String refId;

            public String getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getRefUserId() {
                return refUserId;
            }

            public String getRefId() {
                return refId;
            }
        }

        public static class HomePageContentEntity implements Serializable {
            public HomePageDataEntity.Content.HomePageContentEntity.FindDoctor findDoctor;
            public HomePageDataEntity.Content.HomePageContentEntity.Clinic clinic;
            public HomePageDataEntity.Content.HomePageContentEntity.Zixun zixun;
            public HomePageDataEntity.Content.HomePageContentEntity.QuickTel quickTel;
            public HomePageDataEntity.Content.HomePageContentEntity.Booking booking;
            public HomePageDataEntity.Content.HomePageContentEntity.Mingyiguahao mingyiguahao;
            public HomePageDataEntity.Content.HomePageContentEntity.FamilyDoctor familyDoctor;
            public HomePageDataEntity.Content.HomePageContentEntity.SimpleClinic simpleClinic;
            public HomePageDataEntity.Content.HomePageContentEntity.OperationAppointment operationAppointment;
            public HomePageDataEntity.Content.HomePageContentEntity.RemoteClinicEntity remoteClinicEntity;
            public HomePageDataEntity.Content.HomePageContentEntity.MingyidianhuaEntity mingyidianhua;
            public HomePageDataEntity.Content.HomePageContentEntity.Zhuanjiakanpian zhuanjiakanpian;
            public HomePageDataEntity.Content.HomePageContentEntity.Oral oral;
            public HomePageDataEntity.Content.HomePageContentEntity.Mdclinic mdclinic;
            public HomePageDataEntity.Content.HomePageContentEntity.VipMember vipmember;

            public HomePageDataEntity.Content.HomePageContentEntity.FindDoctor getFindDoctor() {
                return findDoctor;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.Clinic getClinic() {
                return clinic;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.Zixun getZixun() {
                return zixun;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.QuickTel getQuickTel() {
                return quickTel;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.Booking getBooking() {
                return booking;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.Mingyiguahao getMingyiguahao() {
                return mingyiguahao;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.FamilyDoctor getFamilyDoctor() {
                return familyDoctor;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.OperationAppointment getOperationAppointment() {
                return operationAppointment;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.RemoteClinicEntity getRemoteClinicEntity() {
                return remoteClinicEntity;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.MingyidianhuaEntity getMingyidianhua() {
                return mingyidianhua;
            }

            public HomePageDataEntity.Content.HomePageContentEntity.VipMember getVipmember() {
                return vipmember;
            }

            public static class VipMember implements Serializable {
                public String isShow;
                public String subTitle;
                public String subContent;
                public String isshowxin;
                public String isshowjian;
                public String isShowPrivilege;

                public String getIsShow() {
                    return isShow;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }

                public String getIsshowxin() {
                    return isshowxin;
                }

                public String getIsshowjian() {
                    return isshowjian;
                }

                public String getIsShowPrivilege() {
                    return isShowPrivilege;
                }
            }

            public static class Mdclinic implements Serializable {
                public String subTitle;
                public String subContent;
                public String url;
            }

            public static class MingyidianhuaEntity implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class FindDoctor implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class Clinic implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class Zixun implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class QuickTel implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class Booking implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class Mingyiguahao implements Serializable {
                public String subTitle;
                public String subContent;
                public String isshowjian;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }

                public String getIsshowjian() {
                    return isshowjian;
                }
            }

            public static class FamilyDoctor implements Serializable {
                public String subTitle;
                public String subContent;
                public String isBuyFamilyDoctor;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }

                public String getIsBuyFamilyDoctor() {
                    return isBuyFamilyDoctor;
                }
            }

            public static class SimpleClinic implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class OperationAppointment implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class RemoteClinicEntity implements Serializable {
                public String subTitle;
                public String subContent;
                public String isshowxin;
            }

            public static class Zhuanjiakanpian implements Serializable {
                public String subTitle;
                public String subContent;

                public String getSubTitle() {
                    return subTitle;
                }

                public String getSubContent() {
                    return subContent;
                }
            }

            public static class Oral implements Serializable {
                public String subTitle;
                public String subContent;
                public String isShowOral;
            }
        }

        public static class FamilyDoctorFacultyEntity implements Serializable {
            public String title;
            public String introduce;
            public String bgImgUrl;
            public String ids;
        }
    }
}
