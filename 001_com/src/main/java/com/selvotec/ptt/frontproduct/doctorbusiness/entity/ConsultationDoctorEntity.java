package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ConsultationDoctorEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public DoctorBaseInfo doctorBaseInfo;
        public List<NetList4OrderItem> netList4Order;
        public String price;
        public List<NetListItem> netList;
        public String patientCount;
        public PatientListItem patientList;
        public String commentCount;
        public CommentListItem commentList;
        public String helperPhoneNumber;

        public DoctorBaseInfo getDoctorBaseInfo() {
            return doctorBaseInfo;
        }

        public List<NetList4OrderItem> getNetList4Order() {
            return netList4Order;
        }

        public String getPrice() {
            return price;
        }

        public List<NetListItem> getNetList() {
            return netList;
        }

        public String getPatientCount() {
            return patientCount;
        }

        public PatientListItem getPatientList() {
            return patientList;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public CommentListItem getCommentList() {
            return commentList;
        }

        public static class DoctorBaseInfo implements Serializable {
            public String name;
        }

        public static class NetListItem implements Serializable {
        }

        public static class NetList4OrderItem implements Serializable {
        }
    }

    public static class CommentListItem implements Serializable {
        public String patientName;
        public String commentTime;
        public Content content;

        public String getPatientName() {
            return patientName;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public Content getContent() {
            return content;
        }

        public static class Content implements Serializable {
        }
    }
}
