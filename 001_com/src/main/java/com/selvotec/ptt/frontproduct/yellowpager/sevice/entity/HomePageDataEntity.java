package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HomePageDataEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String doctorTotelApNum;
        public String doctorTotelExNum;
        public DocPostListEntityInfo postList;
        public HomePageContentEntity homePageContent;
        public String versionButton;
        public String familyDoctorFaculty;
        public String diagnosePackage;
        public String bookingServiceName;
        public String bookingShortName;

        public String getDoctorTotelApNum() {
            return doctorTotelApNum;
        }

        public String getDoctorTotelExNum() {
            return doctorTotelExNum;
        }

        public DocPostListEntityInfo getPostList() {
            return postList;
        }

        public String getVersionButton() {
            return versionButton;
        }

        public String getDiagnosePackage() {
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
            public FindDoctor findDoctor;
            public Clinic clinic;
            public Zixun zixun;
            public QuickTel quickTel;
            public Booking booking;
            public Mingyiguahao mingyiguahao;
            public FamilyDoctor familyDoctor;
            public SimpleClinic simpleClinic;
            public OperationAppointment operationAppointment;
            public RemoteClinicEntity remoteClinicEntity;
            public MingyidianhuaEntity mingyidianhua;
            public Zhuanjiakanpian zhuanjiakanpian;
            public Oral oral;
            public Mdclinic mdclinic;
            public VipMember vipmember;

            public FindDoctor getFindDoctor() {
                return findDoctor;
            }

            public Clinic getClinic() {
                return clinic;
            }

            public Zixun getZixun() {
                return zixun;
            }

            public QuickTel getQuickTel() {
                return quickTel;
            }

            public Booking getBooking() {
                return booking;
            }

            public Mingyiguahao getMingyiguahao() {
                return mingyiguahao;
            }

            public FamilyDoctor getFamilyDoctor() {
                return familyDoctor;
            }

            public OperationAppointment getOperationAppointment() {
                return operationAppointment;
            }

            public RemoteClinicEntity getRemoteClinicEntity() {
                return remoteClinicEntity;
            }

            public MingyidianhuaEntity getMingyidianhua() {
                return mingyidianhua;
            }

            public VipMember getVipmember() {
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
