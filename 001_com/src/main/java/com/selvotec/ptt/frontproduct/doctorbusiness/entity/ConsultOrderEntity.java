package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ConsultOrderEntity extends ResponseEntity implements Serializable {
    public OrderInfo content;

    public OrderInfo getContent() {
        return content;
    }

    public static class CaseInfo implements Serializable {
        public String title;
        public String caseDescription;
        public List<AttachMent> attachment;

        public String getTitle() {
            return title;
        }

        public String getCaseDescription() {
            return caseDescription;
        }

        public List<AttachMent> getAttachment() {
            return attachment;
        }
    }

    public static class OrderInfo implements Serializable {
        public ConsultOrderEntity.OrderInfo.NetInfo netInfo;
        public String helperPhoneNumber;
        public String doctorId;
        public String spaceId;
        public String doctorName;
        public String headImage;
        public String hospitalName;
        public String hospitalFacultyName;
        public String fullGrade;
        public ConsultOrderEntity.OrderInfo.PatientInfo patientInfo;
        public CaseInfo caseInfo;
        public String time;
        public String price;
        public String statusInfo;
        public String orderId;
        public String status;
        public String appointmentTips;
        public String isShowCancelButton;
        public ConsultOrderEntity.OrderInfo.PayInfo payInfo;
        public String orderName;
        public String orderType;
        public String docName;
        public String maxPayTime;
        public String className;
        public String tip;
        public String success;

        public ConsultOrderEntity.OrderInfo.NetInfo getNetInfo() {
            return netInfo;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalFacultyName() {
            return hospitalFacultyName;
        }

        public String getFullGrade() {
            return fullGrade;
        }

        public ConsultOrderEntity.OrderInfo.PatientInfo getPatientInfo() {
            return patientInfo;
        }

        public CaseInfo getCaseInfo() {
            return caseInfo;
        }

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

        public String getAppointmentTips() {
            return appointmentTips;
        }

        public ConsultOrderEntity.OrderInfo.PayInfo getPayInfo() {
            return payInfo;
        }

        public String getSuccess() {
            return success;
        }

        public static class NetInfo implements Serializable {
            public String time;
            public String evectionNet;
            public String province;
            public String city;
            public String contractPrice;
            public String netId;
            public String netTime;
            public String address;
            public String isVaildNet;

            public String getTime() {
                return time;
            }

            public String getEvectionNet() {
                return evectionNet;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getContractPrice() {
                return contractPrice;
            }

            public String getNetId() {
                return netId;
            }

            public String getNetTime() {
                return netTime;
            }

            public String getAddress() {
                return address;
            }

            public String getIsVaildNet() {
                return isVaildNet;
            }
        }

        public static class PatientInfo implements Serializable {
            public String patientId;
            public String patientName;
            public String patientMobile;

            public String getPatientId() {
                return patientId;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientMobile() {
                return patientMobile;
            }
        }

        public static class PayInfo implements Serializable {
            public String orderName;
            public String orderType;
            public String maxPayTime;
            public String className;
            public String tip;

            public String getOrderName() {
                return orderName;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getMaxPayTime() {
                return maxPayTime;
            }

            public String getClassName() {
                return className;
            }

            public String getTip() {
                return tip;
            }
        }

        public static class RecordingEntity implements Serializable {
        }

        public static class PatientListItem implements Serializable {
        }
    }

    public static class AttachMent implements Serializable {
        public String url;
        public String attachmentId;
        public String thumbnailUrl;
        public String type;

        public String getUrl() {
            return url;
        }

        public String getAttachmentId() {
            return attachmentId;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getType() {
            return type;
        }
    }
}
