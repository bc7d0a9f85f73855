package com.selvotec.ptt.frontproduct.doctorsurgery.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SurgeryOrderDetailEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public OrderInfo orderInfo;
        public OperDocumentInfo operDocumentInfo;
        public PatientInfo patientInfo;
        public DoctorInfo doctorInfo;
        public PayInfo payInfo;
        public ArrayList<CooperationHospitalInfo> cooperationHospitalInfo;
        public String orderType;
    }

    public static class OperDocumentInfo implements Serializable {
        public String documentCTime;
        public String initialDiagnosis;
        public String operationName;
        public String doctorTell;
        public String documentId;
        public String isOverdue;
        public String btnDesc;
        public String flowId;
        public String priceDesc;
        public String price;
        public String helperPhoneNumber;
        public String operationClauseUrl;
        public String medicarePolicyUrl;
    }

    public static class PatientInfo implements Serializable {
        public String patientName;
        public String patientSex;
        public String patientAge;
        public String patientCity;
        public String patientProvince;
        public String patientId;
    }

    public static class DoctorInfo implements Serializable {
        public String doctorName;
        public String doctorGrade;
        public String operationHospital;
        public String doctorHospital;
        public String doctorId;
        public String spaceId;
        public String isOpenBooking;
    }

    public static class OrderInfo implements Serializable {
        public String priceDesc;
        public String price;
        public String status;
        public String lowerDoctorName;
        public String hospitaltime;
        public String statusDesc;
        public String hospitalName;
        public String operationtime;
        public String orderId;
        public String isShowCancelBtn;
        public String showPoint;
    }

    public static class PayInfo implements Serializable {
        public String orderId;
        public String orderName;
        public String orderType;
        public String docName;
        public String price;
        public String maxPayTime;
        public String className;
        public String tip;
        public String flowId;
    }

    public static class CooperationHospitalInfo implements Serializable {
        public List<OperationHospitalListItem> operationHospitalList;
        public String netInfo;
    }

    public static class OperationHospitalListItem implements Serializable {
        public String cooperateHospitalId;
        public String hospitalName;
    }
}
