package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GetConsultListResponseEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class ContentEntity implements Serializable {

        public static class QuestionsEntity implements Serializable {
            public String smalltitle;
            public String represent;
            public String doctorname;
            public String doctorhospital;
            public String doctorfaculty;
            public String reply;
            public String doctorimage;
            public String userid;
            public String flowid;

            public String getSmalltitle() {
                return smalltitle;
            }

            public String getRepresent() {
                return represent;
            }

            public String getDoctorname() {
                return doctorname;
            }

            public String getDoctorhospital() {
                return doctorhospital;
            }

            public String getDoctorfaculty() {
                return doctorfaculty;
            }

            public String getReply() {
                return reply;
            }

            public String getDoctorimage() {
                return doctorimage;
            }

            public String getFlowid() {
                return flowid;
            }
        }
    }

    public static class Content implements Serializable {
        public List<GetConsultListResponseEntity.ContentEntity.QuestionsEntity> questions;
    }
}
