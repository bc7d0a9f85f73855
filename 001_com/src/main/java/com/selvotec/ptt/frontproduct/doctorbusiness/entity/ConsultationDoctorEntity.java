package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ConsultationDoctorEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public ConsultOrderDetailInfo.DoctorInfo doctorBaseInfo;
        public ArrayList<ConsultOrderDetailInfo.NetList4OrderItem> netList4Order;
        public String price;
        public List<ConsultationDoctorEntity.Content.NetListItem> netList;
        public String patientCount;
        public ArrayList<ConsultPatientListEntity.PatientListItem> patientList;
        public String commentCount;
        public ArrayList<CommentListItem> commentList;
        public String helperPhoneNumber;

        public ConsultOrderDetailInfo.DoctorInfo getDoctorBaseInfo() {
            return doctorBaseInfo;
        }

        public ArrayList<ConsultOrderDetailInfo.NetList4OrderItem> getNetList4Order() {
            return netList4Order;
        }

        public String getPrice() {
            return price;
        }

        public List<ConsultationDoctorEntity.Content.NetListItem> getNetList() {
            return netList;
        }

        public String getPatientCount() {
            return patientCount;
        }

        public ArrayList<ConsultPatientListEntity.PatientListItem> getPatientList() {
            return patientList;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public ArrayList<CommentListItem> getCommentList() {
            return commentList;
        }

        public static class NetListItem implements Serializable {
        }
    }

    public static class CommentListItem implements Serializable {
        public String patientName;
        public String commentTime;
        public String content;

        public String getPatientName() {
            return patientName;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public static class Content implements Serializable {
        }
    }
}
