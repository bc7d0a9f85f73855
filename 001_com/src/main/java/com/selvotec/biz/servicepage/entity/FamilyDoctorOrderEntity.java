package com.selvotec.biz.servicepage.entity;

import java.util.List;

/**
 * 私人医生订单列表: one page of the user's family-doctor orders. Each flag is true when the server
 * sends "1".
 */
public class FamilyDoctorOrderEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<MyOrderListBean> myOrderList;

        public List<MyOrderListBean> getMyOrderList() {
            return myOrderList;
        }

        public static class MyOrderListBean {
            private String orderId;
            private String spaceId;
            private String doctorName;
            private String headImgUrl;
            private String price;
            private String productType;
            private String hospitalName;
            private String secondFacultyName;
            private String servicePeriod;
            private String createTime;
            private String orderStatusDesc;
            private String refundBtnName;
            public String memberClubUrl;
            private String isRefund;
            private String isNeedPay;
            private String isEnd;
            private String isValid;
            private String isOpenFdService;
            private String isProductValid;
            private String isNewOrder;
            private String isBindPatient;
            private String isShowRefundBtn;
            private List<PatientListBean> patientList;

            public String getOrderId() {
                return orderId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getPrice() {
                return price;
            }

            public String getProductType() {
                return productType;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getSecondFacultyName() {
                return secondFacultyName;
            }

            public String getServicePeriod() {
                return servicePeriod;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderStatusDesc() {
                return orderStatusDesc;
            }

            public String getRefundBtnName() {
                return refundBtnName;
            }

            public List<PatientListBean> getPatientList() {
                return patientList;
            }

            public boolean isRefund() {
                return "1".equals(isRefund);
            }

            public boolean isNeedPay() {
                return "1".equals(isNeedPay);
            }

            public boolean isEnd() {
                return "1".equals(isEnd);
            }

            public boolean isValid() {
                return "1".equals(isValid);
            }

            public boolean isOpenFdService() {
                return "1".equals(isOpenFdService);
            }

            public boolean isProductValid() {
                return "1".equals(isProductValid);
            }

            public boolean isNewOrder() {
                return "1".equals(isNewOrder);
            }

            public boolean isBindPatient() {
                return "1".equals(isBindPatient);
            }

            public boolean isShowRefundBtn() {
                return "1".equals(isShowRefundBtn);
            }

            public static class PatientListBean {
                private String isUseNewService;
                private String baseFlowId;
                private String flowId;

                public String getIsUseNewService() {
                    return isUseNewService;
                }

                public String getBaseFlowId() {
                    return baseFlowId;
                }

                public String getFlowId() {
                    return flowId;
                }
            }
        }
    }
}
