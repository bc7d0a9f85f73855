package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A medicine order: its pharmacy, delivery, money and status, its medicines, the delivery
 * tracking, the reasons a user may cancel it for and the service phone.
 */
public class GetOrderDetailInfoEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        public LogisticsInfo logisticsInfo;
        private OrderInfoBean orderInfo;
        private List<MedicineListBean> medicineList;
        private List<ReasonListBean> reasonList;
        private String phoneNumber;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public List<MedicineListBean> getMedicineList() {
            return medicineList;
        }

        public List<ReasonListBean> getReasonList() {
            return reasonList;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public static class OrderInfoBean {
            public String remark;
            public String invoiceTitle;
            public String taxNum;
            public String hurryCost;
            public String logisticsCost;
            public String needLogisticsCostLevel;
            public String buttonContent;
            public String orderStatusTitle;
            public String orderStatusContent;
            public AddressInfo addressInfo;
            private String address;
            private String announce;
            private String customerName;
            private String customerPhone;
            private String money;
            private String orderId;
            private String orderStatusType;
            private String payTime;
            private String pharmacyLogo;
            private String pharmacyName;
            private String prescriptionId;
            private String recipeDetailId;
            private String recipeDetailUrl;
            private String recipeTotalOrderId;

            public String getAddress() {
                return address;
            }

            public String getAnnounce() {
                return announce;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatusType() {
                return orderStatusType;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPharmacyLogo() {
                return pharmacyLogo;
            }

            public String getPharmacyName() {
                return pharmacyName;
            }

            public String getPrescriptionId() {
                return prescriptionId;
            }

            public String getRecipeDetailId() {
                return recipeDetailId;
            }

            public String getRecipeDetailUrl() {
                return recipeDetailUrl;
            }

            public String getRecipeTotalOrderId() {
                return recipeTotalOrderId;
            }
        }

        public static class MedicineListBean {
            public String prescriptionType;
            public String medicineContentCount;
            public String boxCount;
            public String truePrice;
            public String originalPrice;
            private String icon;
            private String medicineDetailUrl;
            private String medicineName;

            public String getIcon() {
                return icon;
            }

            public String getMedicineDetailUrl() {
                return medicineDetailUrl;
            }

            public String getMedicineName() {
                return medicineName;
            }
        }
    }

    public static class AddressInfo {
        public String cityAddress;
        public String detailAddress;
    }

    public static class LogisticsInfo {
        public String isShow;
        public String content;
        public String time;
        public String logisticsUrl;
    }
}
