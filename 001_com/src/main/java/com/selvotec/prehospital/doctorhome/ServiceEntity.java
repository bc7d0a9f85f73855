package com.selvotec.prehospital.doctorhome;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A doctor's services to book, grouped by kind (plus-sign booking, VIP, registration, treatment
 * packages, remote video), each with its prices and whether it is open.
 */
public class ServiceEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String spaceId;
        private String doctorId;
        private String doctorName;

        public String getSpaceId() {
            return spaceId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        private List<ServiceInfoListBean> serviceInfoList;

        public List<ServiceInfoListBean> getServiceInfoList() {
            return serviceInfoList;
        }

        public static class ServiceInfoListBean {
            private String serviceName;
            private String serviceDesc;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceDesc() {
                return serviceDesc;
            }

            private List<ServiceListBean> serviceList;

            public List<ServiceListBean> getServiceList() {
                return serviceList;
            }

            /**
             * One service; serviceKey "1" is the plus-sign booking, "7" a remote video visit; isOpenService "0"
             * when the doctor has it closed.
             */
            public static class ServiceListBean {
                public String productId;
                public RemoteVideoDesc remoteVideoDesc;
                private boolean isIdenetified;
                private String serviceKey;
                private String serviceTitle;
                private String serviceDesc;
                private String doctorId;
                private String isOpenService;
                private String isCanOrder;
                private String alertText;
                private String medicalType;
                private String remark;
                private String sellPrice;
                private String originalPrice;
                private String publicBenefitMoney;
                private String returnPrice;
                private String returnOriPrice;
                private String returnBenefitMoney;
                private String successPatientNum;
                private String priceTitle;
                private String orderTime;
                private String mTime;

                public String getServiceKey() {
                    return serviceKey;
                }

                public String getServiceTitle() {
                    return serviceTitle;
                }

                public String getServiceDesc() {
                    return serviceDesc;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public String getIsOpenService() {
                    return isOpenService;
                }

                public String getIsCanOrder() {
                    return isCanOrder;
                }

                public String getAlertText() {
                    return alertText;
                }

                public String getMedicalType() {
                    return medicalType;
                }

                public String getRemark() {
                    return remark;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public String getOriginalPrice() {
                    return originalPrice;
                }

                public String getPublicBenefitMoney() {
                    return publicBenefitMoney;
                }

                public String getReturnPrice() {
                    return returnPrice;
                }

                public String getReturnOriPrice() {
                    return returnOriPrice;
                }

                public String getReturnBenefitMoney() {
                    return returnBenefitMoney;
                }

                public String getSuccessPatientNum() {
                    return successPatientNum;
                }

                public String getPriceTitle() {
                    return priceTitle;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getMTime() {
                    return mTime;
                }

                public boolean isIdenetified() {
                    return isIdenetified;
                }

                public static class RemoteVideoDesc {
                    public String remoteDesc;
                    public String remotePlace;
                    public String remoteTime;
                    public List<String> tagDesc;
                }
            }
        }
    }
}
