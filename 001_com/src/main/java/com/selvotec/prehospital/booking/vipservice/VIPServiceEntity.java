package com.selvotec.prehospital.booking.vipservice;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A doctor's VIP services (doctor card, free and quality booking, registration, family doctor,
 * consultations by case, phone and clinic) as the VIP service page shows them.
 */
public class VIPServiceEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private DoctorInfoBean doctorInfo;
        private FreeBookingBean freeBooking;
        private ConsultationBean consultation;
        private RegistrationBean registration;
        private FamilyDoctorBean familyDoctor;
        private CaseProductsBean caseProducts;
        private TelProductsBean telProducts;
        private List<ClinicProductsBean> clinicProducts;

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public FreeBookingBean getFreeBooking() {
            return freeBooking;
        }

        public ConsultationBean getConsultation() {
            return consultation;
        }

        public RegistrationBean getRegistration() {
            return registration;
        }

        public FamilyDoctorBean getFamilyDoctor() {
            return familyDoctor;
        }

        public CaseProductsBean getCaseProducts() {
            return caseProducts;
        }

        public TelProductsBean getTelProducts() {
            return telProducts;
        }

        public List<ClinicProductsBean> getClinicProducts() {
            return clinicProducts;
        }

        public static class DoctorInfoBean {
            private String doctorName;
            private String doctorHeadImg;
            private String doctorGrade;
            private String doctorEducateGrade;
            private String hospitalName;
            private String facultyName;

            public String getDoctorName() {
                return doctorName;
            }

            public String getDoctorHeadImg() {
                return doctorHeadImg;
            }

            public String getDoctorGrade() {
                return doctorGrade;
            }

            public String getDoctorEducateGrade() {
                return doctorEducateGrade;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getFacultyName() {
                return facultyName;
            }
        }

        public static class FreeBookingBean {
            private String isOpen;
            private String hospitalName;

            public String getIsOpen() {
                return isOpen;
            }

            public String getHospitalName() {
                return hospitalName;
            }
        }

        public static class ConsultationBean {
            private String isShow;
            private String price;

            public String getIsShow() {
                return isShow;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class RegistrationBean {
            private String isShow;
            private List<InfoBean> info;

            public static class InfoBean {
                private String hospital;
                private String price;

                public String getHospital() {
                    return hospital;
                }

                public String getPrice() {
                    return price;
                }
            }

            public String getIsShow() {
                return isShow;
            }

            public List<InfoBean> getInfo() {
                return info;
            }
        }

        public static class FamilyDoctorBean {
            private String cost;
            private String middleTip;

            public String getCost() {
                return cost;
            }

            public String getMiddleTip() {
                return middleTip;
            }
        }

        public static class CaseProductsBean {
            private String productName;
            private String cost;

            public String getProductName() {
                return productName;
            }

            public String getCost() {
                return cost;
            }
        }

        public static class TelProductsBean {
            private String productName;
            private String cost;

            public String getProductName() {
                return productName;
            }

            public String getCost() {
                return cost;
            }
        }

        public static class ClinicProductsBean {
            private String productName;
            private String cost;

            public String getProductName() {
                return productName;
            }

            public String getCost() {
                return cost;
            }
        }
    }
}
