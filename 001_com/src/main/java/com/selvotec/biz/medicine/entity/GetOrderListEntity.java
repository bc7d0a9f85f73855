package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's prescribed-medicine orders and the service phone.
 */
public class GetOrderListEntity extends ResponseEntity {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        private List<OrderListEntity> orderList;
        private String phoneNumber;

        public List<OrderListEntity> getOrderList() {
            return orderList;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public static class OrderListEntity implements Serializable {
            public String doctorId;
            public String isShowBuyBtn;
            public String isShowDetailBtn;
            private String diagnosis;
            private String doctorName;
            private String facultyName;
            private String flowId;
            private String hospitalName;
            private String isRed;
            private String medicineContent;
            private String orderId;
            private String orderStatusName;
            private String patientName;
            private String prescriptionId;
            private String recipeDate;
            private String recipeDetailId;
            private String recipeDetailUrl;
            private String recipeTotalOrderId;

            public String getDiagnosis() {
                return diagnosis;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getFacultyName() {
                return facultyName;
            }

            public String getFlowId() {
                return flowId;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getIsRed() {
                return isRed;
            }

            public String getMedicineContent() {
                return medicineContent;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatusName() {
                return orderStatusName;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPrescriptionId() {
                return prescriptionId;
            }

            public String getRecipeDate() {
                return recipeDate;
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
    }
}
