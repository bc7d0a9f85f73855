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
        public ConsultationDoctorEntity.Content.DoctorBaseInfo doctorBaseInfo;
        public ArrayList<ConsultationDoctorEntity.Content.NetList4OrderItem> netList4Order;
        public String price;
        public List<ConsultationDoctorEntity.Content.NetListItem> netList;
        public String patientCount;
        public List<PatientListItem> patientList;
        public String commentCount;
        public ArrayList<CommentListItem> commentList;
        public String helperPhoneNumber;

        public ConsultationDoctorEntity.Content.DoctorBaseInfo getDoctorBaseInfo() {
            return doctorBaseInfo;
        }

        public ArrayList<ConsultationDoctorEntity.Content.NetList4OrderItem> getNetList4Order() {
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

        public List<PatientListItem> getPatientList() {
            return patientList;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public ArrayList<CommentListItem> getCommentList() {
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

    public static class PatientListItem implements Serializable {
    }
}
